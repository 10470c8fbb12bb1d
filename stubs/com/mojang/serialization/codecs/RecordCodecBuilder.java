// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	private final Function<O, F> getter;
	private final Function<JsonObject, F> decoder;

	private RecordCodecBuilder(Function<O, F> getter, Function<JsonObject, F> decoder) { this.getter = getter; this.decoder = decoder; }

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec::decode); }
	public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) { return (RecordCodecBuilder<O, F>) box; }

	/**
	 * Builds a codec that only decodes; DataFixerUpper's also encodes through the getters.
	 */
	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		RecordCodecBuilder<O, O> b = unbox(builder.apply(new Instance<>()));
		return json -> {
			if (!json.isJsonObject()) throw new JsonParseException("Not a JSON object: " + json);
			return b.decoder.apply(json.getAsJsonObject());
		};
	}

	public static final class Mu<O> {}

	public static final class Instance<O> implements Applicative<Mu<O>> {
		/**
		 * Only single-field groups exist here; DataFixerUpper's group takes up to sixteen fields.
		 */
		public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) { return new Products.P1<>(t1); }

		@Override
		public <A, R> App<Mu<O>, R> map(Function<? super A, ? extends R> func, App<Mu<O>, A> ts) {
			RecordCodecBuilder<O, A> b = unbox(ts);
			return new RecordCodecBuilder<O, R>(o -> func.apply(b.getter.apply(o)), json -> func.apply(b.decoder.apply(json)));
		}
	}
}
