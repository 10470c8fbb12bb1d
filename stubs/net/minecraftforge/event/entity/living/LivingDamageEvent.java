// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingDamageEvent extends LivingEvent {
	private float amount;

	/**
	 * The source is ignored, and there is no getSource or setAmount as in Forge.
	 */
	public LivingDamageEvent(LivingEntity entity, DamageSource source, float amount) {
		super(entity);
		this.amount = amount;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	public float getAmount() {
		return amount;
	}
}
