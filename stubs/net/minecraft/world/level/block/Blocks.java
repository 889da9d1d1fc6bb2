// Stand-in for Minecraft's vanilla blocks: not the real host, only the blocks this mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("f_50016_");
    public static final Block f_50069_ = register("f_50069_");
    public static final Block f_50752_ = register("f_50752_");
    // The mod's default schematic palette names this block.
    public static final Block f_50222_ = register("stone_bricks");

    private static Block register(String path) {
        Block block = new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_));
        ForgeRegistries.BLOCKS.register("minecraft:" + path, block);
        return block;
    }
}
