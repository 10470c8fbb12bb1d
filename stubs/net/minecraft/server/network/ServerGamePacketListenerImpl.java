// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;
	public final List<Packet<?>> sentPackets = new ArrayList<>();

	public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

	public void m_9774_(double x, double y, double z, float yRot, float xRot) { player.m_7678_(x, y, z, yRot, xRot); }

	/**
	 * Packets are only added to this list and never reach a client, unlike in the game.
	 */
	public void m_9829_(Packet<?> packet) { sentPackets.add(packet); }
}
