/*
 * Keeps at most one persistent Wildhunter in the overworld and imposes restrictions while it
 * lives. At the end of each server tick, onServerTick calls enforceSingleton every 40 ticks. If no
 * live Wildhunter is recorded and the cooldown has passed, it rolls a small chance every 20 ticks
 * to spawn one near a random overworld player. WildhunterState, held in the overworld's saved
 * data, stores the entity's UUID and the cooldown end tick, and the static helpers let other code
 * record, clear or start that cooldown. While wildhunterExists is true, chat and dimension travel
 * are cancelled.
 */
package net.pelrira;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.WildhunterEntity;
import net.pelrira.init.Root64ModEntities;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WildhunterController {

	private static final int SPAWN_ROLL_INTERVAL_TICKS = 20;
	/**
	 * With one roll per 20 ticks at 0.0015, the mean wait is about 1 / 0.0015 ≈ 667 rolls, roughly
	 * 13,300 ticks, once spawning is allowed.
	 */
	private static final double SPAWN_CHANCE_PER_ROLL = 0.0015;
	private static final int COOLDOWN_TICKS = 12000;

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		MinecraftServer server = event.getServer();
		if (server == null)
			return;

		ServerLevel overworld = server.m_129880_(Level.f_46428_);
		if (overworld == null)
			return;

		WildhunterState state = WildhunterState.get(overworld);

		// This runs before the hasEntity check, so duplicates are removed and the stored UUID is
		// corrected even while one is alive.
		if (server.m_129921_() % 40 == 0)
			enforceSingleton(server);

		if (state.hasEntity(overworld))
			return;

		// cooldownEndTick is -1 after a spawn and 0 by default, so only startCooldownAfterDespawn
		// sets a real wait here.
		if (overworld.m_46467_() < state.cooldownEndTick)
			return;

		if ((server.m_129921_() % SPAWN_ROLL_INTERVAL_TICKS) != 0)
			return;

		if (overworld.m_6907_().isEmpty())
			return;

		RandomSource r = overworld.f_46441_;
		if (r.m_188500_() >= SPAWN_CHANCE_PER_ROLL)
			return;

		ServerPlayer target = overworld.m_6907_().get(r.m_188503_(overworld.m_6907_().size()));
		BlockPos spawnPos = findSafeSpawn(overworld, target);
		if (spawnPos == null)
			return;

		WildhunterEntity e = new WildhunterEntity(Root64ModEntities.WILDHUNTER.get(), overworld);
		e.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, r.m_188501_() * 360f, 0f);

		overworld.m_7967_(e);
		state.setEntity(overworld, e);
		state.setCooldown(overworld, -1);
	}

	private static void enforceSingleton(MinecraftServer server) {
		ServerLevel overworld = server.m_129880_(Level.f_46428_);
		if (overworld == null)
			return;

		WildhunterEntity found = null;

		// Any Wildhunter outside the overworld is discarded; in the overworld the first one not
		// already removed is kept and the rest are discarded.
		for (ServerLevel level : server.m_129785_()) {
			for (Entity e : level.m_142646_().m_142273_()) {
				if (e instanceof WildhunterEntity wh) {
					if (level.m_46472_() != Level.f_46428_) {
						e.m_146870_();
						continue;
					}
					if (found == null && !wh.m_213877_())
						found = wh;
					else
						e.m_146870_();
				}
			}
		}

		WildhunterState state = WildhunterState.get(overworld);
		// If none survived, the UUID is cleared but cooldownEndTick stays as it was, unlike in
		// startCooldownAfterDespawn.
		if (found != null)
			state.setEntity(overworld, found);
		else
			state.clearEntity(overworld);
	}

	private static BlockPos findSafeSpawn(ServerLevel level, ServerPlayer player) {
		RandomSource r = level.f_46441_;

		double angle = r.m_188500_() * Math.PI * 2;
		// The spawn point is picked on a ring 34 to 60 from the player at a random angle; for
		// example, angle 0 with a draw of 0.5 gives dist 47 straight along +x.
		double dist = 34 + r.m_188500_() * 26;

		double sx = player.m_20185_() + Math.cos(angle) * dist;
		double sz = player.m_20189_() + Math.sin(angle) * dist;

		BlockPos base = BlockPos.m_274561_(sx, 0, sz);
		BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, base);

		if (!level.m_46749_(top))
			return null;

		// The result is derived from top with m_6630_(5); a failed m_46749_ check returns null and
		// spends the roll without a retry.
		BlockPos hover = top.m_6630_(5);
		if (!level.m_46749_(hover))
			return null;

		return hover;
	}

	public static boolean wildhunterExists(MinecraftServer server) {
		ServerLevel overworld = server.m_129880_(Level.f_46428_);
		if (overworld == null)
			return false;
		return WildhunterState.get(overworld).hasEntity(overworld);
	}

	@SubscribeEvent
	public static void onServerChat(ServerChatEvent event) {
		MinecraftServer server = event.getPlayer() != null ? event.getPlayer().f_8924_ : null;
		if (server == null)
			return;

		if (!wildhunterExists(server))
			return;

		// Every chat message is cancelled, whoever sends it, while a live Wildhunter is recorded.
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onTravel(EntityTravelToDimensionEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer sp))
			return;

		MinecraftServer server = sp.f_8924_;
		if (server == null)
			return;

		if (!wildhunterExists(server))
			return;

		event.setCanceled(true);
	}

	public static void startCooldownAfterDespawn(ServerLevel overworld) {
		WildhunterState state = WildhunterState.get(overworld);
		int now = (int) overworld.m_46467_();
		state.setCooldown(overworld, now + COOLDOWN_TICKS);
		state.clearEntity(overworld);
	}

	public static void setEntityNow(ServerLevel overworld, WildhunterEntity e) {
		WildhunterState.get(overworld).setEntity(overworld, e);
	}

	public static void clearEntityNow(ServerLevel overworld) {
		WildhunterState.get(overworld).clearEntity(overworld);
	}

	public static class WildhunterState extends SavedData {
		private static final String KEY = "root64_wildhunter_state";

		public UUID entityUuid = null;
		public int cooldownEndTick = 0;

		public static WildhunterState get(ServerLevel overworld) {
			// One instance is kept per overworld data storage under KEY, loaded from the saved tag
			// or created fresh with no UUID and cooldown 0.
			return overworld.m_8895_().m_164861_(WildhunterState::load, WildhunterState::new, KEY);
		}

		public static WildhunterState load(CompoundTag tag) {
			WildhunterState s = new WildhunterState();
			if (tag.m_128403_("entityUuid"))
				s.entityUuid = tag.m_128342_("entityUuid");
			s.cooldownEndTick = tag.m_128451_("cooldownEndTick");
			return s;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			if (entityUuid != null)
				tag.m_128362_("entityUuid", entityUuid);
			tag.m_128405_("cooldownEndTick", cooldownEndTick);
			return tag;
		}

		public boolean hasEntity(ServerLevel overworld) {
			if (entityUuid == null)
				return false;
			Entity e = overworld.m_8791_(entityUuid);
			// The lookup only searches the overworld, so a missing, removed or non-Wildhunter
			// result reads as absent and lets a new spawn be rolled.
			return (e instanceof WildhunterEntity) && !e.m_213877_();
		}

		public void setEntity(ServerLevel overworld, WildhunterEntity e) {
			this.entityUuid = e.m_20148_();
			// Each setter calls m_77762_ after changing a field, which SavedData uses to know the
			// data must be written.
			m_77762_();
		}

		public void clearEntity(ServerLevel overworld) {
			this.entityUuid = null;
			m_77762_();
		}

		public void setCooldown(ServerLevel overworld, int tick) {
			this.cooldownEndTick = tick;
			m_77762_();
		}
	}
}
