/*
 * Tests the mod's dimensions on one integrated server: chunk-by-chunk building around players,
 * arrival points, rules in the stairs and the whiteroom, client sky, fog and sound, the ten-minute
 * return to the overworld, and where deaths lead. The shared local player is parked in the_stairs,
 * and each test logs its own players in and out. The meter is emptied before every test. has() is
 * the main checker: blocks, each followed by coordinate triples expected to hold that block.
 */
package net.pelrira;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.*;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.pelrira.entity.EightEntity;
import net.pelrira.init.Root64ModEntities;
import org.junit.jupiter.api.*;

class DimensionsTest {
	static final String[] DIMS = {"root_64_dim", "opening_9154_dim", "mindvoiddim", "the_stairs", "whiteroom", "watervoid"};
	static IntegratedServer server;
	static ServerPlayer local;
	static ServerLevel ow;

	/**
	 * Writes the config file before starting so the server loads this chancePercent with
	 * colorsChancePercent 0, then deletes the file. boot(0) turns off chunk falling.
	 */
	static IntegratedServer boot(int chance) throws Exception {
		Path cfg = Path.of("config/root64-common.toml");
		Files.createDirectories(cfg.getParent());
		Files.writeString(cfg, "chancePercent = " + chance + "\ncolorsChancePercent = 0\n");
		IntegratedServer s = IntegratedServer.start();
		Files.delete(cfg);
		WildhunterController.WildhunterState.get(s.m_129783_()).setCooldown(s.m_129783_(), Integer.MAX_VALUE); // no wildhunter holds travel or chat
		return s;
	}

	@BeforeAll
	static void boot() throws Exception {
		server = boot(0);
		ow = server.m_129783_();
		local = server.login("Player");
		local.m_8999_(lvl(DIMS[3]), 0, 0, 0, 0, 0);
	}

	@BeforeEach
	void emptyTheMeter() { CorruptionMeterSystem.set(ow, 0); } // the shared meter, full, would kill whichever player tips it

	static ServerLevel lvl(String name) { return server.m_129880_(StartTest.dim(name)); }

	static void tick(int n) { for (int i = 0; i < n; i++) server.tickServer(); }

	static BlockPos p(int x, int y, int z) { return new BlockPos(x, y, z); }

	static Block at(Level l, int x, int y, int z) { return l.m_8055_(p(x, y, z)).m_60734_(); }

	/**
	 * has(l, A, 1,2,3, 4,5,6, B, 7,8,9) expects A at the first two positions and B at the third.
	 * Coordinates before any block are compared with null. The failure message is the array index
	 * of the z value.
	 */
	static void has(Level l, Object... a) {
		Object b = null;
		for (int i = 0; i < a.length; i++) if (a[i] instanceof Block) b = a[i]; else assertEquals(b, at(l, (int) a[i], (int) a[++i], (int) a[++i]), "" + i);
	}

	static String last(ServerPlayer p) { return p.receivedMessages.get(p.receivedMessages.size() - 1).getString(); }

	/**
	 * Reads the given line of the sign at (x, 2, z).
	 */
	static String sign(Level l, int x, int z, int line) { return ((SignBlockEntity) l.m_7702_(p(x, 2, z))).m_277142_().getMessage(line).getString(); }

