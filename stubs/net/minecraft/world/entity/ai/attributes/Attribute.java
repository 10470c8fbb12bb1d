// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.attributes;

/**
 * The range lives in this class here, while the game keeps min and max in a ranged subclass.
 */
public class Attribute {
	private final String descriptionId;
	private final double defaultValue, minValue, maxValue;

	public Attribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
		this.descriptionId = descriptionId; this.defaultValue = defaultValue; this.minValue = minValue; this.maxValue = maxValue;
	}

	public double getDefaultValue() { return defaultValue; }
	public double sanitizeValue(double v) { return Double.isNaN(v) ? minValue : Math.max(minValue, Math.min(maxValue, v)); }
	public String toString() { return descriptionId; }
}
