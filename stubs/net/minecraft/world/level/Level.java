// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
	public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
	public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));

	protected static final class Storage {
		final Level owner;
		final Map<Long, LevelChunk> chunks = new HashMap<>();
		final List<Entity> entities = new ArrayList<>();
		public ChunkGenerator generator;
		public MinecraftServer server;
		long dayTime, gameTime;
		BlockPos spawnPos;
		boolean hasSkyLight;

		Storage(Level owner) { this.owner = owner; }
	}

	public final RandomSource f_46441_ = RandomSource.m_216327_();
	public final boolean f_46443_;
	public final List<SoundEvent> playedSounds = new ArrayList<>();
	protected final Storage storage;
	private final ResourceKey<Level> dimension;
	private final int minY, height;
	private final LevelLightEngine lightEngine = new LevelLightEngine(this);
	private final RandomState randomState = new RandomState(0L);
	private final StructureManager structureManager = new StructureManager();
	private DamageSources damageSources;
	private long lastKey = Long.MIN_VALUE;
	private LevelChunk lastChunk;

	protected Level(ResourceKey<Level> dim, int minY, int height, boolean clientSide) {
		this.dimension = dim;
		this.minY = minY;
		this.height = height;
		this.f_46443_ = clientSide;
		this.storage = new Storage(this);
		storage.hasSkyLight = dim != f_46429_ && dim != f_46430_;
	}

	protected Level(Level shared, boolean clientSide) {
		this.dimension = shared.dimension;
		this.minY = shared.minY;
		this.height = shared.height;
		this.f_46443_ = clientSide;
		this.storage = shared.storage;
	}

	public ResourceKey<Level> m_46472_() { return dimension; }
	public int m_141937_() { return minY; }
	public int m_141928_() { return height; }
	public boolean m_5776_() { return f_46443_; }
	public RandomSource m_213780_() { return f_46441_; }
	public RegistryAccess m_9598_() { return RegistryAccess.BUILTIN; }
	public LevelLightEngine m_5518_() { return lightEngine; }

	public DamageSources m_269111_() {
		if (damageSources == null) damageSources = new DamageSources(m_9598_());
		return damageSources;
	}

	public MinecraftServer getServer() { return storage.server; }
	public void setHasSkyLight(boolean v) { storage.hasSkyLight = v; }
	public void setDayTime(long t) { storage.dayTime = t; }
	public long getDayTime() { return storage.dayTime; }
	public long m_46467_() { return storage.gameTime; }
	public void tickTime() { storage.gameTime++; storage.dayTime++; }
	/**
	 * Night is a fixed window of day time, from 13000 to 22999, whereas the game derives it from
	 * sky darkening, which also depends on weather.
	 */
	public boolean m_46462_() { long t = Math.floorMod(storage.dayTime, 24000L); return t >= 13000L && t < 23000L; }

	public BlockPos m_220360_() {
		if (storage.spawnPos != null) return storage.spawnPos;
		return new BlockPos(0, Math.max(m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), minY), 0);
	}

	// chunks
	private static long chunkKey(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }

	public LevelChunk getChunkIfExists(int x, int z) { return storage.chunks.get(chunkKey(x, z)); }

	public boolean hasChunk(int x, int z) { return storage.chunks.containsKey(chunkKey(x, z)); }

	public LevelChunk m_6325_(int x, int z) {
		long k = chunkKey(x, z);
		if (k == lastKey && lastChunk != null) return lastChunk;
		LevelChunk c = storage.chunks.get(k);
		if (c == null) {
			c = new LevelChunk(storage.owner, new ChunkPos(x, z));
			ChunkGenerator g = storage.generator;
			if (g != null) g.m_213974_(Runnable::run, Blender.empty(), randomState, structureManager, c).join();
			storage.chunks.put(k, c);
		}
		lastKey = k;
		lastChunk = c;
		return c;
	}

	public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean require) {
		return require ? m_6325_(x, z) : getChunkIfExists(x, z);
	}

	public LevelChunk getChunkAt(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

	public boolean m_46749_(BlockPos pos) { return !isOutsideBuildHeight(pos.m_123342_()) && hasChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

	// blocks
	public BlockState m_8055_(BlockPos pos) {
		if (isOutsideBuildHeight(pos.m_123342_())) return Blocks.f_50016_.m_49966_();
		return getChunkAt(pos).getBlockState(pos);
	}

	public BlockEntity m_7702_(BlockPos pos) {
		if (isOutsideBuildHeight(pos.m_123342_())) return null;
		return getChunkAt(pos).getBlockEntity(pos);
	}

	/**
	 * Only flag 64 is read, so the neighbour updates and client notification asked for by the
	 * other flags never happen, unlike the game.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (isOutsideBuildHeight(pos.m_123342_())) return false;
		return getChunkAt(pos).m_6978_(pos, state, (flags & 64) != 0) != null;
	}

	public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

	/**
	 * dropBlock is ignored, whereas the game's version also drops the block's items and plays its
	 * break effect.
	 */
	public boolean m_46961_(BlockPos pos, boolean dropBlock) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_()) return false;
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	public int m_6924_(Heightmap.Types type, int x, int z) {
		LevelChunk c = m_6325_(x >> 4, z >> 4);
		LevelChunkSection[] sections = c.m_7103_();
		for (int i = sections.length - 1; i >= 0; i--) {
			if (sections[i].m_188008_()) continue;
			for (int y = 15; y >= 0; y--) if (type.isOpaque().test(sections[i].getBlockState(x & 15, y, z & 15))) return minY + i * 16 + y + 1;
		}
		return minY;
	}

	// light
	private static boolean blocksLight(BlockState s) { return s.canOcclude() && s.m_280296_(); }

	public int m_45517_(LightLayer layer, BlockPos pos) {
		int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
		// Sky light is all or nothing here: 15 with no light-blocking block above, else 0, whereas
		// the game lowers it through water and leaves and spreads it sideways.
		if (layer == LightLayer.SKY) {
			if (!storage.hasSkyLight) return 0;
			if (y >= m_151558_()) return 15;
			LevelChunk c = m_6325_(x >> 4, z >> 4);
			for (int yy = Math.max(y, minY); yy < m_151558_(); yy++) {
				LevelChunkSection s = c.sectionAt(yy);
				if (s.m_188008_()) { yy |= 15; continue; }
				if (blocksLight(s.getBlockState(x & 15, yy & 15, z & 15))) return 0;
			}
			return 15;
		}
		// Block light is the brightest emitter within 14 blocks minus its Manhattan distance, with
		// nothing in between blocking it, whereas the game's light engine stops light at opaque
		// blocks.
		int best = 0;
		for (int cx = (x - 14) >> 4; cx <= (x + 14) >> 4; cx++) for (int cz = (z - 14) >> 4; cz <= (z + 14) >> 4; cz++) {
			LevelChunk c = getChunkIfExists(cx, cz);
			if (c == null) continue;
			LevelChunkSection[] sections = c.m_7103_();
			for (int i = 0; i < sections.length; i++) {
				if (sections[i].lightEmitters() == 0) continue;
				int by = minY + i * 16;
				if (by > y + 14 || by + 15 < y - 14) continue;
				for (int ly = 0; ly < 16; ly++) for (int lz = 0; lz < 16; lz++) for (int lx = 0; lx < 16; lx++) {
					int e = sections[i].getBlockState(lx, ly, lz).getLightEmission();
					if (e == 0) continue;
					int v = e - Math.abs(cx * 16 + lx - x) - Math.abs(by + ly - y) - Math.abs(cz * 16 + lz - z);
					if (v > best) best = v;
				}
			}
		}
		return best;
	}

	// sounds
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	/**
	 * Sounds are only recorded in playedSounds, whereas the game's server level sends them to
	 * nearby players.
	 */
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(sound);
	}

	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		playedSounds.add(sound);
	}

	// entities
	public List<Entity> getEntitiesList() { return storage.entities; }

	public void addEntity(Entity e) { if (!storage.entities.contains(e)) storage.entities.add(e); }

	public void removeEntity(Entity e) { storage.entities.remove(e); }

	public boolean m_7967_(Entity e) {
		if (e.m_213877_() || storage.entities.contains(e)) return false;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
		addEntity(e);
		return true;
	}

	private static boolean intersects(AABB a, AABB b) {
		return a.f_82288_ < b.f_82291_ && a.f_82291_ > b.f_82288_ && a.f_82289_ < b.f_82292_ && a.f_82292_ > b.f_82289_ && a.f_82290_ < b.f_82293_ && a.f_82293_ > b.f_82290_;
	}

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		List<Entity> out = new ArrayList<>();
		for (Entity e : new ArrayList<>(storage.entities))
			if (e != except && !e.m_213877_() && intersects(e.m_20191_(), box) && (filter == null || filter.test(e))) out.add(e);
		return out;
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : new ArrayList<>(storage.entities)) {
			if (!type.isInstance(e) || e.m_213877_() || !intersects(e.m_20191_(), box)) continue;
			T t = type.cast(e);
			if (filter == null || filter.test(t)) out.add(t);
		}
		return out;
	}

	public abstract List<? extends Player> m_6907_();

	protected LevelEntityGetter<Entity> m_142646_() {
		return new LevelEntityGetter<>() {
			public Iterable<Entity> m_142273_() { return new ArrayList<>(storage.entities); }

			public Entity get(UUID id) {
				for (Entity e : storage.entities) if (e.m_20148_().equals(id)) return e;
				return null;
			}
		};
	}

	public String toString() { return getClass().getSimpleName() + "[" + dimension.m_135782_() + "]"; }
}
