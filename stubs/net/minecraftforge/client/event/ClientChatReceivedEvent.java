// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class ClientChatReceivedEvent extends Event {
	/**
	 * This stub has no setMessage, unlike Forge, so handlers cannot replace the message.
	 */
	private Component message;

	public ClientChatReceivedEvent(Component message) { this.message = message; }

	public boolean isCancelable() { return true; }

	public Component getMessage() { return message; }
}
