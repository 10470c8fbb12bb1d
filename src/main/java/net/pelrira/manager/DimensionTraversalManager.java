/*
 * Moves players between the mod's dimensions in response to login, death, clone, respawn and tick
 * events, keeping all of its state in a nested compound inside each player's persistent data
 * rather than in fields. A death records the dimension and whether an EightEntity caused it. The
 * clone handler copies those entries onto the replacement player, so the respawn handler can read
 * them, clear them and pick a destination. The tick handler counts ticks spent in any
 * root64-namespace dimension and sends the player to an Overworld spawn once ten minutes pass.
 * Both teleport helpers look for a standable spot first and build a small platform when none is
 * found.
 */
package net.pelrira.manager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.EightEntity;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DimensionTraversalManager {

	// --- DIMENSION IDs ---
	private static final ResourceKey<Level> ROOT_64_DIM = ResourceKey.m_135785_(
			Registries.f_256858_,
			new ResourceLocation("root64:root_64_dim")
	);
	private static final ResourceKey<Level> OPENING_9154_DIM = ResourceKey.m_135785_(
			Registries.f_256858_,
			new ResourceLocation("root64:opening_9154_dim")
	);
	private static final ResourceKey<Level> MINDVOIDDIM = ResourceKey.m_135785_(
			Registries.f_256858_,
			new ResourceLocation("root64:mindvoiddim")
	);
	private static final ResourceKey<Level> WHITEROOM = ResourceKey.m_135785_(
			Registries.f_256858_,
			new ResourceLocation("root64:whiteroom")
	);
	/**
	 * Matched by its string form on respawn, because the death dimension is stored as text.
	 */
	private static final ResourceKey<Level> NULLRU = ResourceKey.m_135785_(
			Registries.f_256858_,
			new ResourceLocation("root64:nullru")
	);

	// --- PERSISTENT DATA KEYS (survives death/respawn/dimension change) ---
	private static final String KEY_EIGHT_KILL = "root64_eight_kill"; // Boolean: was last death caused by EightEntity
	private static final String KEY_DEATH_DIM = "root64_death_dim";   // String: dimension of last death
	private static final String KEY_DIM_TICKS = "root64_dim_ticks";   // Integer: ticks spent in current root dim
	private static final String KEY_LAST_DIM = "root64_last_dim";     // String: dimension registry name

	// 10 × 60 seconds × 20 ticks/sec
	private static final int TEN_MINUTES_TICKS = 10 * 60 * 20;

	// =============================
	// LOGIN → FIRST WORLD CHECK
	// =============================
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// getPersisted is called for its side effect of creating the nested compound before
		// anything else reads or writes it.
		if (!(event.getEntity() instanceof ServerPlayer player)) return;

		// Ensure persistent structure exists
		getPersisted(player);

		// Record where they logged in
		setLastDim(player, player.m_9236_().m_46472_().m_135782_().toString());

		// Logging in inside ROOT_64_DIM sends the player to the OPENING_9154_DIM spawnpoint
		if (player.m_9236_().m_46472_() == ROOT_64_DIM) {
			// Reset timer and go to second root world
			setDimTicks(player, 0);
			// teleportToDimensionSpawn overwrites the last-dimension entry with the opening
			// dimension, so the tick handler sees no change after the move.
			teleportToDimensionSpawn(player, OPENING_9154_DIM);
		}
	}

	// =============================
	// DEATH EVENT — Track where and why player died
	// =============================
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		// Only server players are tracked here; EightEntity's own death is handled in
		// EightManager.
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		if (player.m_9236_().f_46443_) return;

		CompoundTag data = getPersisted(player);
		// Stored as a "namespace:path" string so the respawn handler can compare it as text.
		data.m_128359_(KEY_DEATH_DIM, player.m_9236_().m_46472_().m_135782_().toString());

		// Was it killed by EightEntity?
		Entity killer = event.getSource().m_7639_();
		// The flag is only ever set to true here; each respawn removes it, so a later death by
		// anything else leaves it absent.
		if (killer instanceof EightEntity) {
			data.m_128379_(KEY_EIGHT_KILL, true);
		}
	}

	// =============================
	// CLONE / DEATH PERSISTENT DATA MOVE
	// =============================
	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		// Each key is copied only when the old player has it, so absent entries stay absent rather
		// than being written as defaults.
		if (!(event.getEntity() instanceof ServerPlayer newPlayer)) return;

		if (event.getOriginal() instanceof ServerPlayer oldPlayer) {
			CompoundTag oldData = getPersisted(oldPlayer);
			CompoundTag newData = getPersisted(newPlayer);

			// Copy key flags
			if (oldData.m_128441_(KEY_EIGHT_KILL)) newData.m_128379_(KEY_EIGHT_KILL, oldData.m_128471_(KEY_EIGHT_KILL));
			if (oldData.m_128441_(KEY_DEATH_DIM)) newData.m_128359_(KEY_DEATH_DIM, oldData.m_128461_(KEY_DEATH_DIM));
			if (oldData.m_128441_(KEY_DIM_TICKS)) newData.m_128405_(KEY_DIM_TICKS, oldData.m_128451_(KEY_DIM_TICKS));
			if (oldData.m_128441_(KEY_LAST_DIM)) newData.m_128359_(KEY_LAST_DIM, oldData.m_128461_(KEY_LAST_DIM));
		}
	}

	// =============================
	// RESPAWN TELEPORTATION
	// =============================
	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		if (player.m_9236_().f_46443_) return;

		CompoundTag data = getPersisted(player);
		// Missing keys read as the tag defaults, an empty string and false, so a respawn with no
		// recorded death matches neither case below.
		String deathDim = data.m_128461_(KEY_DEATH_DIM);
		boolean eightKill = data.m_128471_(KEY_EIGHT_KILL);

		// Clear flags
		data.m_128473_(KEY_DEATH_DIM);
		// Both entries are removed before branching, so one death affects at most one respawn.
		data.m_128473_(KEY_EIGHT_KILL);

		// Case 1: Died inside NULLRU => Always go to WHITEROOM
		if (deathDim.equals(NULLRU.m_135782_().toString())) {
			setDimTicks(player, 0);
			setLastDim(player, ""); // force recalculation
			teleportToDimensionSpawn(player, WHITEROOM);
			return;
		}

		// Case 2: Death due to EightEntity => 50% chance to go to MINDVOIDDIM
		if (eightKill) {
			// A random boolean gives the 50% split; on false the player keeps the normal respawn
			// position.
			if (player.m_217043_().m_188499_()) {
				setDimTicks(player, 0);
				setLastDim(player, "");
				teleportToDimensionSpawn(player, MINDVOIDDIM);
			}
			return;
		}


		// Otherwise: normal respawn scenario
	}

	// =============================
	// PLAYER TICK — MAIN DIMENSION TIMER
	// =============================
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the count rises by exactly one per server tick.
		if (event.phase != TickEvent.Phase.END) return;
		if (!(event.player instanceof ServerPlayer player)) return;
		if (player.m_9236_().f_46443_) return;

		// Current dimension
		ResourceKey<Level> dim = player.m_9236_().m_46472_();
		String dimStr = dim.m_135782_().toString();
		// Reads as an empty string until first set, so the first tick after a clear counts as a
		// dimension change and resets the timer.
		String lastDim = getLastDim(player);

		// Handle dimension change
		if (!dimStr.equals(lastDim)) {
			// Reset timer when dimension changes
			setDimTicks(player, 0);
			setLastDim(player, dimStr);
		}

		// Root64 dimension family
		if (isRoot64Dimension(dim)) {
			// Example: entering at 0, the count reaches 12000 (10 × 60 × 20) on the 12000th tick
			// spent there, and the teleport fires on that tick because the check is >=.
			int ticks = getDimTicks(player) + 1;
			setDimTicks(player, ticks);

			// After 10 minutes => go to Overworld spawnpoint
			if (ticks >= TEN_MINUTES_TICKS) {
				teleportToOverworldSpawnpoint(player);
				// Reset and recorded after the move so the next tick, now in the Overworld, sees
				// no dimension change.
				setDimTicks(player, 0);
				setLastDim(player, Level.f_46428_.m_135782_().toString()); // record Overworld
			}
		} else {
			// Not in any root dimension
			// Ensure timer starts fresh next time
			if (getDimTicks(player) != 0) setDimTicks(player, 0);
		}
	}

	// =============================
	// HELPER — Dimension detection
	// =============================
	private static boolean isRoot64Dimension(ResourceKey<Level> dim) {
		// Matches on namespace alone, so WHITEROOM, MINDVOIDDIM, NULLRU and any other root64
		// dimension all count toward the timer.
		return "root64".equals(dim.m_135782_().m_135827_());
	}

	// =============================
	// TELEPORTATION UTIL — Dimension spawn
	// =============================
	private static void teleportToDimensionSpawn(ServerPlayer player, ResourceKey<Level> dim) {
		MinecraftServer server = player.f_8924_;
		ServerLevel dest = server.m_129880_(dim);
		// Returns if the server has no level for the key, leaving the player and both trackers
		// untouched.
		if (dest == null) return;

		BlockPos safe = findOrCreateSafeSpawn(dest);
		// Adding 0.5 centres the player in the block and 0.1 lifts them just above the floor; the
		// current facing is kept.
		teleportToLevel(
				player,
				dest,
				safe.m_123341_() + 0.5,
				safe.m_123342_() + 0.1,
				safe.m_123343_() + 0.5,
				player.m_146908_(),
				player.m_146909_()
		);

		// Reset timer + last dimension tracker
		setLastDim(player, dim.m_135782_().toString());
		setDimTicks(player, 0);
	}

	// =============================
	// TELEPORTATION — Overworld
	// =============================
	private static void teleportToOverworldSpawnpoint(ServerPlayer player) {
		MinecraftServer server = player.f_8924_;
		ServerLevel overworld = server.m_129880_(Level.f_46428_);
		if (overworld == null) return;

		BlockPos respawnPos = player.m_8961_();
		ResourceKey<Level> respawnDim = player.m_8963_();

		BlockPos base;
		// The player's own respawn point is used only when it lies in the Overworld; otherwise the
		// level's shared spawn position is the base column.
		if (respawnPos != null && respawnDim == Level.f_46428_) {
			base = respawnPos;
		} else {
			base = overworld.m_220360_();
		}

		// The argument order is x, z and then y, which is used only as the fallback height.
		BlockPos safe = findOrCreateSafeAt(overworld, base.m_123341_(), base.m_123343_(), base.m_123342_());

		teleportToLevel(
				player,
				overworld,
				safe.m_123341_() + 0.5,
				safe.m_123342_() + 0.1,
				safe.m_123343_() + 0.5,
				player.m_146908_(),
				player.m_146909_()
		);
	}

	// =============================
	// SAFE SPACE — find or create
	// =============================
	private static BlockPos findOrCreateSafeSpawn(ServerLevel level) {
		BlockPos base = level.m_220360_();
		return findOrCreateSafeAt(level, base.m_123341_(), base.m_123343_(), base.m_123342_());
	}

	private static BlockPos findOrCreateSafeAt(ServerLevel level, int x, int z, int fallbackY) {
		// Two above the minimum build height, so the block below the feet always lies inside the
		// world.
		int min = level.m_141937_() + 2;

		int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
		// An empty column reports a height near the bottom; then the fallback or min+80 is used.
		// Example: minimum -64 gives min -62, and with fallback 70 the start is max(70, 18) = 70.
		if (y < min) y = Math.max(fallbackY, min + 80);
		int start = Math.max(min, y);
		// At most 97 heights are scanned, and the cap of three below the top keeps the head
		// position inside the world.
		int end = Math.min(level.m_151558_() - 3, start + 96);

		for (int yy = start; yy <= end; yy++) {
			BlockPos feet = new BlockPos(x, yy, z);
			BlockPos head = feet.m_7494_();
			BlockPos below = feet.m_7495_();
			// Collision shapes are tested rather than block types: an empty shape means a player
			// can pass through.
			boolean solidBelow = !level.m_8055_(below).m_60812_(level, below).m_83281_();
			boolean clearFeet = level.m_8055_(feet).m_60812_(level, feet).m_83281_();
			boolean clearHead = level.m_8055_(head).m_60812_(level, head).m_83281_();
			if (solidBelow && clearFeet && clearHead) return feet;
		}

		// Used only when the scan found nothing; the height is at least min+80 and no higher than
		// the scan cap.
		int platformY = Math.min(level.m_151558_() - 3, Math.max(min + 80, y));
		BlockPos feet = new BlockPos(x, platformY, z);
		BlockPos below = feet.m_7495_();

		// Overwrites whatever was there: one block under the feet and air at the feet and head
		// positions.
		level.m_46597_(below, Blocks.f_50080_.m_49966_());
		level.m_46597_(feet, Blocks.f_50016_.m_49966_());
		level.m_46597_(feet.m_7494_(), Blocks.f_50016_.m_49966_());
		return feet;
	}

	private static void teleportToLevel(ServerPlayer player, ServerLevel dest,
										double x, double y, double z, float yaw, float pitch) {
		// Within the same level the player is moved in place and the new position is sent over
		// their connection; a different level needs the cross-level teleport.
		if (player.m_9236_() == dest) {
			player.m_6021_(x, y, z);
			player.m_146922_(yaw);
			player.m_146926_(pitch);
			player.f_8906_.m_9774_(x, y, z, yaw, pitch);
		} else {
			player.m_8999_(dest, x, y, z, yaw, pitch);
		}
	}

	// =============================
	// PERSISTENT DATA UTIL
	// =============================
	private static CompoundTag getPersisted(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		// Type 10 is the NBT compound id; a missing entry or one of another type is replaced by an
		// empty compound.
		if (!data.m_128425_("PlayerPersisted", 10)) {
			data.m_128365_("PlayerPersisted", new CompoundTag());
		}
		// The stored compound itself is returned, so writes through it change the player's data
		// directly.
		return data.m_128469_("PlayerPersisted");
	}

	private static int getDimTicks(ServerPlayer player) {
		// Reads 0 when the key is absent.
		return getPersisted(player).m_128451_(KEY_DIM_TICKS);
	}

	private static void setDimTicks(ServerPlayer player, int value) {
		getPersisted(player).m_128405_(KEY_DIM_TICKS, value);
	}

	private static String getLastDim(ServerPlayer player) {
		return getPersisted(player).m_128461_(KEY_LAST_DIM);
	}

	private static void setLastDim(ServerPlayer player, String value) {
		getPersisted(player).m_128359_(KEY_LAST_DIM, value);
	}
}
