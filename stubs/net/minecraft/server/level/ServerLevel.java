// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
	static { TreeFeature.bootstrap(); }

	public static final int PLAYER_CHUNK_RADIUS = 8;
	private final MinecraftServer server;
	private final ServerChunkCache chunkSource;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private final StructureTemplateManager structureTemplates = new StructureTemplateManager();
	private final Set<Long> forcedChunks = new LinkedHashSet<>();
	public boolean bedWorks; // the dimension type's bed_works

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dim, int minY, int height, ChunkGenerator generator) {
		super(dim, minY, height, false);
		this.server = server;
		this.bedWorks = dim == f_46428_;
		storage.server = server;
		storage.generator = generator;
		this.chunkSource = new ServerChunkCache(generator);
	}

	public ServerLevel m_6018_() { return this; }
	public MinecraftServer m_7654_() { return server; }
	public ServerChunkCache m_7726_() { return chunkSource; }
	public DimensionDataStorage m_8895_() { return dataStorage; }
	public StructureTemplateManager m_215082_() { return structureTemplates; }

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		super.playSound(except, x, y, z, sound, source, volume, pitch);
		// The sound is also handed straight to the local client object, while the game sends sound
		// packets to nearby players.
		Minecraft.m_91087_().serverSound(this, except, x, y, z, sound, source, volume, pitch);
	}

	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> out = new ArrayList<>();
		for (Entity e : getEntitiesList()) if (e instanceof ServerPlayer p) out.add(p);
		return out;
	}

	public Iterable<Entity> m_8583_() { return new ArrayList<>(getEntitiesList()); }

	public Entity m_8791_(UUID id) { return m_142646_().get(id); }

	public LevelEntityGetter<Entity> m_142646_() { return super.m_142646_(); }

	/**
	 * Forcing only loads the chunk and records it in the set, while the game also adds or removes
	 * a chunk ticket that keeps the chunk loaded.
	 */
	public boolean m_8602_(int x, int z, boolean add) {
		long k = (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
		if (add) m_6325_(x, z);
		return add ? forcedChunks.add(k) : forcedChunks.remove(k);
	}

	public Set<Long> getForcedChunks() { return forcedChunks; }

	public void ensureChunksAround(int chunkX, int chunkZ) {
		// Chunks load in a fixed 17 by 17 square around a player's chunk, with no configurable
		// view distance as in the game.
		for (int x = -PLAYER_CHUNK_RADIUS; x <= PLAYER_CHUNK_RADIUS; x++) for (int z = -PLAYER_CHUNK_RADIUS; z <= PLAYER_CHUNK_RADIUS; z++)
			if (!hasChunk(chunkX + x, chunkZ + z)) m_6325_(chunkX + x, chunkZ + z);
	}

	public void tickEntities() {
		for (ServerPlayer p : m_6907_()) ensureChunksAround((int) Math.floor(p.m_20185_()) >> 4, (int) Math.floor(p.m_20189_()) >> 4);
		List<Entity> list = getEntitiesList();
		for (Entity e : new ArrayList<>(list)) if (!e.m_213877_() && list.contains(e)) e.m_8119_();
		list.removeIf(Entity::m_213877_);
	}
}
