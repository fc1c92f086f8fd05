// Stand-in for Minecraft's ServerLevel: the server's flat world.
package net.minecraft.server.level;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource = new ServerChunkCache(new ChunkGenerator());

    public ServerLevel() { super(false); }

    public RegistryAccess m_9598_() { return Registry::of; }
    public ServerChunkCache m_7726_() { return chunkSource; }
}
