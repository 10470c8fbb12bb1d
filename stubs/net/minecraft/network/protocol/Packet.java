// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {}
