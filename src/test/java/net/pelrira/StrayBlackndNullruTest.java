/*
 * Checks the stray, blacknd and nullx entities and the nullru level, sharing one server and the
 * single player logged in by the static block. `at` moves that player between levels and resets
 * its mode and health. `tick` advances the client after each server tick, so client-side state
 * such as playing sounds, locks and rendering follows the server. Spawn chances are set to 0, and
 * the wildhunter cooldown is set out of reach so it does not interfere.
 */
package net.pelrira;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.phys.AABB;
import net.pelrira.entity.BlackndEntity;
import net.pelrira.entity.NullxEntity;
import net.pelrira.entity.StrayEntity;
import net.pelrira.init.Root64ModEntities;
import org.junit.jupiter.api.Test;

class StrayBlackndNullruTest {
	static final IntegratedServer server = IntegratedServer.start();
	static { WildhunterController.WildhunterState.get(server.m_129783_()).setCooldown(server.m_129783_(), Integer.MAX_VALUE); // no wildhunter holds travel
		server.login("Player"); Root64Config.SPEC.acceptConfig(java.util.Map.of("chancePercent", "0", "colorsChancePercent", "0")); }
	static final ResourceLocation DOWNLOAD = new ResourceLocation("root64", "textures/entities/download.png");

	static ServerLevel level(String name) { return server.m_129880_(StartTest.dim(name)); }

	static <T extends Entity> List<T> all(ServerLevel l, Class<T> c) { return l.m_45976_(c, new AABB(-1e5, -1e3, -1e5, 1e5, 1e3, 1e5)); }

	/**
	 * The client tick after each server tick is what lets come() and the client-side lock checks
	 * see server changes.
	 */
	static void tick(int n) { for (int i = 0; i < n; i++) { server.tickServer(); Minecraft.m_91087_().tick(); } }

	/**
	 * Matches on the path alone, so a sound named "come" in any namespace counts.
	 */
	static boolean come() { return Minecraft.m_91087_().m_91106_().getPlayingSounds().stream().anyMatch(s -> s.getLocation().getPath().equals("come")); }

	static ServerPlayer at(ServerLevel l, double x, double y, double z, GameType mode) {
		ServerPlayer p = server.m_6846_().m_11314_().get(0);
		p.m_8999_(l, x, y, z, 0, 0);
		p.m_143403_(mode);
		p.m_21153_(20);
		return p;
	}

