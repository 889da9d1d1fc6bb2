// Stand-in for Minecraft's block sounds: not the real host, only what this mod calls.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType();
}
