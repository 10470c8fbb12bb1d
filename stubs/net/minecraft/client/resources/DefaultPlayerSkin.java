// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.resources;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
	private static final ResourceLocation STEVE = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
	private static final ResourceLocation ALEX = new ResourceLocation("minecraft", "textures/entity/player/slim/alex.png");

	public static ResourceLocation m_118626_() { return STEVE; }

	public static ResourceLocation m_118627_(UUID id) { return (id.hashCode() & 1) == 1 ? ALEX : STEVE; }
}
