// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;

	public MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

	public MobEffectCategory getCategory() { return category; }
	public int getColor() { return color; }
	public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }

	public boolean isDurationEffectTick(int duration, int amplifier) {
		int interval = this == MobEffects.REGENERATION ? 50 >> amplifier : this == MobEffects.POISON ? 25 >> amplifier : 0;
		return interval > 0 ? duration % interval == 0 : this == MobEffects.REGENERATION || this == MobEffects.POISON;
	}

	public void applyEffectTick(LivingEntity entity, int amplifier) {
		if (this == MobEffects.REGENERATION && entity.m_21223_() < entity.m_21233_()) entity.heal(1.0F);
		else if (this == MobEffects.POISON && entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().magic(), 1.0F);
	}
}
