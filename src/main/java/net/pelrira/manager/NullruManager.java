/*
 * Runs a light cycle in the nullru level: 2400 ticks on, then 600 ticks off. Each switch sets the
 * redstone lamps on a fixed grid around every player and marks every NullxEntity hostile while the
 * lights are off. The counter and phase are static, so they are shared server-wide and reset when
 * the server starts. Every 100 ticks it also tries to spawn Nullx near each player, and it exposes
 * the current phase through areLightsOn.
 */
package net.pelrira.manager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.NullxEntity;
import net.pelrira.init.Root64ModEntities;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NullruManager {

	public static final AtomicInteger TIMER = new AtomicInteger(0);
	private static final int PHASE_ON = 2400;
	private static final int PHASE_OFF = 600;
	private static boolean isLightsOn = true;

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		TIMER.set(0);
		isLightsOn = true;
	}

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.level.f_46443_) return;

		if (!event.level.m_46472_().m_135782_().toString().equals("root64:nullru")) return;

		ServerLevel world = (ServerLevel) event.level;
		// The counter rises before the checks. Example: with lights on, the 2400th tick sets the
		// phase to off and resets the counter to 0.
		int time = TIMER.incrementAndGet();

		if (isLightsOn) {
			if (time >= PHASE_ON) {
				isLightsOn = false;
				TIMER.set(0);
				updateLightsGlobal(world, false);
				updateEntities(world, false);
			}
		} else {
			if (time >= PHASE_OFF) {
				isLightsOn = true;
				TIMER.set(0);
				updateLightsGlobal(world, true);
				updateEntities(world, true);
			}
		}

		// Every 20 ticks, check and resync the lights (so none are missed)
		if (time % 20 == 0) {
			updateLightsGlobal(world, isLightsOn);
		}

		// Every 5 seconds (100 ticks), try to spawn nullx
		if (time % 100 == 0) {
			spawnNullxAroundPlayers(world);
		}
	}

	private static void updateLightsGlobal(ServerLevel world, boolean lightsOn) {
		BlockState targetState = lightsOn ?
				Blocks.f_50261_.m_49966_().m_61124_(RedstoneLampBlock.f_55654_, true) :
				Blocks.f_50261_.m_49966_().m_61124_(RedstoneLampBlock.f_55654_, false);

		// Each player covers a 9×9 block of 26-block cells, with four lamps per cell at height 48.
		// Example: x = 30 gives cell 1 and base 26, so the lamp columns are at 34 and 42.
		int spacing = 26;
		int radius = 4;

		for (ServerPlayer player : world.m_6907_()) {
			int pX = (int) player.m_20185_();
			int pZ = (int) player.m_20189_();

			// floorDiv rounds toward negative infinity, so x = -1 falls in cell -1 and not 0.
			int cellX = Math.floorDiv(pX, spacing);
			int cellZ = Math.floorDiv(pZ, spacing);

			for (int cx = cellX - radius; cx <= cellX + radius; cx++) {
				for (int cz = cellZ - radius; cz <= cellZ + radius; cz++) {

					int baseX = cx * spacing;
					int baseZ = cz * spacing;

					setLamp(world, baseX + 8, 48, baseZ + 8, targetState, lightsOn);
					setLamp(world, baseX + 16, 48, baseZ + 8, targetState, lightsOn);
					setLamp(world, baseX + 8, 48, baseZ + 16, targetState, lightsOn);
					setLamp(world, baseX + 16, 48, baseZ + 16, targetState, lightsOn);
				}
			}
		}
	}

	private static void setLamp(ServerLevel world, int x, int y, int z, BlockState targetState, boolean lightsOn) {
		BlockPos pos = new BlockPos(x, y, z);
		// Only lamps at loaded positions are touched; any other block there is left alone.
		if (world.m_46749_(pos) && world.m_8055_(pos).m_60734_() == Blocks.f_50261_) {
			// Skip the update if the lamp is already in that state
			if (world.m_8055_(pos).m_61143_(RedstoneLampBlock.f_55654_) != lightsOn) {
				// Flag 2 sends the change to clients.
				world.m_7731_(pos, targetState, 2);
			}
		}
	}

	private static void spawnNullxAroundPlayers(ServerLevel world) {
		for (ServerPlayer player : world.m_6907_()) {
			// Spawn only while fewer than 3 nullx are within 64 blocks
			List<NullxEntity> nearby = world.m_45976_(NullxEntity.class, player.m_20191_().m_82400_(64));
			if (nearby.size() < 3) {
				// Offsets range from -20 to 19 on each axis, and the height is fixed at 41.
				int spawnX = (int) player.m_20185_() + world.f_46441_.m_188503_(40) - 20;
				int spawnZ = (int) player.m_20189_() + world.f_46441_.m_188503_(40) - 20;
				BlockPos spawnPos = new BlockPos(spawnX, 41, spawnZ);

				if (world.m_46749_(spawnPos) && world.m_8055_(spawnPos.m_7495_()).m_280296_() && world.m_8055_(spawnPos).m_60795_()) {
					NullxEntity entity = new NullxEntity(Root64ModEntities.NULLX.get(), world);
					entity.m_6034_(spawnX + 0.5, 41, spawnZ + 0.5);
					world.m_7967_(entity);
				}
			}
		}
	}

	private static void updateEntities(ServerLevel world, boolean lightsOn) {
		// Every loaded entity in the level is checked, so a Nullx spawned after a switch keeps its
		// hostility until the next switch.
		for (Entity entity : world.m_8583_()) {
			if (entity instanceof NullxEntity nullx) {
				nullx.setHostile(!lightsOn);
			}
		}
	}

	public static boolean areLightsOn() {
		return isLightsOn;
	}

	/**
	 * The level argument is ignored; both overloads return the same shared phase.
	 */
	public static boolean areLightsOn(ServerLevel world) {
		return isLightsOn;
	}
}
