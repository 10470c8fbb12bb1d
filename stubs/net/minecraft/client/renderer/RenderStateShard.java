// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.renderer;

public abstract class RenderStateShard {
	protected final String name;

	protected RenderStateShard(String name) { this.name = name; }
}
