/*
 * Tests ColorsEntity on an integrated server with one player. It covers where one appears and
 * which of two survives, how a calm one hides on the ground out of the player's view, how a
 * 20-tick stare angers it so it rises, closes in and drops the player far below the world, what
 * the client renders and hears, and how riding is affected. colors() resets the config and removes
 * every non-player entity, so each test starts from the same state.
 */
package net.pelrira;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.arguments.EntityAnchorArgument.Anchor;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.pelrira.entity.ColorsEntity;
import net.pelrira.init.Root64ModEntities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ColorsTest {
	static IntegratedServer server;
	static ServerLevel ow;
	static Minecraft mc = Minecraft.m_91087_();

	@BeforeAll
	static void boot() {
		server = IntegratedServer.start();
		server.login("Player");
		ow = server.m_129783_();
		WildhunterController.WildhunterState.get(ow).setCooldown(ow, Integer.MAX_VALUE); // no wildhunter holds travel or chat
	}

	static ServerPlayer p() { return server.m_6846_().m_11314_().get(0); }

	static void ticks(int n) { for (int i = 0; i < n; i++) server.tickServer(); }

	/**
	 * Places the entity at the player's x and z plus the offsets, at a fixed y of 64, then adds it
	 * to the overworld.
	 */
	static <T extends Entity> T put(T e, double dx, double dz) {
		e.m_6034_(p().m_20185_() + dx, 64, p().m_20189_() + dz);
		ow.m_7967_(e);
		return e;
	}

	/**
	 * Sets chancePercent to 0 and colorsChancePercent to chance, clears all non-player entities
	 * and calls m_146926_(-90) on the player. A non-zero dx spawns one ColorsEntity dx blocks
	 * along x; dx 0 returns null and leaves spawning to the chance roll.
	 */
	static ColorsEntity colors(double dx, String chance) {
		Root64Config.SPEC.acceptConfig(Map.of("chancePercent", "0", "colorsChancePercent", chance));
		for (Entity e : ow.getEntitiesList()) if (!(e instanceof ServerPlayer)) e.m_146870_();
		p().m_146926_(-90);
		return dx == 0 ? null : put(new ColorsEntity(Root64ModEntities.COLORS.get(), ow), dx, 0);
	}

	/**
	 * The player is re-aimed at the entity before every server tick, so n counts the ticks spent
	 * looking.
	 */
	static void stare(ColorsEntity c, int n) {
		for (int i = 0; i < n; i++) {
			p().m_7618_(Anchor.EYES, c.m_20182_());
			server.tickServer();
		}
	}

	/**
	 * Finds ColorsEntity instances anywhere within ±10000 in x and z and y -100 to 400.
	 */
	static List<ColorsEntity> all() { return ow.m_45976_(ColorsEntity.class, new AABB(-1e4, -100, -1e4, 1e4, 400, 1e4)); }

	/**
	 * Horizontal distance only; offsets of 3 and 4 give 5.
	 */
	static double flat(Entity a, Entity b) { return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_()); }

	/**
	 * Matches a playing client sound whose path is exactly "come".
	 */
	static boolean come() { return mc.m_91106_().getPlayingSounds().stream().anyMatch(s -> s.getLocation().getPath().equals("come")); }

	@Test
	void appearsFortyOffFloatsUnhurtOfTwoTheNewerGoes() {
		// At a 100% chance with none placed, 20 ticks produce one, which must stand 40 ± 1 blocks
		// away horizontally. A second one put at (60, 60) is the one gone 40 ticks later. The
		// first floats at y 65 and rejects 5 points of player-attack damage.
		colors(0, "100");
		ticks(20);
		ColorsEntity c = all().get(0), newer = put(new ColorsEntity(Root64ModEntities.COLORS.get(), ow), 60, 60);
		assertEquals(40.0, flat(c, p()), 1.0);
		ticks(40);
		assertEquals(1, all().size());
		assertTrue(newer.m_213877_() && !c.m_213877_());
		assertEquals(65.0, c.m_20186_());
		assertFalse(c.m_6469_(p().m_269291_().playerAttack(p()), 5));
	}

	/**
	 * Builds walls where |x| or |z| is 2, plus a roof at y 4, around at, leaving the 3×3 inside
	 * and the floor open. Passing the f_50016_ state removes the shell again.
	 */
	static void box(BlockPos at, net.minecraft.world.level.block.state.BlockState s) {
		for (int x = -2; x <= 2; x++) for (int y = 0; y <= 4; y++) for (int z = -2; z <= 2; z++)
			if (Math.abs(x) == 2 || Math.abs(z) == 2 || y == 4) ow.m_7731_(at.m_7918_(x, y, z), s, 3);
	}

	/**
	 * Requires a horizontal distance between 20 and 60, feet exactly on a block boundary with that
	 * cell passing m_60795_ and the cell below passing m_60804_, and m_142582_ toward the player
	 * to be false.
	 */
	static void hidden(ColorsEntity c) {
		BlockPos feet = c.m_20183_();
		assertEquals(40, flat(c, p()), 20);
		assertTrue(c.m_20186_() == feet.m_123342_() && ow.m_8055_(feet).m_60795_() && ow.m_8055_(feet.m_7495_()).m_60804_(ow, feet.m_7495_())); // stands on the ground
		assertFalse(c.m_142582_(p()));
	}

	@Test
	void calmItHidesOutOfSightOnGroundRetryingEveryTenTicks() {
		ColorsEntity c = colors(10, "0");
		// Three ticks show a calm one staying exactly 10 away. Once the player is boxed in, 10
		// ticks are enough for it to move to a hidden spot.
		ticks(3);
		assertEquals(10.0, flat(c, p()), 1e-6);
		BlockPos at = p().m_20183_();
		box(at, Blocks.f_50069_.m_49966_());
		ticks(10);
		hidden(c);
		box(at, Blocks.f_50016_.m_49966_());
		net.minecraft.world.phys.Vec3 was = p().m_20182_();
		// at negative x and z, where the ground steps up and down from one x to the next, the spot it checks is the one it takes
		p().m_6021_(-1000.5, 64, -1000.5);
		// Only every second x column at y 63 is set to f_50016_ across a 101×101 area, keeping the
		// 7×7 centre. Each of the ten rounds puts the entity back 10 blocks east and allows 81
		// ticks.
		for (int x = -50; x <= 50; x += 2) for (int z = -50; z <= 50; z++)
			if (Math.abs(x) > 3 || Math.abs(z) > 3) ow.m_7731_(new BlockPos(-1000 + x, 63, -1000 + z), Blocks.f_50016_.m_49966_(), 3);
		box(p().m_20183_(), Blocks.f_50069_.m_49966_());
		for (int i = 0; i < 10; i++) {
			c.m_6034_(p().m_20185_() + 10, 64, p().m_20189_());
			ticks(81);
			hidden(c);
		}
		box(p().m_20183_(), Blocks.f_50016_.m_49966_());
		p().m_6021_(was.f_82479_, was.f_82480_, was.f_82481_);
	}

	@Test
	void aStareAngersItThenItHoversClosesInAndVoidsThePlayer() {
		ColorsEntity c = colors(30, "0");
		// Nineteen ticks of staring leave it calm and the twentieth angers it. At that point y
		// reads 109, which is 45 above the 64 it was placed at.
		stare(c, 19);
		assertFalse(c.isAngry());
		stare(c, 1);
		assertTrue(c.isAngry());
		assertEquals(109.0, c.m_20186_(), 1e-6);
		ticks(10);
		// Ten ticks later its distance is 27.5 instead of 30, a closing speed of 0.25 blocks a
		// tick.
		assertEquals(1, c.getColorState());
		assertEquals(27.5, flat(c, p()), 0.3);
		ServerPlayer p = p();
		// Up to 200 ticks are allowed for it to be removed. The player must then be below y -4000,
		// and m_21224_ must be true after 60 more ticks.
		for (int i = 0; i < 200 && !c.m_213877_(); i++) server.tickServer();
		assertTrue(p.m_20186_() < -4000);
		ticks(60);
		assertTrue(p.m_21224_());
	}

	@Test
	void clientAngryOneHoldsPlayerTurnsViewOnceSoundsShowsColour() {
		// At 100 blocks a calm one renders download.png. After the stare, the test calls
		// m_146926_(-90) and sets mc.keys.f_108567_ to 1. One client tick must start the come
		// sound, read 0 from the client player's f_108618_.f_108567_, and leave the pitch near
		// -24, roughly the upward angle to an entity 100 away and about 44 higher.
		ColorsEntity c = colors(100, "0");
		String dir = "textures/entities/";
		assertEquals(dir + "download.png", mc.renderEntity(c).textures().iterator().next().getPath());
		stare(c, 20);
		p().m_146926_(-90);
		mc.keys.f_108567_ = 1;
		mc.tick();
		assertTrue(come());
		assertEquals(0.0F, mc.f_91074_.f_108618_.f_108567_);
		assertEquals(-24.0F, mc.f_91074_.m_146909_(), 1.0F);
		mc.tick();
		p().m_146926_(-90);
		// Setting -90 again and ticking leaves the pitch at -90, so the view is turned only once.
		mc.tick();
		assertEquals(-90.0F, mc.f_91074_.m_146909_());
		for (String name : new String[]{"red", "green"}) {
			ticks(10);
			assertEquals(dir + name + ".png", mc.renderEntity(c).textures().iterator().next().getPath());
		}
		// After removal the sound stops and the field reads 1 again. The key field is reset to 0
		// so later tests start clean.
		c.m_146870_();
		server.tickServer();
		mc.tick();
		assertFalse(come());
		assertEquals(1.0F, mc.f_91074_.f_108618_.f_108567_);
		mc.keys.f_108567_ = 0;
	}

	@Test
	void noMobOrPlayerByAngryOneRidesVehiclesByMobsBreak() {
		// While calm, the entity cannot mount and the player can, and one tick removes the boat
		// and cart placed near the entity but not the player's boat. Once angry, the player is off
		// its mount and cannot get back on.
		ColorsEntity c = colors(50, "0");
		Entity boat = put(EntityType.BOAT.m_20615_(ow), 50, 2), cart = put(EntityType.MINECART.m_20615_(ow), 52, 0), mine = put(EntityType.BOAT.m_20615_(ow), 0, 2);
		assertFalse(c.startRiding(mine));
		assertTrue(p().startRiding(mine));
		server.tickServer();
		assertTrue(boat.m_213877_() && cart.m_213877_() && !mine.m_213877_());
		stare(c, 20);
		assertTrue(c.isAngry() && !p().m_20159_());
		assertFalse(p().startRiding(mine));
	}
}
