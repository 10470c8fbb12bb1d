// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess {
	protected final ChunkPos chunkPos;
	protected final LevelHeightAccessor heightAccessor;
	protected final LevelChunkSection[] sections;
	protected boolean unsaved; // the game writes a chunk so marked when it saves; no chunk is written to disk here

	protected ChunkAccess(ChunkPos pos, LevelHeightAccessor height) {
		this.chunkPos = pos;
		this.heightAccessor = height;
		this.sections = new LevelChunkSection[height.getSectionsCount()];
		for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
	}

	public abstract BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving);

	public LevelChunkSection[] m_7103_() { return sections; }

	public ChunkPos m_7697_() { return chunkPos; }

	public void m_8092_(boolean unsaved) { this.unsaved = unsaved; }

	public int getMinBuildHeight() { return heightAccessor.m_141937_(); }

	public LevelChunkSection sectionAt(int y) {
		int i = (y - heightAccessor.m_141937_()) >> 4;
		return i >= 0 && i < sections.length ? sections[i] : null;
	}

	public BlockState getBlockState(int x, int y, int z) {
		LevelChunkSection s = sectionAt(y);
		return s == null ? net.minecraft.world.level.block.Blocks.f_50016_.m_49966_() : s.getBlockState(x & 15, y & 15, z & 15);
	}

	public BlockState getBlockState(BlockPos pos) { return getBlockState(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()); }
}
