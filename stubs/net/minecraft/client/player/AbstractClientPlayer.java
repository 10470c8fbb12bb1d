// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(ClientLevel level, String name) { super(level, name); }

	/**
	 * Always gives the default skin for the UUID; the game prefers the player's downloaded skin
	 * when it has one.
	 */
	public ResourceLocation m_108560_() { return DefaultPlayerSkin.m_118627_(m_20148_()); }
}
