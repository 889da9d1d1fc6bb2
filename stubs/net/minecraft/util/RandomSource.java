// Stand-in for Minecraft's random source: not the real host, java.util.Random does the work.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public double m_188500_() {
        return random.nextDouble();
    }
}
