package net.pelrira.manager;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.BlackndEntity;
import net.pelrira.init.Root64ModEntities;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlackndManager {
	/**
	 * This timer is static, so every level shares it, but it only counts down during ticks of the
	 * mindvoiddim level.
	 */
	private static int checkTimer = 0;
	private static final Random random = new Random();

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		// Runs once per tick, at the END phase, and only on the server side.
		if (event.phase != TickEvent.Phase.END || event.level.f_46443_)
			return;

		ServerLevel world = (ServerLevel) event.level;
		if (!world.m_46472_().m_135782_().toString().equals("root64:mindvoiddim"))
			return;

		if (checkTimer > 0) {
			checkTimer--;
			return;
		}
		// 40 ticks is two seconds at 20 ticks per second, so entities are managed at most once
		// every 40 ticks.
		checkTimer = 40; // Check every 2 seconds

		manageEntities(world);
	}

	private static void manageEntities(ServerLevel world) {
		if (world.m_6907_().isEmpty())
			return;
		// Only the first player in the list is considered. Blacknd near any other player are
		// judged by that player's distance.
		ServerPlayer player = world.m_6907_().get(0);

		// Layer 2 is at Y=75. We can use Y > 75 as the threshold.
		int pY = (int) player.m_20186_();
		boolean playerOnLayer2 = pY > 75;

		// Despawn mismatched or distant entities
		List<BlackndEntity> entities = world.m_45976_(BlackndEntity.class, new AABB(-10000, -1000, -10000, 10000, 1000, 10000));
		for (BlackndEntity entity : entities) {
			double distSq = entity.m_20280_(player);
			// Distances are squared: 225 is 15², 3600 is 60². An entity within 15 blocks survives
			// even on the other layer.
			if (distSq < 225)
				continue; // Safe zone (15 blocks)

			if (distSq > 3600) { // Despawn distance (60 blocks)
				entity.m_146870_();
				continue;
			}

			int eY = (int) entity.m_20186_();
			boolean entityOnLayer2 = eY > 75;

			if (playerOnLayer2 != entityOnLayer2) {
				entity.m_146870_();
			}
		}

		// Re-fetch after despawning
		entities = world.m_45976_(BlackndEntity.class, new AABB(-10000, -1000, -10000, 10000, 1000, 10000));

		// Only one blacknd is allowed, so if there is already one, do not spawn.
		if (entities.size() >= 1)
			return;

		// Attempt to spawn
		attemptSpawn(world, player, playerOnLayer2, entities);
	}

	private static void attemptSpawn(ServerLevel world, ServerPlayer player, boolean onLayer2, List<BlackndEntity> existing) {
		// 79 and 70 are floor heights. Each is on the same side of the Y>75 split as its layer,
		// since the entity stands one block above the floor.
		int targetY = onLayer2 ? 79 : 70;

		// Try 15 times to find a valid spot
		for (int i = 0; i < 15; i++) {
			double angle = random.nextDouble() * Math.PI * 2;
			double dist = 30 + random.nextDouble() * 30; // 30-60 blocks away
			int x = (int) (player.m_20185_() + Math.cos(angle) * dist);
			int z = (int) (player.m_20189_() + Math.sin(angle) * dist);

			BlockPos floorPos = new BlockPos(x, targetY, z);
			BlockPos carpetPos = new BlockPos(x, targetY + 1, z);

			// Verification: Floor must be solid, and the space where it stands must be air or carpet
			boolean validSpot = false;
			if (world.m_8055_(floorPos).m_280296_()) {
				if (world.m_8055_(carpetPos).m_60795_() || world.m_8055_(carpetPos).m_60713_(Blocks.f_50343_)) {
					validSpot = true;
				}
			}

			if (validSpot) {
				// Check distance from other blacknd
				boolean tooClose = false;
				for (BlackndEntity e : existing) {
					// 900 is 30² on the squared distance.
					if (e.m_20275_(x, targetY, z) < 900) { // 30 blocks min distance
						tooClose = true;
						break;
					}
				}

				if (!tooClose) {
					BlackndEntity newEntity = new BlackndEntity(Root64ModEntities.BLACKND.get(), world);
					// Adding 0.5 centres the entity on the block, and targetY + 1 stands it on the
					// floor.
					newEntity.m_7678_(x + 0.5, targetY + 1, z + 0.5, 0, 0);
					world.m_7967_(newEntity);
					return; // Spawned successfully
				}
			}
		}
	}
}
