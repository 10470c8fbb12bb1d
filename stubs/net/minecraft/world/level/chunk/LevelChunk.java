// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
	private final Level level;
	private final Map<Long, BlockEntity> blockEntities = new HashMap<>();

	public LevelChunk(Level level, ChunkPos pos) {
		super(pos, level);
		this.level = level;
	}

	private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL); }

	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())); }

	/**
	 * Unlike the game, this neither marks the chunk unsaved nor updates heightmaps or lighting,
	 * and runs no block place or remove hooks.
	 */
	public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
		int y = pos.m_123342_();
		LevelChunkSection s = sectionAt(y);
		if (s == null) return null;
		int x = chunkPos.f_45578_ * 16 + (pos.m_123341_() & 15), z = chunkPos.f_45579_ * 16 + (pos.m_123343_() & 15);
		BlockState old = s.m_62986_(x & 15, y & 15, z & 15, state);
		if (old == state) return null;
		if (!old.hasBlockEntity() && !state.hasBlockEntity()) return old;
		long k = key(x, y, z);
		if (old.m_60734_() != state.m_60734_() || !state.hasBlockEntity()) blockEntities.remove(k);
		if (state.hasBlockEntity() && !blockEntities.containsKey(k)) blockEntities.put(k, ((EntityBlock) state.m_60734_()).newBlockEntity(new BlockPos(x, y, z), state));
		return old;
	}
}