	@Test
	void eachIsBuiltAroundThePlayerNearestFirstAndOnce() {
		// After one tick at (5000, 100, 5000), one column is sampled per chunk over the 5×5 chunks
		// around the player's chunk (5000/16 floors to 312), at each dimension's marker height.
		// perTick is how many must already be built: 25 for the stairs, only the player's own
		// chunk for watervoid.
		int[] perTick = {8, 16, 8, 25, 16, 1}, marker = {0, 70, 70, 39, 0, 0};
		ServerPlayer[] ps = new ServerPlayer[6];
		for (int i = 0; i < 6; i++) {
			ServerLevel l = lvl(DIMS[i]);
			(ps[i] = server.login("B" + i)).m_8999_(l, 0, 0, 0, 0, 0);
			ps[i].m_8999_(l, 5000, 100, 5000, 0, 0);
			tick(1);
			int n = 0;
			for (int x = 4968; x <= 5032; x += 16) for (int z = 4968; z <= 5032; z += 16) if (at(l, x, marker[i], z) != f_50016_) n++;
			assertEquals(perTick[i], n, DIMS[i]);
			ps[i].m_8999_(l, 0.5, 100, 0.5, 0, 0);
		}
		// The cell at (3, 1, 3) in root_64_dim is emptied before the 300 ticks and must still be
		// empty afterwards, which shows an already built chunk is not built again.
		ServerLevel root = lvl(DIMS[0]), o = lvl(DIMS[1]), m = lvl(DIMS[2]), s = lvl(DIMS[3]), wr = lvl(DIMS[4]), w = lvl(DIMS[5]);
		root.m_7731_(p(3, 1, 3), f_50016_.m_49966_(), 2);
		tick(300);
		has(root, f_50016_, 3, 1, 3, 0, 13, 0, 4, 11, -4, f_50652_, 3, 5, 3, 3, 205, 3);
		has(o, f_50080_, 3, 70, 3, f_50440_, 8, 71, -8, 8, 131, -8, f_49999_, 8, 132, -8, f_50050_, 10, 75, -8);
		has(m, f_50497_, 8, 70, 8, 8, 79, 8, f_50343_, 8, 71, 8, 8, 80, 8);
		// The `&& ++n > 0` pattern counts matches without changing the condition. At least one
		// chest dead end, one stair spot and one door must appear in the 20×20 cells of 16 blocks.
		int chests = 0, stairs = 0, doors = 0;
		for (int x = -160; x < 160; x += 16) for (int z = -160; z < 160; z += 16) {
			if (at(m, x + 8, 71, z + 8) == f_50087_ && ++chests > 0) // a dead end: one way in
				assertEquals(1, Collections.frequency(List.of(at(m, x + 8, 71, z) == f_50484_, at(m, x, 71, z + 8) == f_50484_, at(m, x + 8, 71, z + 15) == f_50016_, at(m, x + 15, 71, z + 8) == f_50016_), true));
			if (at(m, x + 8, 75, z + 8) == f_50283_ && ++stairs > 0) has(m, f_50413_, x + 9, 71, z + 8, x + 9, 71, z + 9, x + 8, 72, z + 9);
			// A door on a cell's north edge, away from the origin cell, needs a second door above
			// it and two air cells on the far side.
			if ((x | z) != 0 && at(m, x + 8, 71, z) == f_50484_ && ++doors > 0) has(m, f_50484_, x + 8, 72, z, f_50016_, x + 8, 71, z - 1, x + 8, 72, z - 1);
		}
		assertTrue(chests * stairs * doors > 0);
		has(s, f_50752_, 7, 39, 7, f_50440_, 7, 40, 7, f_49994_, 0, 40, 0, 2, 40, -2, f_152481_, 0, 40, 3, 0, 40, 49, f_50284_, 1, 41, 50, -4, 51, 60);
		has(s, f_50333_, 1, 41, 51, f_50283_, 5, 51, 60, 5, 52, 60, f_50386_, -5, 53, 60);
		int leaves = 0;
		// Walks a 9×9×9 cube through one index: x = i%9, y = 41 + i/81, z = 6 + i/9%9; i = 100
		// gives (1, 42, 8). Every leaves block there must have f_54419_ set, and more than nine
		// must exist.
		for (int i = 0; i < 729; i++) if ((Object) s.m_8055_(p(i % 9, 41 + i / 81, 6 + i / 9 % 9)) instanceof BlockState b && b.m_60734_() instanceof LeavesBlock && ++leaves > 0) assertTrue(b.m_61143_(LeavesBlock.f_54419_));
		assertTrue(leaves > 9);
		for (int y = 41; y < 48; y++) s.m_7731_(p(5, y, 10), f_50016_.m_49966_(), 2); // a tree row's trunk is cut: chunks built far along the row leave it so
		// Moving a player 1000 blocks along the row builds new chunks, and the trunk cell cut at
		// (5, 41, 10) must stay empty.
		ps[3].m_8999_(s, 1000.5, 41, 20.5, 0, 0);
		tick(1);
		has(s, f_50016_, 5, 41, 10);
		has(w, f_50652_, 0, 1, 0, 0, 8, 0, f_49990_, 0, 9, 0, 0, 60, 0, f_50016_, 0, 61, 0);
		has(wr, f_50542_, 8, 1, 8, 24, 100, 136, f_50705_, 0, 2, 0, 470, 2, -122, 474, 6, -118, f_50016_, 472, 3, -122, 472, 4, -121, f_50154_, 0, 3, -3, 40, 2, -152, 40, 3, -152, f_50377_, -184, 2, 56, -181, 6, 56, -182, 2, 56, f_50440_, 102, 2, 438, f_49999_, 104, 3, 440);
		// Slot 13 of the chest at (456, 2, 216) must hold an f_42614_ item carrying the given
		// title tag.
		var book = ((ChestBlockEntity) wr.m_7702_(p(456, 2, 216))).m_8020_(13);
		assertEquals(List.of(Items.f_42614_, "ifyoureadingdisyougay"), List.of(book.m_41720_(), book.getTag().m_128461_("title")));
		assertEquals("we will be free,eventually", sign(wr, -216, -72, 0) + sign(wr, -216, -72, 1));
		assertEquals("B4", sign(wr, -312, -264, 0));
		for (var p : ps) server.logout(p);
	}

