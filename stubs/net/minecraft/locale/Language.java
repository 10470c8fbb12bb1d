// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.locale;

import java.util.Map;

// The client's language: the game's English strings the stand-in shows, unless another language is injected.
public class Language {
	private static Language instance = new Language(Map.of("multiplayer.player.joined", "%s joined the game", "multiplayer.player.left", "%s left the game",
			"menu.returnToGame", "Back to Game", "menu.options", "Options...", "menu.returnToMenu", "Save and Quit to Title", "menu.disconnect", "Disconnect"));
	private final Map<String, String> strings;

	public Language(Map<String, String> strings) { this.strings = strings; }

	public static Language getInstance() { return instance; }
	public static void inject(Language language) { instance = language; }

	public String getOrDefault(String key) { return strings.getOrDefault(key, key); }
}
