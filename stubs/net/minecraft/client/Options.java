// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client;

public class Options {
	private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12, v -> v >= 2 && v <= 32);

	public OptionInstance<Integer> m_231984_() { return renderDistance; }
}
