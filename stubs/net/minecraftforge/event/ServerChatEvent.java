// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ServerChatEvent extends Event {
	private final ServerPlayer player;
	private Component message;

	/**
	 * rawText is dropped, unlike Forge's event, which keeps it for getRawText.
	 */
	public ServerChatEvent(ServerPlayer player, String rawText, Component message) {
		this.player = player;
		this.message = message;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	public Component getMessage() {
		return message;
	}
}
