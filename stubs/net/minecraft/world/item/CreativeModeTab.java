// Stand-in for Minecraft's creative tabs: not the real host, only what this mod calls.
package net.minecraft.world.item;

public class CreativeModeTab {
    public static final CreativeModeTab f_40749_ = new CreativeModeTab();
}
