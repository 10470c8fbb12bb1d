// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * No age logic, unlike the game.
 */
public abstract class AgeableMob extends PathfinderMob {
	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
}
