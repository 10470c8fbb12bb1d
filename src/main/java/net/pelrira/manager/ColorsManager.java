/*
 * Spawns Colors entities near players on the server and, on the client, freezes movement and turns
 * the camera while an angry Colors is nearby. The server half keeps a tick counter for each player
 * in that player's persistent data and rolls a configured chance every 20 ticks, but only while no
 * Colors exists nearby. The two client handlers share the static wasAngryLastFrame flag.
 * onClientTick sets it when it snaps the view on the first tick of anger, and onMovementInput
 * clears it once no angry Colors is within 128 blocks, so the snap fires again the next time a
 * Colors becomes angry.
 */
package net.pelrira.manager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.Root64Config;
import net.pelrira.entity.ColorsEntity;
import net.pelrira.init.Root64ModEntities;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ColorsManager {
	/**
	 * Used only by the client handlers; there is one flag for the whole game instance, not one per
	 * entity.
	 */
	private static boolean wasAngryLastFrame = false;
	/**
	 * Key for the counter in persistent data; because it is stored per player, each player runs an
	 * independent one-second cycle.
	 */
	private static final String KEY_SPAWN_TICKS = "root64_colors_spawn_ticks";

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		if (!(event.player instanceof ServerPlayer player)) {
			return;
		}
		if (player.m_9236_().f_46443_) {
			return;
		}
		ServerLevel world = player.m_284548_();

		// Limit spawning to a maximum of one active colors entity at a time
		if (!world.m_45976_(ColorsEntity.class, player.m_20191_().m_82400_(100000)).isEmpty()) {
			// The search box is the player's box grown by 100000 in each direction, so almost any
			// Colors in this level counts; the counter is zeroed, so a full 20 ticks must pass
			// after the Colors is gone before the next roll.
			player.getPersistentData().m_128405_(KEY_SPAWN_TICKS, 0);
			return;
		}

		// Check roughly once per second per player
		int t = player.getPersistentData().m_128451_(KEY_SPAWN_TICKS) + 1;
		// The counter runs from 1 to 20. When it reaches 20 it resets to 0 and one roll is made;
		// for example, a stored 19 becomes 20 here.
		if (t >= 20) {
			t = 0;
			double chance;
			try {
				chance = Root64Config.getColorsChancePercent();
			} catch (Throwable ignored) {
				// Falls back to 0.35 percent when reading the config throws anything.
				chance = 0.35;
			}
			// The config value is a percentage, so 0.35 becomes a 0.0035 chance per roll; zero or
			// a negative value turns spawning off through the p > 0 test.
			double p = chance / 100.0;
			if (p > 0 && world.f_46441_.m_188500_() < p) {
				double angle = world.f_46441_.m_188500_() * 2 * Math.PI;
				// The spawn point lies on a circle of radius 40 around the player at a random
				// angle; for example, angle 0 gives x plus 40 with z unchanged.
				double x = player.m_20185_() + 40 * Math.cos(angle);
				double z = player.m_20189_() + 40 * Math.sin(angle);
				// The height comes from the WORLD_SURFACE heightmap at the truncated coordinates,
				// and the entity is placed one block above it.
				int y = world.m_6924_(Heightmap.Types.WORLD_SURFACE, (int) x, (int) z);
				ColorsEntity entity = new ColorsEntity(Root64ModEntities.COLORS.get(), world);
				entity.m_6034_(x, y + 1, z);
				world.m_7967_(entity);
			}
		}
		// Written on every tick that passes the guards, so the count carries over from one tick to
		// the next.
		player.getPersistentData().m_128405_(KEY_SPAWN_TICKS, t);
	}

	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void onMovementInput(MovementInputUpdateEvent event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null || mc.f_91074_ == null)
			return;

		// Searches the client's own copy of entities within 128 blocks of the local player.
		List<ColorsEntity> entities = mc.f_91073_.m_45976_(ColorsEntity.class, mc.f_91074_.m_20191_().m_82400_(128.0));
		boolean angryEntityPresent = false;
		for (ColorsEntity colors : entities) {
			if (colors.isAngry()) {
				angryEntityPresent = true;
				// Disable movement and jumping
				event.getInput().f_108567_ = 0; // forward/backward
				event.getInput().f_108566_ = 0; // left/right
				event.getInput().f_108572_ = false; // jump
				event.getInput().f_108573_ = false; // shift
				break;
			}
		}

		// When leaving angry state, reset the flag so the next anger snaps the view again
		if (!angryEntityPresent) {
			wasAngryLastFrame = false;
		}
	}

	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null || mc.f_91074_ == null)
			return;

		List<ColorsEntity> entities = mc.f_91073_.m_45976_(ColorsEntity.class, mc.f_91074_.m_20191_().m_82400_(128.0));
		for (ColorsEntity colors : entities) {
			if (colors.isAngry()) {
				if (!wasAngryLastFrame) {
					// Snap the view on first frame of anger
					wasAngryLastFrame = true;
					// Builds the vector from the player's m_146892_ point to the Colors' m_146892_
					// point. Pitch is the negated atan2 of the vertical part over the horizontal
					// length, and yaw is atan2(z, x) minus 90, both in degrees; a Colors straight
					// along +z gives atan2(1, 0) = 90, so the yaw is 0.
					Vec3 toEntity = colors.m_146892_().m_82546_(mc.f_91074_.m_146892_());
					double dist = toEntity.m_165924_();
					float targetPitch = (float) -(Math.atan2(toEntity.f_82480_, dist) * (180F / Math.PI));
					float targetYaw = (float) (Math.atan2(toEntity.f_82481_, toEntity.f_82479_) * (180F / Math.PI)) - 90.0F;

					// Ensure the turn goes the shortest path
					float curYaw = mc.f_91074_.m_146908_();
					float deltaYaw = targetYaw - curYaw;
					// Wraps the difference into [-180, 180) so the turn takes the short way; for
					// example, target 170 and current -170 give 340, which wraps to -20 and ends
					// at -190.
					while (deltaYaw >= 180.0f)
						deltaYaw -= 360.0f;
					while (deltaYaw < -180.0f)
						deltaYaw += 360.0f;

					mc.f_91074_.m_146922_(curYaw + deltaYaw);
					mc.f_91074_.m_146926_(targetPitch);

					// Copies the yaw and pitch just set into f_19859_ and f_19860_, so both pairs
					// of fields hold the new angles.
					mc.f_91074_.f_19859_ = mc.f_91074_.m_146908_();
					mc.f_91074_.f_19860_ = mc.f_91074_.m_146909_();
				}
				// Only the first angry Colors is handled; while the anger lasts, later ticks reach
				// this line without snapping the view again.
				return; // Exit after dealing with the first angry Colors
			}
		}
		// wasAngryLastFrame is reset in onMovementInput once no angry Colors is nearby.
	}
}
