// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
	private final Attribute attribute;
	private double baseValue;

	public AttributeInstance(Attribute attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

	public void m_22100_(double v) { baseValue = v; }
	/**
	 * Modifiers are ignored here, while the game applies them before clamping.
	 */
	public double getValue() { return attribute.sanitizeValue(baseValue); }
}
