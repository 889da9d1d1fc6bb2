// Stand-in for Minecraft's particle type: not the real host, only what this mod calls.
package net.minecraft.core.particles;

public class ParticleOptions {
}
