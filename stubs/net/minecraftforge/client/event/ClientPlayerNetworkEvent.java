// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
	public static class LoggingOut extends ClientPlayerNetworkEvent {
		public LoggingOut() {}
	}
}
