// Stand-in for Minecraft's ServerLevel: the server's flat world, sending particles to the clients watching it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level {
    public final List<Level> clients = new ArrayList<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache(new ChunkGenerator());

    public ServerLevel() { super(false); }

    public RegistryAccess m_9598_() { return Registry::of; }
    public ServerChunkCache m_7726_() { return chunkSource; }

    /** sendParticles: count particles on each client (spread and speed left out). */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double xd, double yd, double zd, double speed) {
        for (Level client : clients) for (int i = 0; i < count; i++) client.m_7106_(type, x, y, z, 0, 0, 0);
        return clients.size();
    }
}
