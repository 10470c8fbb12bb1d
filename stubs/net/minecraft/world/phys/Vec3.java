// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
	public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
	public final double f_82479_, f_82480_, f_82481_;

	public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }

	public static Vec3 m_82539_(Vec3i v) { return new Vec3(v.m_123341_() + 0.5, v.m_123342_(), v.m_123343_() + 0.5); }

	public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
	public Vec3 m_82549_(Vec3 v) { return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_); }
	public Vec3 subtract(double x, double y, double z) { return m_82520_(-x, -y, -z); }
	public Vec3 m_82546_(Vec3 v) { return subtract(v.f_82479_, v.f_82480_, v.f_82481_); }
	public Vec3 m_82490_(double s) { return multiply(s, s, s); }
	public Vec3 multiply(double x, double y, double z) { return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z); }
	public double m_82526_(Vec3 v) { return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_; }
	public Vec3 m_82537_(Vec3 v) { return new Vec3(f_82480_ * v.f_82481_ - f_82481_ * v.f_82480_, f_82481_ * v.f_82479_ - f_82479_ * v.f_82481_, f_82479_ * v.f_82480_ - f_82480_ * v.f_82479_); }
	public Vec3 m_82541_() { double l = m_82553_(); return l < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / l, f_82480_ / l, f_82481_ / l); }
	public double m_82556_() { return m_82526_(this); }
	public double m_82553_() { return Math.sqrt(m_82556_()); }
	public double horizontalDistanceSqr() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }
	public double m_165924_() { return Math.sqrt(horizontalDistanceSqr()); }
	public double distanceToSqr(double x, double y, double z) { double dx = x - f_82479_, dy = y - f_82480_, dz = z - f_82481_; return dx * dx + dy * dy + dz * dz; }
	public double distanceToSqr(Vec3 v) { return distanceToSqr(v.f_82479_, v.f_82480_, v.f_82481_); }

	@Override public boolean equals(Object o) { return this == o || o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0 && Double.compare(v.f_82480_, f_82480_) == 0 && Double.compare(v.f_82481_, f_82481_) == 0; }
	@Override public int hashCode() { return java.util.Objects.hash(f_82479_, f_82480_, f_82481_); }
	@Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
