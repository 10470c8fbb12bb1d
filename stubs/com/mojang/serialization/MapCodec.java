// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public abstract class MapCodec<A> {
	public abstract A decode(JsonObject json);

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

	static <A> MapCodec<A> of(String name, Codec<A> codec) {
		return new MapCodec<>() {
			@Override
			public A decode(JsonObject json) {
				JsonElement e = json.get(name);
				// Throws, where DataFixerUpper's codecs return an error DataResult instead.
				if (e == null) throw new JsonParseException("No key " + name + " in " + json);
				return codec.decode(e);
			}
		};
	}
}
