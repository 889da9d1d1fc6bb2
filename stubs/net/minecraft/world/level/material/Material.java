// Stand-in for Minecraft's block materials: not the real host, only what this mod calls.
package net.minecraft.world.level.material;

public class Material {
    public static final Material f_76320_ = new Material();
}