	@Test
	void straysAppearOnTreeFloorsOutOfSightAndChaseWhenClose() {
		ServerLevel l = level("opening_9154_dim");
		ServerPlayer p = at(l, 0.5, 71, 0.5, GameType.CREATIVE);
		List<StrayEntity> strays = all(l, StrayEntity.class);
		StrayEntity last = null;
		// Keeps health at 20 and ticks for up to 400 ticks until three strays exist, checking each
		// one when it first appears.
		for (int i = 0; i < 400 && strays.size() < 3; i++) {
			p.m_21153_(20);
			tick(1);
			List<StrayEntity> now = all(l, StrayEntity.class);
			// `last` is assigned before the contains check, so it ends as the last stray in the
			// final list, not necessarily the newest.
			for (StrayEntity s : now) if (!strays.contains(last = s)) {
				double y = s.m_20186_(), d = Math.hypot(s.m_20185_() - p.m_20185_(), s.m_20189_() - p.m_20189_());
				// Strays appear at y 71, 81 and so on up to 121, with horizontal distance strictly
				// between 28 and 62. Each new one is at least 49 from every earlier one.
				assertTrue((y - 71) % 10 == 0 && y <= 121 && d > 28 && d < 62, y + " " + d);
				for (StrayEntity o : strays) assertTrue(o.m_20270_(s) >= 49);
			}
			strays = now;
		}
		assertEquals(3, strays.size());
		StrayEntity s = last;
		// Eyes plus (eyes minus the stray's eyes) is a point directly opposite the stray, so the
		// player faces away.
		p.m_7618_(EntityAnchorArgument.Anchor.EYES, p.m_146892_().m_82549_(p.m_146892_().m_82546_(s.m_146892_())));
		tick(1);
		// With the player facing away the speed is 0.35; moved to 3 blocks away it becomes 0.55,
		// and the player is switched to survival.
		assertEquals(0.35, s.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
		s.m_6034_(p.m_20185_() + 3, p.m_20186_(), p.m_20189_());
		tick(1);
		assertEquals(0.55, s.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
		assertEquals(GameType.SURVIVAL, p.f_8941_.m_9290_());
		List<String> parts = Minecraft.m_91087_().renderEntity(s).partNames(DOWNLOAD);
		assertTrue(parts.contains("head") && parts.contains("body"), "" + parts);
		// Head yaw differs from 180 minus f_20883_, unlike nullx at the end of this file.
		assertNotEquals(180 - s.f_20883_, Minecraft.m_91087_().renderEntity(s).parts(DOWNLOAD).get(0).poseYRot(), 1e-3); // shaking
	}

	@Test
	void aStrayWatchedInPlainSightDodgesAsideAndHalfWatchedStalks() {
		ServerLevel l = server.m_129783_();
		ServerPlayer p = at(l, 0.5, 64, 0.5, GameType.SURVIVAL);
		StrayEntity s = new StrayEntity(Root64ModEntities.STRAY.get(), l);
		s.m_6034_(0.5, 64, 12.5);
		l.m_7967_(s);
		tick(10);
		// Placed 12 blocks in +z of a survival player, after 10 ticks it reads speed 0.45. It has
		// moved more than 2 in x while z stays within 1.
		assertEquals(0.45, s.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
		assertTrue(Math.abs(s.m_20185_() - 0.5) > 2 && Math.abs(s.m_20189_() - 12.5) < 1, s.m_20182_().toString());
		p.m_7618_(EntityAnchorArgument.Anchor.EYES, s.m_146892_());
		// Looking at it, then turning 70 degrees, sets the speed to 0.22.
		p.m_146922_(p.m_146908_() + 70);
		tick(1);
		assertEquals(0.22, s.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
		s.m_146870_();
	}

	@Test
	void blackndStalksLocksOnWhenLookedAtAndKills() {
		ServerLevel l = level("mindvoiddim");
		ServerPlayer p = at(l, 0.5, 71, 0.5, GameType.CREATIVE);
		// One must appear within 100 ticks at y 80 if the player is above 75, else at y 71, 28 to
		// 62 blocks away.
		for (int i = 0; i < 100 && all(l, BlackndEntity.class).isEmpty(); i++) tick(1);
		BlackndEntity b = all(l, BlackndEntity.class).get(0);
		double d = Math.hypot(b.m_20185_() - p.m_20185_(), b.m_20189_() - p.m_20189_());
		assertTrue(b.m_20186_() == (p.m_20186_() > 75 ? 80 : 71) && d > 28 && d < 62, b.m_20186_() + " " + d);
		b.m_6034_(p.m_20185_() + 3, p.m_20186_(), p.m_20189_());
		// Placed 3 blocks away and looked at, after two ticks the client reports the lock on this
		// player. The mode is survival, "come" is playing, and it has not moved.
		p.m_7618_(EntityAnchorArgument.Anchor.EYES, b.m_20191_().m_82399_());
		tick(2);
		assertTrue(b.isLockedClient());
		assertEquals(p.m_19879_(), b.getVictimIdClient());
		assertEquals(GameType.SURVIVAL, p.f_8941_.m_9290_());
		assertTrue(come());
		assertEquals(p.m_20185_() + 3, b.m_20185_(), 1e-6);
		// The player must die within 200 ticks; a tick later "come" stops.
		for (int i = 0; i < 200 && p.m_6084_(); i++) tick(1);
		assertFalse(p.m_6084_());
		tick(1);
		assertFalse(come());
		p = at(l, 0.5, 71, 0.5, GameType.SURVIVAL);
		b = new BlackndEntity(Root64ModEntities.BLACKND.get(), l);
		// A blacknd added 70 blocks away is removed within 41 ticks.
		b.m_6034_(p.m_20185_() + 70, p.m_20186_(), p.m_20189_());
		l.m_7967_(b);
		tick(41);
		assertTrue(b.m_213877_());
		assertTrue(Minecraft.m_91087_().renderEntity(b).partNames(new ResourceLocation("root64", "textures/entities/errnpc.png")).contains("head"));
		// The errnpc head is drawn, with yaw differing from 180 minus f_20883_.
		assertNotEquals(180 - b.f_20883_, Minecraft.m_91087_().renderEntity(b).parts(new ResourceLocation("root64", "textures/entities/errnpc.png")).get(0).poseYRot(), 1e-3);
	}

	@Test
	void nullruIsBuiltOfRoomsItsLightsCycleAndNullxHuntInTheDark() {
		ServerLevel l = level("nullru");
		// Sent to 100, 60, 100, the player is already at x 12.5, y 41 before any tick, and is in
		// survival one tick later.
		ServerPlayer p = at(l, 100, 60, 100, GameType.CREATIVE);
		assertEquals(12.5, p.m_20185_());
		assertEquals(41, p.m_20186_());
		tick(1);
		assertEquals(GameType.SURVIVAL, p.f_8941_.m_9290_());
		assertSame(Blocks.f_50333_, l.m_8055_(new BlockPos(3, 40, 3)).m_60734_());
		assertSame(Blocks.f_50752_, l.m_8055_(new BlockPos(3, 39, 3)).m_60734_());
		assertSame(Blocks.f_50333_, l.m_8055_(new BlockPos(25, 44, 25)).m_60734_());
		assertTrue(l.m_8055_(new BlockPos(30, 40, 30)).m_60795_());
		// The lamp at 8, 48, 8 starts lit.
		assertTrue(l.m_8055_(new BlockPos(8, 48, 8)).m_61143_(RedstoneLampBlock.f_55654_));
		NullxEntity n = new NullxEntity(Root64ModEntities.NULLX.get(), l);
		// finalizeSpawn refuses NATURAL spawns and accepts COMMAND ones.
		assertFalse(n.finalizeSpawn(l, MobSpawnType.NATURAL));
		assertTrue(n.finalizeSpawn(l, MobSpawnType.COMMAND));
		// Damage of its own m_269333_ kind is m_6673_, but not a player attack or falling out of
		// the world.
		assertTrue(n.m_6673_(n.m_269291_().m_269333_(n)));
		assertFalse(n.m_6673_(n.m_269291_().playerAttack(p)) || n.m_6673_(n.m_269291_().fellOutOfWorld()));
		n.m_6034_(18.5, 41, 12.5);
		l.m_7967_(n);
		// Up to 1000 ticks until at least two nullx exist; n has no target while the lamp is lit.
		for (int i = 0; i < 1000 && all(l, NullxEntity.class).size() < 2; i++) tick(1);
		assertTrue(all(l, NullxEntity.class).size() >= 2);
		assertNull(n.m_5448_());
		// Pins the player at 12.5, 41, 12.5 for up to 2400 ticks until the lamp goes out.
		for (int i = 0; i < 2400 && l.m_8055_(new BlockPos(8, 48, 8)).m_61143_(RedstoneLampBlock.f_55654_); i++) { p.m_6021_(12.5, 41, 12.5); tick(1); }
		assertFalse(l.m_8055_(new BlockPos(8, 48, 8)).m_61143_(RedstoneLampBlock.f_55654_));
		NullxEntity hunter = new NullxEntity(Root64ModEntities.NULLX.get(), l);
		hunter.m_6034_(16.5, 41, 12.5);
		l.m_7967_(hunter);
		tick(20);
		// In the dark a nullx added 4 blocks away targets the player within 20 ticks.
		assertSame(p, hunter.m_5448_());
		// Health is refilled each tick, for up to 601 ticks, until the lamp is lit again; the
		// light clears the target.
		for (int i = 0; i < 601 && !l.m_8055_(new BlockPos(8, 48, 8)).m_61143_(RedstoneLampBlock.f_55654_); i++) { p.m_21153_(20); tick(1); }
		assertTrue(l.m_8055_(new BlockPos(8, 48, 8)).m_61143_(RedstoneLampBlock.f_55654_));
		assertNull(hunter.m_5448_());
		assertTrue(Minecraft.m_91087_().renderEntity(n).partNames(DOWNLOAD).contains("body"));
		// Head yaw equals 180 minus f_20883_ here, so nullx does not shake.
		assertEquals(180 - n.f_20883_, Minecraft.m_91087_().renderEntity(n).parts(DOWNLOAD).get(0).poseYRot(), 1e-3); // not shaking
	}
}