	@Test
	void arrivingPutsThePlayerAtTheArrivalPoint() {
		ServerPlayer p = server.login("A");
		// Only the first five dimensions are checked. Each arrival from (30, 100, -30) lands on
		// fixed coordinates, such as (0.5, 12, 0.5) in root_64_dim.
		double[] y = {12, 71, 71, 41, 4}, xz = {0.5, 4.5, 8.5, 0.5, 0.5};
		for (int i = 0; i < 5; i++) {
			p.m_8999_(lvl(DIMS[i]), 30, 100, -30, 0, 0);
			assertEquals(List.of(xz[i], y[i], xz[i]), List.of(p.m_20185_(), p.m_20186_(), p.m_20189_()));
			tick(1); // built around it, it stands in no solid block
			// Neither the feet cell nor the head cell may pass m_60804_ once the area is built.
			for (BlockPos b : List.of(p((int) xz[i], (int) y[i], (int) xz[i]), p((int) xz[i], (int) y[i] + 1, (int) xz[i])))
				assertFalse(lvl(DIMS[i]).m_8055_(b).m_60804_(lvl(DIMS[i]), b), DIMS[i]);
		}
		server.logout(p);
	}

	@Test
	void theStairsKeepThePlayerInSurvivalWithoutMobsOrQuitting() {
		ServerPlayer p = server.login("S");
		// The player starts in creative mode. Entering the stairs must give three effects, switch
		// to survival and send "err.root".
		p.m_143403_(GameType.CREATIVE);
		ServerLevel s = lvl(DIMS[3]);
		p.m_8999_(s, 0, 0, 0, 0, 0);
		tick(1);
		assertTrue(p.hasEffect(MobEffects.f_19591_) && p.hasEffect(MobEffects.f_19607_) && p.hasEffect(MobEffects.f_19608_));
		assertEquals(List.of(GameType.SURVIVAL, "err.root"), List.of(p.f_8941_.m_9290_(), last(p)));
		Pig pig = new Pig(EntityType.PIG, s);
		// A natural spawn is refused, adding the pig fails, and the pig ends up removed.
		assertFalse(pig.finalizeSpawn(s, MobSpawnType.NATURAL));
		assertFalse(s.m_7967_(pig));
		assertTrue(pig.m_213877_());
		var mc = Minecraft.m_91087_();
		local.m_8999_(s, 0, 0, 0, 0, 0);
		mc.tick();
		Language english = Language.getInstance();
		// The language is swapped only while the pause screen is built and then restored. The
		// three buttons must read active, active, inactive.
		Language.inject(new Language(Map.of("menu.returnToMenu", "Speichern und zum Titelbildschirm")));
		mc.m_91152_(new PauseScreen(true));
		Language.inject(english);
		assertEquals(List.of(true, true, false), mc.f_91080_.children().stream().map(b -> ((Button) b).f_93623_).toList());
		mc.m_91152_(null);
		server.logout(p);
	}

	@Test
	void theWhiteroomRefusesSleepAndMobs() {
		ServerPlayer p = server.login("W");
		ServerLevel wr = lvl(DIMS[4]);
		p.m_8999_(wr, 0, 0, 0, 0, 0);
		tick(1); // the starting house is built; its bed's head lies south of its foot
		assertEquals(List.of(Direction.SOUTH, Direction.SOUTH), List.of(wr.m_8055_(p(-1, 3, -1)).m_61143_(BedBlock.f_54117_), wr.m_8055_(p(-1, 3, -2)).m_61143_(BedBlock.f_54117_)));
		// Using the bed must leave the player awake with a refusal message.
		p.useItemOn(InteractionHand.MAIN_HAND, p(-1, 3, -1), Direction.UP);
		assertEquals(List.of(false, "You cannot rest here."), List.of(p.isSleeping(), last(p)));
		Pig pig = new Pig(EntityType.PIG, wr);
		assertFalse(wr.m_7967_(pig));
		// A pig refused by m_7967_ but added through addEntity is still gone one tick later.
		wr.addEntity(pig);
		tick(1);
		assertTrue(pig.m_213877_());
		server.logout(p);
	}

