// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import java.util.function.Function;

public interface Products {
	final class P1<F, T1> {
		private final App<F, T1> t1;

		public P1(App<F, T1> t1) { this.t1 = t1; }

		public <R> App<F, R> apply(Applicative<F> instance, Function<T1, R> function) { return instance.map(function, t1); }
	}
}
