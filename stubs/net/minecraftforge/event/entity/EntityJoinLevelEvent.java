// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityJoinLevelEvent extends EntityEvent {
	private final Level level;

	/**
	 * There is no loadedFromDisk flag here, unlike Forge's event.
	 */
	public EntityJoinLevelEvent(Entity entity, Level level) {
		super(entity);
		this.level = level;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	public Level getLevel() {
		return level;
	}
}
