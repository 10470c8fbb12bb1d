// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
	private final S source;
	private final Map<String, Object> arguments;

	public CommandContext(S source, String input, Map<String, Object> arguments) { this.source = source; this.arguments = Map.copyOf(arguments); }

	public S getSource() { return source; }

	/**
	 * int.class throws here; brigadier maps primitive classes to their wrappers.
	 */
	public <V> V getArgument(String name, Class<V> clazz) {
		Object v = arguments.get(name);
		if (v == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		if (!clazz.isInstance(v)) throw new IllegalArgumentException("Argument '" + name + "' is defined as " + v.getClass().getSimpleName() + ", not " + clazz);
		return clazz.cast(v);
	}
}
