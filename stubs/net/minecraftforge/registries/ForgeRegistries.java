// Stand-in for Forge's registries: not the real host, only what this mod calls.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("minecraft:f_50016_");
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(null);
}
