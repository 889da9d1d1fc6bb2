// Stand-in for Minecraft's server level: not the real host, it records the particles it sends.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    // x, y, z of each particle sent, for the console and the tests to read.
    public final List<double[]> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Path dataDir) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) {
            particles.add(new double[] {x, y, z});
        }
        return count;
    }
}
