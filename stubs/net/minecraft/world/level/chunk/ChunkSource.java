// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public abstract class ChunkSource {
	public abstract LevelChunk getChunk(int x, int z, boolean load);

	public boolean hasChunk(int x, int z) { return getChunk(x, z, false) != null; }

	public abstract Level getLevel();
}
