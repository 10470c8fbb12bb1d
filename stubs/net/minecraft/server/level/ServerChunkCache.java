// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache extends ChunkSource {
	private final ServerLevel level;
	private final ChunkGenerator generator;

	public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
		this.level = level;
		this.generator = generator;
	}

	public ChunkGenerator m_8481_() { return generator; }

	public LevelChunk getChunk(int x, int z, boolean load) { return load ? level.m_6325_(x, z) : level.getChunkIfExists(x, z); }

	public ServerLevel getLevel() { return level; }
}
