// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.datafixers.kinds;

public interface App<F, A> {}
