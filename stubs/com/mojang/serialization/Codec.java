// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
	A decode(JsonElement json);

	default MapCodec<A> fieldOf(String name) { return MapCodec.of(name, this); }
}
