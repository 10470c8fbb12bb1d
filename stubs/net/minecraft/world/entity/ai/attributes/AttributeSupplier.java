// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
	private final Map<Attribute, Double> values;

	private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

	public AttributeInstance createInstance(Attribute a) { return values.containsKey(a) ? new AttributeInstance(a, values.get(a)) : null; }

	public static AttributeSupplier.Builder builder() { return new Builder(); }

	public static class Builder {
		private final Map<Attribute, Double> values = new LinkedHashMap<>();

		public AttributeSupplier.Builder add(Attribute a) { return m_22268_(a, a.getDefaultValue()); }
		public AttributeSupplier.Builder m_22268_(Attribute a, double v) { values.put(a, v); return this; }
		public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
	}
}
