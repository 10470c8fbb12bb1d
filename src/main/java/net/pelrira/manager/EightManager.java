/*
 * Keeps a single EightEntity in play. On Overworld load it spawns one 80–119 blocks from the spawn
 * point along each axis, only once per world, as recorded in EightWorldData. When an Eight dies, a
 * replacement is spawned at the same position. Any Eight joining a server level is cancelled if
 * another live Eight is within 10000 blocks.
 */
package net.pelrira.manager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.EightEntity;
import net.pelrira.init.Root64ModEntities;
import net.pelrira.world.EightWorldData;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EightManager {

	@SubscribeEvent
	public static void onWorldLoad(LevelEvent.Load event) {
		if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

		if (serverLevel.m_46472_() == Level.f_46428_) {
			EightWorldData data = EightWorldData.get(serverLevel);

			if (!data.hasSpawnedEight) {
				BlockPos spawnPoint = serverLevel.m_220360_();

				// Each axis gets its own random sign and a magnitude of 80 plus 0–39. Example: a
				// true sign and a roll of 15 give +95.
				int offsetX = (serverLevel.f_46441_.m_188499_() ? 1 : -1) * (80 + serverLevel.f_46441_.m_188503_(40));
				int offsetZ = (serverLevel.f_46441_.m_188499_() ? 1 : -1) * (80 + serverLevel.f_46441_.m_188503_(40));

				int targetX = spawnPoint.m_123341_() + offsetX;
				int targetZ = spawnPoint.m_123343_() + offsetZ;


				// Loads the chunk that holds the target (block coordinate >> 4 is the chunk
				// coordinate) so the heightmap reads generated terrain.
				serverLevel.m_6522_(targetX >> 4, targetZ >> 4, ChunkStatus.f_62326_, true);

				int surfaceY = serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetX, targetZ);

				// A column with no blocking blocks reports a height near the bottom, so a fixed
				// height of 70 is used instead.
				if (surfaceY < serverLevel.m_141937_() + 2) surfaceY = 70;

				BlockPos safeSpawnPos = new BlockPos(targetX, surfaceY + 1, targetZ);

				EightEntity eight = new EightEntity(
						Root64ModEntities.EIGHT.get(),
						serverLevel
				);

				eight.m_20035_(safeSpawnPos, 0f, 0f);
				serverLevel.m_7967_(eight);

				// Stored in world data, so later loads of the Overworld skip the spawn.
				data.setSpawned(true);
			}
		}
	}

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof EightEntity oldEntity)) return;

		Level world = oldEntity.m_9236_();
		if (!world.f_46443_) {
			BlockPos deathPos = oldEntity.m_20183_();

			EightEntity newEight = new EightEntity(Root64ModEntities.EIGHT.get(), world);
			newEight.m_20035_(deathPos, 0, 0);
			// The replacement still goes through onEntityJoin, which decides whether it is kept.
			world.m_7967_(newEight);
		}
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (!(event.getEntity() instanceof EightEntity newEight)) return;

		if (!event.getLevel().m_5776_()) {
			// The search box is the entity's bounds grown by 10000 in every direction.
			AABB searchArea = newEight.m_20191_().m_82400_(10000.0);

			long count = event.getLevel().m_45976_(EightEntity.class, searchArea).stream()
					.filter(e -> e != newEight && e.m_6084_())
					.count();

			if (count > 0) {
				// Cancelling the join keeps the entity out of the level; this also applies to the
				// world-load spawn.
				event.setCanceled(true);
			}
		}
	}
}
