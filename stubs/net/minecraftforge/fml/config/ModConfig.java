// Stand-in for Forge's config types: not the real host, only what this mod calls.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
