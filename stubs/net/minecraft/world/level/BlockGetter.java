// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {

	BlockState m_8055_(BlockPos pos);

	default BlockHitResult m_45547_(ClipContext ctx) {
		Vec3 from = ctx.getFrom(), to = ctx.getTo();
		double ex = to.f_82479_ - 1.0E-7 * (from.f_82479_ - to.f_82479_), ey = to.f_82480_ - 1.0E-7 * (from.f_82480_ - to.f_82480_), ez = to.f_82481_ - 1.0E-7 * (from.f_82481_ - to.f_82481_);
		double sx = from.f_82479_ - 1.0E-7 * (to.f_82479_ - from.f_82479_), sy = from.f_82480_ - 1.0E-7 * (to.f_82480_ - from.f_82480_), sz = from.f_82481_ - 1.0E-7 * (to.f_82481_ - from.f_82481_);
		int x = (int) Math.floor(sx), y = (int) Math.floor(sy), z = (int) Math.floor(sz);
		if (!from.equals(to)) {
			BlockHitResult hit = clipBlock(ctx, x, y, z);
			if (hit != null) return hit;
			double dx = ex - sx, dy = ey - sy, dz = ez - sz;
			int ix = (int) Math.signum(dx), iy = (int) Math.signum(dy), iz = (int) Math.signum(dz);
			double tdx = ix == 0 ? Double.MAX_VALUE : ix / dx, tdy = iy == 0 ? Double.MAX_VALUE : iy / dy, tdz = iz == 0 ? Double.MAX_VALUE : iz / dz;
			double tx = tdx * (ix > 0 ? 1.0 - frac(sx) : frac(sx)), ty = tdy * (iy > 0 ? 1.0 - frac(sy) : frac(sy)), tz = tdz * (iz > 0 ? 1.0 - frac(sz) : frac(sz));
			while (tx <= 1.0 || ty <= 1.0 || tz <= 1.0) {
				if (tx < ty) {
					if (tx < tz) { x += ix; tx += tdx; } else { z += iz; tz += tdz; }
				} else if (ty < tz) { y += iy; ty += tdy; } else { z += iz; tz += tdz; }
				hit = clipBlock(ctx, x, y, z);
				if (hit != null) return hit;
			}
		}
		Vec3 d = from.m_82546_(to);
		return BlockHitResult.m_82426_(to, nearest(d.f_82479_, d.f_82480_, d.f_82481_), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
	}

	private static double frac(double v) { return v - Math.floor(v); }

	private static Direction nearest(double x, double y, double z) {
		double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
		if (ax >= ay && ax >= az) return x > 0 ? Direction.EAST : Direction.WEST;
		if (ay >= az) return y > 0 ? Direction.UP : Direction.DOWN;
		return z > 0 ? Direction.SOUTH : Direction.NORTH;
	}

	private BlockHitResult clipBlock(ClipContext ctx, int x, int y, int z) {
		if (isOutsideBuildHeight(y)) return null;
		BlockPos pos = new BlockPos(x, y, z);
		BlockState state = m_8055_(pos);
		BlockHitResult a = clipShape(ctx.getBlockShape(state, this, pos), ctx.getFrom(), ctx.getTo(), pos);
		// A pickable fluid is clipped as a full cube, whereas the game clips against the fluid's
		// own shape, which is lower for flowing fluid.
		BlockHitResult b = ctx.canPick(state.m_60819_()) ? clipShape(Shapes.m_83144_(), ctx.getFrom(), ctx.getTo(), pos) : null;
		if (a == null) return b;
		if (b == null) return a;
		return a.getLocation().distanceToSqr(ctx.getFrom()) <= b.getLocation().distanceToSqr(ctx.getFrom()) ? a : b;
	}

	private static BlockHitResult clipShape(VoxelShape shape, Vec3 from, Vec3 to, BlockPos pos) {
		if (shape.m_83281_()) return null;
		for (AABB b : shape.m_83299_())
			if (b.move(pos).contains(from)) return new BlockHitResult(from, nearest(from.f_82479_ - to.f_82479_, from.f_82480_ - to.f_82480_, from.f_82481_ - to.f_82481_), pos, true);
		return shape.clip(from, to, pos);
	}
}
