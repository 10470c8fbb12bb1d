// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
	private final AttributeSupplier supplier;
	private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

	public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

	public AttributeInstance getInstance(Attribute a) { return instances.computeIfAbsent(a, supplier::createInstance); }
	public boolean hasAttribute(Attribute a) { return getInstance(a) != null; }
	/**
	 * A missing attribute yields its default here, while the game throws instead.
	 */
	public double getValue(Attribute a) { AttributeInstance i = getInstance(a); return i != null ? i.getValue() : a.getDefaultValue(); }
}
