// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity;

public enum MobCategory {
	MONSTER(70, false), CREATURE(10, true), AMBIENT(15, true), AXOLOTLS(5, true), UNDERGROUND_WATER_CREATURE(5, true), WATER_CREATURE(5, true), WATER_AMBIENT(20, true), MISC(-1, true);

	private final int max;
	private final boolean friendly;

	/**
	 * Unlike the game's categories, no persistence flag, despawn distances or getters are kept
	 * here.
	 */
	MobCategory(int max, boolean friendly) { this.max = max; this.friendly = friendly; }

}
