// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final ServerLevel serverLevel;

	public ClientLevel(ServerLevel serverLevel) {
		super(serverLevel, true);
		this.serverLevel = serverLevel;
	}


	public MinecraftServer getServer() { return null; }

	public List<Player> m_6907_() {
		List<Player> out = new ArrayList<>();
		for (Entity e : getEntitiesList()) if (e instanceof Player p) out.add(p);
		return out;
	}

	public Iterable<Entity> m_104735_() { return new ArrayList<>(getEntitiesList()); }

	/**
	 * The player argument is ignored, so every call plays the sound locally; the game's client
	 * level plays it only when the player is the local player.
	 */
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_7785_(x, y, z, sound, source, volume, pitch, false);
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		super.m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay);
		Minecraft.m_91087_().m_91106_().playLocal(x, y, z, sound, source, volume, pitch);
	}
}
