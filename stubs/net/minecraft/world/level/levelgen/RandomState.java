// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen;

public final class RandomState {
	private final long seed;

	public RandomState(long seed) { this.seed = seed; }

}
