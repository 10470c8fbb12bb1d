/*
 * Drives a started IntegratedServer tick by tick to check two entities. For EightEntity it checks
 * where the first one is placed, how it chases, digs, force-loads chunks, takes damage and shuts
 * down. For HashEntity it checks when it appears and how it reacts to being looked at. It also
 * checks the textures the client renderer draws both with. All tests share one server, the level
 * `ow` and the single player logged in by the static block, which `at` moves and resets rather
 * than logging in new players. `eight` clears every EightEntity before adding a fresh one, so each
 * test works with exactly one.
 */
package net.pelrira;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.pelrira.entity.EightEntity;
import net.pelrira.entity.HashEntity;
import net.pelrira.init.Root64ModEntities;
import org.junit.jupiter.api.Test;

class EightHashTest {
	static final IntegratedServer server = IntegratedServer.start();
	static final ServerLevel ow = server.m_129783_();
	/**
	 * Static fields and blocks run in textual order, so this query runs right after start and
	 * before the login and config change. It captures the EightEntity the world placed on its own;
	 * the first test expects exactly one, and fx, fy and fz throw if the list is empty.
	 */
	static final List<EightEntity> first = all(EightEntity.class);
	static final double fx = first.get(0).m_20185_(), fy = first.get(0).m_20186_(), fz = first.get(0).m_20189_();
	static { WildhunterController.WildhunterState.get(ow).setCooldown(ow, Integer.MAX_VALUE); // no wildhunter holds travel or chat
		server.login("Player"); Root64Config.SPEC.acceptConfig(java.util.Map.of("chancePercent", "0", "colorsChancePercent", "0")); }

	/**
	 * The box is 2e5 wide and 2e3 tall around the origin and covers every position these tests
	 * use, so this serves as an all-entities-of-this-class lookup on ow.
	 */
	static <T extends Entity> List<T> all(Class<T> c) { return ow.m_45976_(c, new AABB(-1e5, -1e3, -1e5, 1e5, 1e3, 1e5)); }

	/**
	 * Packs the first field of m_146902_() into the low 32 bits and the second into the high 32
	 * bits. The mask stops a negative first field from sign-extending over the high half. For
	 * example, fields -1 and 2 give 0x2FFFFFFFF; without the mask the result would be -1.
	 */
	static long key(Entity e) { return (long) e.m_146902_().f_45578_ & 0xFFFFFFFFL | (long) e.m_146902_().f_45579_ << 32; }

	static void tick(int n) { for (int i = 0; i < n; i++) server.tickServer(); }

	static EightEntity eight(double x, double y, double z) {
		// Removing every existing EightEntity first matters because the first test shows ow
		// refuses a second one while one exists; assertTrue then fails the test if the add is
		// still refused.
		all(EightEntity.class).forEach(Entity::m_146870_);
		EightEntity e = new EightEntity(Root64ModEntities.EIGHT.get(), ow);
		e.m_6034_(x, y, z);
		assertTrue(ow.m_7967_(e));
		return e;
	}

	static ServerPlayer at(double x, double y, double z, GameType mode) {
		// Always takes the first player in the server's list. Health is reset to 20 because
		// earlier tests may have hurt it.
		ServerPlayer player = server.m_6846_().m_11314_().get(0);
		player.m_8999_(ow, x, y, z, 0, 0);
		player.m_143403_(mode);
		player.m_21153_(20);
		return player;
	}

