// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class MobSpawnEvent extends EntityEvent {
	private final Mob mob;
	private final ServerLevelAccessor level;

	/**
	 * x, y and z are ignored, whereas Forge keeps them for getX, getY and getZ.
	 */
	protected MobSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z) {
		super(mob);
		this.mob = mob;
		this.level = level;
	}

	@Override
	public Mob getEntity() {
		return mob;
	}

	public ServerLevelAccessor getLevel() {
		return level;
	}

	public static class FinalizeSpawn extends MobSpawnEvent {
		private final MobSpawnType spawnType;
		private boolean spawnCancelled;

		public FinalizeSpawn(Mob mob, ServerLevelAccessor level, double x, double y, double z, MobSpawnType spawnType) {
			super(mob, level, x, y, z);
			this.spawnType = spawnType;
		}

		@Override
		public boolean isCancelable() {
			return true;
		}

		public MobSpawnType getSpawnType() {
			return spawnType;
		}

		public void setSpawnCancelled(boolean cancel) {
			spawnCancelled = cancel;
		}

		public boolean isSpawnCancelled() {
			return spawnCancelled;
		}
	}
}
