// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.brigadier;

public interface Message {
	String getString();
}
