// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level;

public class StructureManager {
	private final LevelAccessor level;

	public StructureManager(LevelAccessor level) { this.level = level; }

	public LevelAccessor level() { return level; }
}