	@Test
	void eightIsPlacedOnceFarFromSpawnAndComesBackWhereItFell() {
		BlockPos s = ow.m_220360_();
		assertEquals(1, first.size());
		// Both horizontal offsets from the m_220360_ position must have a magnitude in [80, 120):
		// an offset of -95 passes, and 120 fails.
		for (double d : new double[]{Math.floor(fx) - s.m_123341_(), Math.floor(fz) - s.m_123343_()})
			assertTrue(Math.abs(d) >= 80 && Math.abs(d) < 120, "" + d);
		assertEquals(65, fy, 1e-6);
		// After removing it, a second LevelEvent.Load must not place another, so placement happens
		// only once.
		all(EightEntity.class).forEach(Entity::m_146870_);
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(ow));
		assertTrue(all(EightEntity.class).isEmpty());
		EightEntity e = eight(300.5, 64, 300.5);
		assertFalse(ow.m_7967_(new EightEntity(Root64ModEntities.EIGHT.get(), ow)));
		// After the killing blow exactly one EightEntity is alive: a new instance, not e, standing
		// at the exact position e died.
		e.m_6469_(e.m_269291_().genericKill(), 1000);
		List<EightEntity> now = all(EightEntity.class).stream().filter(Entity::m_6084_).toList();
		assertEquals(1, now.size());
		assertNotSame(e, now.get(0));
		assertEquals(e.m_20182_(), now.get(0).m_20182_());
	}

	@Test
	void eightChasesNearStalksFarHitsAndOnlyTheKillHurtsIt() {
		ServerPlayer player = at(0.5, 64, 0.5, GameType.CREATIVE);
		// The player starts creative 8 blocks away; within 21 ticks it becomes the target, the
		// speed attribute reads 0.55 and the player is switched to survival.
		EightEntity e = eight(8.5, 64, 0.5);
		tick(21);
		assertSame(player, e.m_5448_());
		assertEquals(0.55, e.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
		assertEquals(GameType.SURVIVAL, player.f_8941_.m_9290_());
		player.m_21153_(20);
		// Zeroing f_19802_ lets the next hit land; the loop stops on the first tick that health
		// drops below 20, or after 20 ticks.
		player.f_19802_ = 0;
		for (int i = 0; i < 20 && player.m_21223_() >= 20; i++) tick(1);
		assertTrue(player.m_21223_() < 20);
		long chunk = key(e);
		assertTrue(ow.getForcedChunks().contains(chunk));
		// With the player 40 blocks away the speed drops to 0.11.
		at(e.m_20185_() + 40, 64, e.m_20189_(), GameType.SURVIVAL);
		tick(1);
		assertEquals(0.11, e.m_21051_(Attributes.f_22279_).getValue(), 1e-9);
		// Dropped to y -75, one tick brings it within a block of 15 above the player.
		e.m_6034_(e.m_20185_(), -75, e.m_20189_());
		tick(1);
		assertEquals(player.m_20186_() + 15, e.m_20186_(), 1.0);
		tick(1);
		assertFalse(ow.getForcedChunks().contains(chunk)); // moved on: the old chunk is let go
		assertTrue(ow.getForcedChunks().contains(key(e)));
		// Neither falling out of the world nor a hit from the player is accepted, so health stays
		// at 100.
		assertFalse(e.m_6469_(e.m_269291_().fellOutOfWorld(), 50));
		assertFalse(e.m_6469_(e.m_269291_().m_269333_(player), 50));
		assertEquals(100, e.m_21223_());
		e.m_146870_();
		// Discarding it releases the chunk it was holding.
		assertFalse(ow.getForcedChunks().contains(key(e)));
	}

	static boolean within(int ticks, java.util.function.BooleanSupplier c) {
		// Checks the condition before each tick, so no tick runs once it holds. For example, a
		// condition true after 3 ticks costs 3 ticks; the final check gives the result after the
		// limit.
		for (int i = 0; i < ticks && !c.getAsBoolean(); i++) tick(1);
		return c.getAsBoolean();
	}

	static void stone(BlockPos at, int r) {
		// Fills a (2r+1) by (2r+1) square at the height of `at`: r 0 sets one block, r 1 a 3x3.
		for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) ow.m_7731_(at.m_7918_(x, 0, z), Blocks.f_50069_.m_49966_(), 3);
	}

	@Test
	void eightDigsUpDownAndThroughAWallTowardItsTarget() {
		EightEntity e = eight(600.5, 64, 0.5);
		// The player stands on this single stone at y 79, 16 blocks above e.
		stone(new BlockPos(600, 79, 0), 0);
		at(600.5, 80, 0.5, GameType.SURVIVAL);
		tick(21);
		BlockPos ceiling = e.m_20183_().m_6630_(4);
		// A 3x3 stone ceiling 4 blocks above e's block; e must end up above it within 60 ticks.
		stone(ceiling, 1);
		EightEntity up = e;
		assertTrue(within(60, () -> up.m_20186_() > ceiling.m_123342_()));
		EightEntity down = eight(700.5, 64, 0.5);
		at(700.5, 58, 0.5, GameType.SURVIVAL);
		// Here the player is 6 blocks below and the two blocks at y 58 and 59 are replaced with
		// f_50016_; e must get below y 63.
		ow.m_7731_(new BlockPos(700, 58, 0), Blocks.f_50016_.m_49966_(), 3);
		ow.m_7731_(new BlockPos(700, 59, 0), Blocks.f_50016_.m_49966_(), 3);
		assertTrue(within(60, () -> down.m_20186_() < 63));
		e = eight(800.5, 64, 0.5);
		ServerPlayer player = at(806.5, 64, 0.5, GameType.SURVIVAL);
		player.m_21051_(Attributes.f_22276_).m_22100_(1000); // lives through the hits
		player.m_21153_(1000);
		// Builds a wall 3 high (y 64 to 66) and 11 wide (z -5 to 5) at x 802, between e at 800.5
		// and the player at 806.5.
		for (int y = 64; y < 67; y++) for (int z = -5; z < 6; z++) ow.m_7731_(new BlockPos(802, y, z), Blocks.f_50069_.m_49966_(), 3);
		EightEntity wall = e;
		// e must get past x 803, beyond the wall, then within 2.5 blocks of the player.
		assertTrue(within(60, () -> wall.m_20185_() > 803));
		assertTrue(within(60, () -> wall.m_20270_(player) < 2.5));
		tick(20);
		assertEquals(64, wall.m_20186_(), 1e-6); // by its target it clears its way, not the ground under it
		assertSame(player, e.m_5448_());
		// Moving the player into the m_129880_(Level.f_46429_) level clears the target after one
		// tick.
		player.m_8999_(server.m_129880_(Level.f_46429_), 0.5, 64, 0.5, 0, 0);
		tick(1);
		assertNull(e.m_5448_());
	}

	@Test
	void eightShutsDownWhenItsCountdownRunsOut() {
		EightEntity e = eight(-600.5, 64, 0.5);
		int n = 0;
		// Keeps the player 30 blocks toward -x of e every tick, for up to 6100 ticks, until e
		// reports m_20145_.
		for (; n < 6100 && !e.m_20145_(); n++) {
			at(e.m_20185_() - 30, 64, e.m_20189_(), GameType.SURVIVAL);
			tick(1);
		}
		tick(1);
		assertTrue(e.m_20145_());
		double x = e.m_20185_();
		// For the next 1189 ticks e stays within a block of x, and 15 ticks later, 1204 after the
		// check, it no longer reports m_20145_.
		tick(1189);
		assertEquals(x, e.m_20185_(), 1);
		tick(15);
		assertFalse(e.m_20145_());
	}

	@Test
	void hashAppearsAtNightNearAWeakPlayerFreezesUnwatchedAndFades() {
		// With no EightEntity around and the player at health 10, no HashEntity appears in 201
		// ticks at day time 1000, but one must within 101 ticks at 14000.
		all(EightEntity.class).forEach(Entity::m_146870_);
		ServerPlayer player = at(1000.5, 64, 0.5, GameType.CREATIVE);
		player.m_21153_(10);
		ow.setDayTime(1000);
		tick(201);
		assertTrue(all(HashEntity.class).isEmpty());
		ow.setDayTime(14000);
		for (int i = 0; i < 101 && all(HashEntity.class).isEmpty(); i++) tick(1);
		HashEntity h = all(HashEntity.class).get(0);
		double d = h.m_20270_(player);
		// It must appear 19 to 36 blocks away, standing on a block that is not m_60795_.
		assertTrue(d >= 19 && d <= 36, "" + d);
		assertFalse(ow.m_8055_(h.m_20183_().m_7495_()).m_60795_());
		player.m_7618_(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES, h.m_146892_());
		double before = h.m_20270_(player);
		// Each render runs before a tick; while the player looks straight at its eyes it reports
		// m_20145_ and ends closer than before.
		for (int i = 0; i < 20; i++, tick(1)) Minecraft.m_91087_().renderEntity(h);
		assertTrue(h.m_20145_());
		assertTrue(h.m_20270_(player) < before);
		// Turning the player 180 degrees away; after two ticks its x must not change over the next
		// ten.
		player.m_146922_(player.m_146908_() + 180);
		tick(2);
		double x = h.m_20185_();
		ResourceLocation tex = new ResourceLocation("root64", "textures/entities/hash.png");
		float[] arm = new float[10];
		// tick(1) runs after each render, so arm[i] is sampled once per tick and arm[9] minus
		// arm[8] spans exactly one tick.
		for (int i = 0; i < 10; i++, tick(1)) arm[i] = Minecraft.m_91087_().renderEntity(h).parts(tex).get(2).xRot();
		assertFalse(h.m_20145_());
		assertEquals(x, h.m_20185_(), 1e-6);
		assertEquals(Math.toRadians(6), Math.abs(arm[9] - arm[8]), 1e-4); // standing, it walks on: 6 degrees a tick
		assertNotEquals(180 - h.f_20883_, Minecraft.m_91087_().renderEntity(h).parts(tex).get(0).poseYRot(), 1e-3); // shaking
		// Moved to 5 blocks from the player, it switches the player to survival within a tick.
		h.m_6034_(player.m_20185_() + 5, 64, 0.5);
		tick(1);
		assertEquals(GameType.SURVIVAL, player.f_8941_.m_9290_());
		// A hit from the player is refused, but falling out of the world is taken; after 6000 more
		// ticks it is removed.
		assertFalse(h.m_6469_(h.m_269291_().m_269333_(player), 5));
		assertTrue(h.m_6469_(h.m_269291_().fellOutOfWorld(), 5));
		tick(6000);
		assertTrue(h.m_213877_());
	}

	@Test
	void eightIsDrawnWithThePlayerSkinAndABlackHead() {
		// Only head and hat may use black_concrete, in that order; the body parts use the player's
		// default skin.
		EightEntity e = eight(5, 64, 5);
		Minecraft mc = Minecraft.m_91087_();
		RecordingBufferSource buf = mc.renderEntity(e);
		ResourceLocation black = new ResourceLocation("minecraft", "textures/block/black_concrete.png");
		assertEquals(List.of("head", "hat"), buf.partNames(black));
		String skin = (mc.f_91074_.m_20148_().hashCode() & 1) == 1 ? "slim/alex" : "wide/steve"; // the default skin of the player's UUID
		List<String> body = buf.partNames(new ResourceLocation("minecraft", "textures/entity/player/" + skin + ".png"));
		assertTrue(body.contains("body") && body.contains("jacket") && !body.contains("head") && !body.contains("hat"), "" + body);
		// After m_6842_(true), no part is drawn with the black texture.
		e.m_6842_(true);
		assertTrue(mc.renderEntity(e).partNames(black).isEmpty());
	}
}
