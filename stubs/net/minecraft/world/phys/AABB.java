// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
	private static final double EPSILON = 1.0E-7;
	public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
		f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
	}

	public double getXsize() { return f_82291_ - f_82288_; }
	public double getYsize() { return f_82292_ - f_82289_; }
	public double getZsize() { return f_82293_ - f_82290_; }
	public Vec3 m_82399_() { return new Vec3((f_82288_ + f_82291_) / 2, (f_82289_ + f_82292_) / 2, (f_82290_ + f_82293_) / 2); }

	public AABB move(double x, double y, double z) { return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
	public AABB move(BlockPos p) { return move(p.m_123341_(), p.m_123342_(), p.m_123343_()); }
	public AABB m_82377_(double x, double y, double z) { return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
	public AABB m_82400_(double d) { return m_82377_(d, d, d); }

	public AABB expandTowards(double x, double y, double z) {
		return new AABB(x < 0 ? f_82288_ + x : f_82288_, y < 0 ? f_82289_ + y : f_82289_, z < 0 ? f_82290_ + z : f_82290_,
			x > 0 ? f_82291_ + x : f_82291_, y > 0 ? f_82292_ + y : f_82292_, z > 0 ? f_82293_ + z : f_82293_);
	}

	public AABB expandTowards(Vec3 v) { return expandTowards(v.f_82479_, v.f_82480_, v.f_82481_); }
	public AABB minmax(AABB o) { return new AABB(Math.min(f_82288_, o.f_82288_), Math.min(f_82289_, o.f_82289_), Math.min(f_82290_, o.f_82290_), Math.max(f_82291_, o.f_82291_), Math.max(f_82292_, o.f_82292_), Math.max(f_82293_, o.f_82293_)); }

	public boolean contains(double x, double y, double z) { return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_; }
	public boolean contains(Vec3 v) { return contains(v.f_82479_, v.f_82480_, v.f_82481_); }

	private double entry(Vec3 from, Vec3 to, Direction[] face) {
		double[] lo = { f_82288_, f_82289_, f_82290_ }, hi = { f_82291_, f_82292_, f_82293_ };
		double[] f = { from.f_82479_, from.f_82480_, from.f_82481_ }, d = { to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_ };
		Direction[] neg = { Direction.WEST, Direction.DOWN, Direction.NORTH }, pos = { Direction.EAST, Direction.UP, Direction.SOUTH };
		double tMin = -1, tMax = 1;
		for (int a = 0; a < 3; a++) {
			if (Math.abs(d[a]) < EPSILON) {
				if (f[a] < lo[a] || f[a] > hi[a]) return -1;
				continue;
			}
			double t1 = (lo[a] - f[a]) / d[a], t2 = (hi[a] - f[a]) / d[a];
			if (Math.min(t1, t2) > tMin) { tMin = Math.min(t1, t2); face[0] = d[a] > 0 ? neg[a] : pos[a]; }
			tMax = Math.min(tMax, Math.max(t1, t2));
		}
		return tMin >= 0 && tMin <= tMax ? tMin : -1;
	}

	public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
		double t = entry(from, to, new Direction[1]);
		return t < 0 ? Optional.empty() : Optional.of(from.m_82549_(to.m_82546_(from).m_82490_(t)));
	}

	public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
		double best = Double.MAX_VALUE;
		Direction[] face = new Direction[1], bestFace = new Direction[1];
		for (AABB b : boxes) {
			double t = b.move(pos).entry(from, to, face);
			if (t >= 0 && t < best) { best = t; bestFace[0] = face[0]; }
		}
		return bestFace[0] == null ? null : new BlockHitResult(from.m_82549_(to.m_82546_(from).m_82490_(best)), bestFace[0], pos, false);
	}

	/**
	 * Compares with ==, so 0.0 matches -0.0 and NaN never matches, unlike Minecraft, which uses
	 * Double.compare.
	 */
	@Override public boolean equals(Object o) { return this == o || o instanceof AABB b && b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_ && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_; }
	@Override public int hashCode() { return java.util.Objects.hash(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_); }
	@Override public String toString() { return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]"; }
}
