// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
	protected final O owner;
	private final Map<Property<?>, Comparable<?>> values;
	StateDefinition<O, ?> definition;

	protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
	}

	public <T extends Comparable<T>> T m_61143_(Property<T> p) {
		Comparable<?> v = values.get(p);
		if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
		return p.getValueClass().cast(v);
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> p, V value) {
		if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + owner);
		if (!p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + owner);
		List<Comparable<?>> key = new ArrayList<>();
		for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) key.add(e.getKey() == p ? value : e.getValue());
		return (S) definition.byValues.get(key);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static String name(Property p, Comparable v) { return p.getName(v); }

	public String toString() {
		StringBuilder b = new StringBuilder(String.valueOf(owner));
		if (!values.isEmpty()) {
			b.append('[');
			values.forEach((k, v) -> b.append(k.getName()).append('=').append(name(k, v)).append(','));
			b.setCharAt(b.length() - 1, ']');
		}
		return b.toString();
	}
}
