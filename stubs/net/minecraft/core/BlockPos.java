// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.core;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) { super(x, y, z); }

	public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

	public BlockPos m_7918_(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? immutable() : new BlockPos(x + dx, y + dy, z + dz); }
	public BlockPos m_7494_() { return m_6630_(1); }
	public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
	public BlockPos m_7495_() { return below(1); }
	public BlockPos below(int n) { return m_7918_(0, -n, 0); }
	public BlockPos m_5484_(Direction d, int n) { return m_7918_(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
	public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }
	public BlockPos immutable() { return this; }

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() { this(0, 0, 0); }
		public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

		public MutableBlockPos m_122178_(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
		@Override public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
		@Override public BlockPos immutable() { return new BlockPos(x, y, z); }
	}
}
