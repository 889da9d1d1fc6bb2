// Stand-in for Minecraft's shape factory: not the real host, only what this mod calls.
package net.minecraft.world.phys.shapes;

public class Shapes {
    public static VoxelShape m_83040_() {
        return new VoxelShape();
    }
}
