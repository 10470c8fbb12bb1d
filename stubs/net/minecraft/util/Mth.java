// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.util;

public class Mth {
	public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
	/**
	 * This is the exact Math.atan2, while the game uses a faster approximation.
	 */
	public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
	public static int m_14107_(double v) { int i = (int) v; return v < i ? i - 1 : i; }
}
