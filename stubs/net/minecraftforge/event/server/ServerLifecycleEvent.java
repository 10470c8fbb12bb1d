// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerLifecycleEvent extends Event {
	/**
	 * The server is dropped here; Forge returns it from getServer().
	 */
	public ServerLifecycleEvent(MinecraftServer server) {}
}
