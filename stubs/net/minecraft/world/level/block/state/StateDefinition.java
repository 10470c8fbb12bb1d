// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
	private final List<Property<?>> properties;
	private final List<S> states = new ArrayList<>();
	final Map<List<Comparable<?>>, S> byValues = new HashMap<>();

	public interface Factory<O, S> { S create(O owner, Map<Property<?>, Comparable<?>> values); }

	StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
		this.properties = List.copyOf(properties);
		List<List<Comparable<?>>> combos = new ArrayList<>();
		combos.add(new ArrayList<>());
		for (Property<?> p : properties) {
			List<List<Comparable<?>>> next = new ArrayList<>();
			for (List<Comparable<?>> c : combos) for (Comparable<?> v : p.getPossibleValues()) {
				List<Comparable<?>> n = new ArrayList<>(c);
				n.add(v);
				next.add(n);
			}
			combos = next;
		}
		for (List<Comparable<?>> c : combos) {
			Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
			for (int i = 0; i < c.size(); i++) values.put(properties.get(i), c.get(i));
			S s = factory.create(owner, values);
			s.definition = this;
			states.add(s);
			byValues.put(c, s);
		}
	}

	public S any() { return states.get(0); }

	public static class Builder<O, S extends StateHolder<O, S>> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) { this.owner = owner; }

		public Builder<O, S> add(Property<?>... props) {
			// A property already added is skipped silently and names go unchecked; the game's
			// builder rejects duplicate or invalid names and properties with fewer than two
			// values.
			for (Property<?> p : props) if (!properties.contains(p)) properties.add(p);
			return this;
		}

		public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, properties, factory); }
	}
}
