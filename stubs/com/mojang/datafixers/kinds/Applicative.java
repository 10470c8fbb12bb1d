// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.datafixers.kinds;

import java.util.function.Function;

public interface Applicative<F> {
	<A, R> App<F, R> map(Function<? super A, ? extends R> func, App<F, A> ts);
}
