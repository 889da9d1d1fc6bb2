// Stand-in for Minecraft's rotations: not the real host, only what this mod calls.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE
}
