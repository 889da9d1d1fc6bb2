// Stand-in for Minecraft's block shapes: not the real host, only a box in block units.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
    private final double[] box;

    public VoxelShape(double... box) {
        this.box = box;
    }
}
