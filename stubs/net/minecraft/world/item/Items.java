// Stand-in for Minecraft's vanilla items: not the real host, only the item this mod names.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41905_ = new Item(new Item.Properties());

    static {
        ForgeRegistries.ITEMS.register("minecraft:f_41905_", f_41905_);
    }
}
