// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class LegacyRandomSource implements RandomSource {
	private long seed;
	private double nextNextGaussian;
	private boolean haveNextNextGaussian;

	public LegacyRandomSource(long seed) { setSeed(seed); }

	public void setSeed(long seed) {
		this.seed = (seed ^ 0x5DEECE66DL) & 0xFFFFFFFFFFFFL;
		haveNextNextGaussian = false;
	}

	private int next(int bits) {
		seed = seed * 0x5DEECE66DL + 0xBL & 0xFFFFFFFFFFFFL;
		return (int) (seed >> (48 - bits));
	}

	public int nextInt() { return next(32); }

	public int m_188503_(int bound) {
		if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
		if ((bound & -bound) == bound) return (int) ((long) bound * next(31) >> 31);
		int bits, val;
		do {
			bits = next(31);
			val = bits % bound;
		} while (bits - val + (bound - 1) < 0);
		return val;
	}

	public long nextLong() { return ((long) next(32) << 32) + next(32); }
	public boolean m_188499_() { return next(1) != 0; }
	public float m_188501_() { return next(24) * 5.9604645E-8F; }
	public double m_188500_() { return (((long) next(26) << 27) + next(27)) * 1.110223E-16F; }

	public double nextGaussian() {
		if (haveNextNextGaussian) {
			haveNextNextGaussian = false;
			return nextNextGaussian;
		}
		double a, b, s;
		do {
			a = 2.0 * m_188500_() - 1.0;
			b = 2.0 * m_188500_() - 1.0;
			s = a * a + b * b;
		} while (s >= 1.0 || s == 0.0);
		double m = Math.sqrt(-2.0 * Math.log(s) / s);
		nextNextGaussian = b * m;
		haveNextNextGaussian = true;
		return a * m;
	}
}
