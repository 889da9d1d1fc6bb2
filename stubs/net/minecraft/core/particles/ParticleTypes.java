// Stand-in for Minecraft's particle types: not the real host, only what this mod calls.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123810_ = new ParticleOptions();
}
