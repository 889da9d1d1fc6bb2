// Stand-in for Minecraft's mirror settings: not the real host, only what this mod calls.
package net.minecraft.world.level.block;

public enum Mirror {
    NONE
}
