// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();
	private final Map<String, CompoundTag> savedPlayers = new HashMap<>();
	private ServerPlayer localPlayer;
	private int tickCount;
	private boolean running = true;

	protected void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }

	public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

	public Iterable<ServerLevel> m_129785_() { return levels.values(); }

	public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

	public int m_129921_() { return tickCount; }

	public PlayerList m_6846_() { return playerList; }

	public Commands getCommands() { return commands; }

	public ServerPlayer login(String name) {
		CompoundTag saved = savedPlayers.remove(name);
		ServerLevel level = saved == null ? null : m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(saved.m_128461_("Dimension"))));
		if (level == null) level = m_129783_();
		ServerPlayer player = new ServerPlayer(this, level, name);
		if (saved != null) player.load(saved);
		else moveToSpawn(player, level, level.m_220360_());
		level.m_7967_(player);
		playerList.m_11314_().add(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		if (localPlayer == null) {
			localPlayer = player;
			Minecraft.m_91087_().joinLocalPlayer(player);
		}
		return player;
	}

	// the game queues a task from another thread for the server's thread; here both run on one thread
	public void execute(Runnable task) { task.run(); }

	public boolean isSingleplayerOwner(ServerPlayer player) { return player == localPlayer; }

	public void logout(ServerPlayer player) {
		if (player == localPlayer) {
			localPlayer = null;
			Minecraft.m_91087_().logout();
		}
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		// The player's data is kept only in memory under the player's name until the next login,
		// while the game writes it to disk under the player's UUID.
		CompoundTag saved = player.saveWithoutId(new CompoundTag());
		saved.m_128359_("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
		savedPlayers.put(player.getGameProfileName(), saved);
		player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
		player.m_284548_().removeEntity(player);
		playerList.m_11314_().remove(player);
	}

	/**
	 * The player always lands at the exact spawn column, on top of the highest motion-blocking
	 * block, with no random spread around spawn as the game gives.
	 */
	private static void moveToSpawn(ServerPlayer player, ServerLevel level, BlockPos pos) {
		int y = Math.max(level.m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()), level.m_141937_());
		player.m_7678_(pos.m_123341_() + 0.5, y, pos.m_123343_() + 0.5, 0.0F, 0.0F);
	}

	public void tickServer() {
		// A player with zero or less health respawns at the start of the next tick, while the game
		// waits for the client to ask to respawn.
		for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) if (player.m_21223_() <= 0.0F) respawn(player);
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		tickCount++;
		for (ServerLevel level : new ArrayList<>(levels.values())) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
			level.tickTime();
			level.tickEntities();
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}

	public ServerPlayer respawn(ServerPlayer old) {
		ServerLevel level = m_129880_(old.m_8963_());
		BlockPos bed = old.m_8961_();
		// Any bed block at the saved point counts, and the player is placed on the bed itself,
		// while the game looks for a free spot to stand beside the bed.
		boolean atBed = level != null && bed != null && level.m_8055_(bed).m_60734_() instanceof BedBlock;
		if (!atBed) level = m_129783_();
		ServerPlayer player = new ServerPlayer(this, level, old.getGameProfileName());
		player.setId(old.m_19879_());
		player.setUUID(old.m_20148_());
		player.restoreFrom(old);
		if (atBed) player.m_7678_(bed.m_123341_() + 0.5, bed.m_123342_() + 0.5625, bed.m_123343_() + 0.5, 0.0F, 0.0F);
		else moveToSpawn(player, level, level.m_220360_());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
		old.m_142687_(Entity.RemovalReason.DISCARDED);
		old.m_284548_().removeEntity(old);
		level.m_7967_(player);
		List<ServerPlayer> players = playerList.m_11314_();
		int i = players.indexOf(old);
		if (i >= 0) players.set(i, player);
		else players.add(player);
		if (old == localPlayer) {
			localPlayer = player;
			Minecraft.m_91087_().joinLocalPlayer(player);
		}
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
		return player;
	}

	public void handleChat(ServerPlayer player, String text) {
		ServerChatEvent event = new ServerChatEvent(player, text, Component.m_237113_(text));
		if (MinecraftForge.EVENT_BUS.post(event)) return;
		Component line = Component.m_237113_("<" + player.getGameProfileName() + "> " + event.getMessage().getString());
		for (ServerPlayer p : new ArrayList<>(playerList.m_11314_())) p.m_213846_(line);
	}

	public int performCommand(ServerPlayer player, String command) {
		return commands.performPrefixedCommand(player.createCommandSourceStack(), command);
	}

	public void stop() {
		if (!running) return;
		for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) logout(player);
		running = false;
	}
}
