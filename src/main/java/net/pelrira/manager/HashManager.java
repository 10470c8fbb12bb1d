/*
 * About every 100 Overworld ticks, if a level-wide condition holds and some player is at or below
 * half health, spawns one HashEntity 20–35 blocks from that player. Nothing is spawned while any
 * HashEntity exists inside a large fixed box.
 */
package net.pelrira.manager;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.HashEntity;
import net.pelrira.init.Root64ModEntities;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HashManager {
	/**
	 * A static countdown that only the Overworld tick changes, so it is shared across the whole
	 * server.
	 */
	private static int checkTimer = 0;
	private static final Random random = new Random();

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.level.f_46443_) return;

		ServerLevel world = (ServerLevel) event.level;
		if (world.m_46472_() != Level.f_46428_) return;

		// After the timer is set to 100, the next 100 ticks only count down, so an attempt happens
		// every 101st Overworld tick.
		if (checkTimer > 0) {
			checkTimer--;
			return;
		}

		checkTimer = 100;
		attemptSpawn(world);
	}

	private static void attemptSpawn(ServerLevel world) {
		if (!world.m_46462_()) return;

		List<? extends Player> players = world.m_6907_();
		if (players.isEmpty()) return;

		Player target = null;
		for (Player p : players) {
			// The first player in list order qualifies; for example, 10 health out of a maximum of
			// 20 is exactly half and counts.
			if (p.m_21223_() <= p.m_21233_() / 2.0f) {
				target = p;
				break;
			}
		}
		if (target == null) return;

		// The box spans ±100000 horizontally and -1000 to 1000 vertically.
		List<HashEntity> existing = world.m_45976_(HashEntity.class, new AABB(-100000, -1000, -100000, 100000, 1000, 100000));
		if (!existing.isEmpty()) return;

		spawnEntityNear(world, target);
	}

	private static void spawnEntityNear(ServerLevel world, Player player) {
		// Up to ten random positions are tried; if all of them fail, nothing spawns until the next
		// attempt.
		for (int i = 0; i < 10; i++) {
			double angle = random.nextDouble() * Math.PI * 2;
			double dist = 20 + random.nextDouble() * 15;

			// The int cast truncates toward zero, so the distance can shift by up to a block.
			int x = (int) (player.m_20185_() + Math.cos(angle) * dist);
			int z = (int) (player.m_20189_() + Math.sin(angle) * dist);

			int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);


			BlockPos spawnPos = new BlockPos(x, y, z);


			// The block below must pass the ground check and the spawn block must be empty;
			// otherwise the next angle is tried.
			if (world.m_8055_(spawnPos.m_7495_()).m_280296_() && world.m_8055_(spawnPos).m_60795_()) {

				HashEntity entity = new HashEntity(Root64ModEntities.HASH.get(), world);

				entity.m_7678_(x + 0.5, y, z + 0.5, 0, 0);
				world.m_7967_(entity);
				return;
			}
		}
	}
}
