// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int stepX, stepY, stepZ;

	Direction(int x, int y, int z) { stepX = x; stepY = y; stepZ = z; }

	public int getStepX() { return stepX; }
	public int getStepY() { return stepY; }
	public int getStepZ() { return stepZ; }
	public Direction m_122424_() { return values()[ordinal() ^ 1]; }
	@Override public String m_7912_() { return name().toLowerCase(java.util.Locale.ROOT); }

	public enum Axis implements StringRepresentable {
		X, Y, Z;

		@Override public String m_7912_() { return name().toLowerCase(java.util.Locale.ROOT); }
	}
}
