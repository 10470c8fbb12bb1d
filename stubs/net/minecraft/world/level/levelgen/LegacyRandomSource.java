// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class LegacyRandomSource implements RandomSource {
	private long seed;

	public LegacyRandomSource(long seed) { this.seed = (seed ^ 0x5DEECE66DL) & 0xFFFFFFFFFFFFL; }

	private int next(int bits) {
		seed = seed * 0x5DEECE66DL + 0xBL & 0xFFFFFFFFFFFFL;
		return (int) (seed >> (48 - bits));
	}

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

	public boolean m_188499_() { return next(1) != 0; }
	public float m_188501_() { return next(24) * 5.9604645E-8F; }
	public double m_188500_() { return (((long) next(26) << 27) + next(27)) * 1.110223E-16F; }
}
