// Stand-in for Minecraft's block behaviour: not the real host, only what this mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;

/**
 * Properties stores strength, sound and occlusion unread, unlike Minecraft, where they set
 * hardness, sounds and culling.
 */
public abstract class BlockBehaviour {
    public static class Properties {
        private final Material material;
        private float strength;
        private SoundType sound;
        private boolean occludes = true;

        private Properties(Material material) {
            this.material = material;
        }

        public static Properties m_60939_(Material material) {
            return new Properties(material);
        }

        public Properties m_60978_(float strength) {
            this.strength = strength;
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            this.sound = sound;
            return this;
        }

        public Properties m_60955_() {
            this.occludes = false;
            return this;
        }
    }
}