	@Test
	void theClientGetsSkiesFogAndSilence() {
		// Every dimension must get its own special-effects object instead of the overworld's.
		for (String d : DIMS) assertNotSame(DimensionSpecialEffects.forType(new ResourceLocation("overworld")), DimensionSpecialEffects.forType(new ResourceLocation("root64", d)), d);
		var mc = Minecraft.m_91087_();
		local.m_8999_(lvl(DIMS[1]), 0, 0, 0, 0, 0);
		mc.tick();
		// Fog starts at a sixth of its end distance in opening_9154_dim. In root_64_dim it starts
		// at 0.8 of the end distance, with the f_82478_ colour.
		assertEquals(1 / 6.0, mc.fogStart / mc.fogEnd, 1e-6);
		local.m_8999_(lvl(DIMS[0]), 0, 0, 0, 0, 0);
		mc.tick();
		assertEquals(0.8, mc.fogStart / mc.fogEnd, 1e-6);
		assertEquals(net.minecraft.world.phys.Vec3.f_82478_, mc.fogColor);
		for (SoundSource src : new SoundSource[]{SoundSource.MUSIC, SoundSource.BLOCKS}) {
			var sound = new SimpleSoundInstance(SoundEvents.f_11942_, src, 1, 1, RandomSource.m_216327_(), 0, 0, 0);
			mc.m_91106_().m_120367_(sound);
			// In root_64_dim only the BLOCKS copy of the same sound may play; the MUSIC copy is
			// held back.
			assertEquals(src == SoundSource.BLOCKS, mc.m_91106_().isActive(sound));
		}
		// Puts the shared player back where the other tests expect it.
		local.m_8999_(lvl(DIMS[3]), 0, 0, 0, 0, 0);
	}

	@Test
	void tenMinutesInOneLeadToTheBedOrWorldSpawnOnSafeGround() {
		ServerLevel s = lvl(DIMS[3]);
		var bed = server.login("T1");
		var world = server.login("T2");
		// The column under the saved respawn spot is emptied from -64 to 63, so arriving there at
		// y 64 would leave no block beneath the player.
		for (int y = -64; y < 64; y++) ow.m_7731_(p(300, y, 300), f_50016_.m_49966_(), 2);
		bed.setRespawnPosition(Level.f_46428_, p(300, 64, 300));
		bed.m_8999_(s, 0, 0, 0, 0, 0);
		world.m_8999_(s, 0, 0, 0, 0, 0);
		// Ten minutes are 10 × 60 × 20 = 12000 ticks. After 11999 the player is still in the
		// stairs, and the next tick sends both players back.
		tick(11999);
		assertEquals(s, bed.m_9236_());
		tick(1);
		safe(bed, 300, 300);
		safe(world, 0, 0);
		server.logout(bed);
		server.logout(world);
	}

	static void safe(ServerPlayer p, int x, int z) {
		int y = (int) p.m_20186_();
		// Requires the overworld, a position centred on the block at x + 0.5 and z + 0.5, a
		// non-air block below, and air at the feet and the head.
		assertEquals(List.of(ow, x + 0.5, z + 0.5, false, f_50016_, f_50016_), List.of(p.m_9236_(), p.m_20185_(), p.m_20189_(), at(ow, x, y - 1, z) == f_50016_, at(ow, x, y, z), at(ow, x, y + 1, z)));
	}

	@Test
	void deathInNullruLeadsToTheWhiteroomAnEightsKillHalfTheTimeToMindvoid() {
		ServerPlayer p = server.login("D");
		p.m_8999_(lvl("nullru"), 0, 50, 0, 0, 0);
		// A death in nullru leads to the whiteroom.
		p = die(p, p.m_269291_().m_269264_());
		assertEquals(lvl(DIMS[4]), p.m_9236_());
		var eight = new EightEntity(Root64ModEntities.EIGHT.get(), ow);
		int mind = 0;
		for (int i = 0; i < 40; i++) {
			p = die(p, p.m_269291_().m_269333_(eight));
			if (p.m_9236_() == lvl(DIMS[2])) mind++;
			else assertEquals(ow, p.m_9236_());
		}
		// Each of 40 deaths by an eight leads to mindvoid or to the overworld. For a one-in-two
		// chance the mean is 20 with a spread of about 3.2, so the bounds 6 to 34 leave a wide
		// margin.
		assertTrue(mind > 5 && mind < 35);
		server.logout(p);
	}

	static ServerPlayer die(ServerPlayer p, DamageSource source) {
		p.m_6469_(source, 1000);
		tick(1);
		// Returns the listed player whose m_19879_ matches, so later calls work on the object the
		// server lists after the respawn.
		return server.m_6846_().m_11314_().stream().filter(q -> q.m_19879_() == p.m_19879_()).findFirst().get();
	}
}
