// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.lighting;

import net.minecraft.world.level.Level;

public class LevelLightEngine {
	private final Level level;

	public LevelLightEngine(Level level) { this.level = level; }
}
