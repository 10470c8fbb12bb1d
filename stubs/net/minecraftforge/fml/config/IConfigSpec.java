// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.fml.config;

import java.util.Map;

public interface IConfigSpec<T extends IConfigSpec<T>> {
	void acceptConfig(Map<String, String> values);
}
