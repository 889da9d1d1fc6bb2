// Stand-in for Minecraft's structure template: not the real host. It reads the structure format:
// an int list "size", a "palette" list of block compounds by "Name", and a "blocks" list of
// compounds with an int list "pos" and a palette index "state". A template of zero size places
// nothing.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    private Vec3i size = new Vec3i(0, 0, 0);
    private final Map<Vec3i, String> blocks = new LinkedHashMap<>();

    public void m_74638_(CompoundTag tag) {
        ListTag sizes = tag.m_128437_("size", 3);
        size = new Vec3i(sizes.m_128763_(0), sizes.m_128763_(1), sizes.m_128763_(2));
        ListTag palette = tag.m_128437_("palette", 10);
        ListTag list = tag.m_128437_("blocks", 10);
        blocks.clear();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag block = list.m_128728_(i);
            ListTag pos = block.m_128437_("pos", 3);
            blocks.put(new Vec3i(pos.m_128763_(0), pos.m_128763_(1), pos.m_128763_(2)),
                    palette.m_128728_(block.m_128451_("state")).m_128461_("Name"));
        }
    }

    public Vec3i m_163801_() {
        return size;
    }

    public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        if (size.m_123341_() < 1 || size.m_123342_() < 1 || size.m_123343_() < 1) {
            return false;
        }
        blocks.forEach((offset, id) -> level.m_7731_(new BlockPos(pos.m_123341_() + offset.m_123341_(),
                pos.m_123342_() + offset.m_123342_(), pos.m_123343_() + offset.m_123343_()),
                ForgeRegistries.BLOCKS.getValue(id).m_49966_(), flags));
        return true;
    }
}
