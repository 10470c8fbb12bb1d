// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {}
