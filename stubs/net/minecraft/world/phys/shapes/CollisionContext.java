// Stand-in for Minecraft's collision context: not the real host, only what this mod calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
