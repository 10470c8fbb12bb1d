// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.event.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityTravelToDimensionEvent extends EntityEvent {
	/**
	 * The dimension is ignored, whereas Forge keeps it for getDimension.
	 */
	public EntityTravelToDimensionEvent(Entity entity, ResourceKey<Level> dimension) {
		super(entity);
	}

	@Override
	public boolean isCancelable() {
		return true;
	}
}
