// Stand-in for Minecraft's placement settings: not the real host. The mod places with no rotation,
// no mirror and no entities, which is all StructureTemplate's stand-in does, so nothing is kept.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    public StructurePlaceSettings m_74379_(Rotation rotation) {
        return this;
    }

    public StructurePlaceSettings m_74377_(Mirror mirror) {
        return this;
    }

    public StructurePlaceSettings m_74392_(boolean ignoreEntities) {
        return this;
    }

    public StructurePlaceSettings m_163782_(boolean knownShape) {
        return this;
    }
}
