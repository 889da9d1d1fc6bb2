// Stand-in for Minecraft's structure template: not the real host. It reads ints sizeX, sizeY,
// sizeZ, a palette compound of index -> block id and an int array "blocks" of palette indexes,
// x fastest, then z, then y.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    private Vec3i size = new Vec3i(0, 0, 0);
    private CompoundTag palette = new CompoundTag();
    private int[] blocks = new int[0];

    public void m_74638_(CompoundTag tag) {
        size = new Vec3i(tag.m_128451_("sizeX"), tag.m_128451_("sizeY"), tag.m_128451_("sizeZ"));
        palette = tag.m_128469_("palette");
        blocks = tag.m_128465_("blocks");
    }

    public Vec3i m_163801_() {
        return size;
    }

    public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        int sizeX = size.m_123341_();
        int sizeZ = size.m_123343_();
        int count = Math.min(blocks.length, sizeX * size.m_123342_() * sizeZ);
        for (int i = 0; i < count; i++) {
            BlockPos at = new BlockPos(pos.m_123341_() + i % sizeX, pos.m_123342_() + i / (sizeX * sizeZ),
                    pos.m_123343_() + i / sizeX % sizeZ);
            String id = palette.m_128461_(String.valueOf(blocks[i]));
            level.m_7731_(at, ForgeRegistries.BLOCKS.getValue(id).m_49966_(), flags);
        }
        return true;
    }
}
