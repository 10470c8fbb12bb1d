// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
	BLOCKED(-1.0F), OPEN(0.0F), WALKABLE(0.0F), TRAPDOOR(0.0F), FENCE(-1.0F), LAVA(-1.0F), WATER(8.0F), WATER_BORDER(8.0F), RAIL(0.0F),
	DANGER_FIRE(8.0F), DAMAGE_FIRE(16.0F), DANGER_OTHER(8.0F), DAMAGE_OTHER(-1.0F), DOOR_OPEN(0.0F), DOOR_WOOD_CLOSED(-1.0F), DOOR_IRON_CLOSED(-1.0F), LEAVES(-1.0F);

	/**
	 * Stored but never read, since this stub has no getMalus as Minecraft has.
	 */
	private final float malus;

	BlockPathTypes(float malus) { this.malus = malus; }

}
