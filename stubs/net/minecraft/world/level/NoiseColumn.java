// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn {
	/**
	 * Both arguments are dropped; the game's column keeps them.
	 */
	public NoiseColumn(int minY, BlockState[] column) {}
}
