// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.vehicle;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
	public Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }

	/**
	 * Any hit removes the boat, whereas the game's boat adds up damage first.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_6673_(source) || m_9236_().f_46443_) return false;
		m_146870_();
		return true;
	}

	protected void m_8097_() { }
	protected void m_7380_(CompoundTag tag) { }
	protected void m_7378_(CompoundTag tag) { }
}
