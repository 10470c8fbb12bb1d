// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.effect;

public class MobEffect {
	private final MobEffectCategory category;

	/**
	 * color is dropped; the game keeps it for getColor.
	 */
	public MobEffect(MobEffectCategory category, int color) { this.category = category; }

	public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
}
