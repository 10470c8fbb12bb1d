// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientChatEvent extends Event {
	private String message;

	public ClientChatEvent(String message) { this.message = message; }

	public boolean isCancelable() { return true; }

	public String getMessage() { return message; }
}
