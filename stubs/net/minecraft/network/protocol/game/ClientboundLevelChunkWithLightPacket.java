// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.network.protocol.game;

import java.util.BitSet;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class ClientboundLevelChunkWithLightPacket implements Packet<ClientGamePacketListener> {
	private final LevelChunk chunk;
	private final ChunkPos pos;

	public ClientboundLevelChunkWithLightPacket(LevelChunk chunk, LevelLightEngine light, BitSet skyLight, BitSet blockLight) {
		this.chunk = chunk;
		this.pos = chunk.m_7697_();
	}

	public LevelChunk getChunk() { return chunk; }
	public int getX() { return pos.f_45578_; }
	public int getZ() { return pos.f_45579_; }
}
