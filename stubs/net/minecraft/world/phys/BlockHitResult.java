// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	/**
	 * This stub has no getDirection, getBlockPos or isInside, which Minecraft's hit result offers.
	 */
	private final Direction direction;
	private final BlockPos blockPos;
	private final boolean miss, inside;

	public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, direction, pos, inside); }

	private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos, boolean inside) {
		super(location);
		this.miss = miss; this.direction = direction; this.blockPos = pos.immutable(); this.inside = inside;
	}

	public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location, direction, pos, false); }

	@Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
	@Override public String toString() { return "BlockHitResult{" + m_6662_() + " " + blockPos + " " + direction + " at " + location + "}"; }
}
