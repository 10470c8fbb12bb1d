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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;
import net.pelrira.entity.EightEntity;
import net.pelrira.init.Root64ModEntities;
import org.junit.jupiter.api.*;

class DimensionsTest {
	static IntegratedServer server;
	static ServerPlayer local;

	static IntegratedServer boot(int chance) throws Exception { // Root64Config's chance of a falling chunk
		Path cfg = Path.of("config/root64-common.toml");
		Files.createDirectories(cfg.getParent());
		Files.writeString(cfg, "chancePercent = " + chance + "\ncolorsChancePercent = 0\n");
		IntegratedServer s = IntegratedServer.start();
		Files.delete(cfg);
		return s;
	}

	@BeforeAll
	static void boot() throws Exception {
		server = boot(0);
		local = server.login("Player");
		local.m_8999_(lvl("the_stairs"), 0, 0, 0, 0, 0); // out of the eight's way
	}

	static ServerLevel lvl(String name) { return server.m_129880_(StartTest.dim(name)); }

	static void tick(int n) { for (int i = 0; i < n; i++) server.tickServer(); }

	static Block at(Level l, int x, int y, int z) { return l.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

	static void has(Level l, Block b, int... xyz) {
		for (int i = 0; i < xyz.length; i += 3) assertEquals(b, at(l, xyz[i], xyz[i + 1], xyz[i + 2]), xyz[i] + " " + xyz[i + 1] + " " + xyz[i + 2]);
	}

	static String last(ServerPlayer p) { return p.receivedMessages.get(p.receivedMessages.size() - 1).getString(); }

	static String sign(Level l, int x, int z, int line) { return ((SignBlockEntity) l.m_7702_(new BlockPos(x, 2, z))).m_277142_().getMessage(line).getString(); }

	@Test
	void eachDimensionIsBuiltAroundThePlayerNearestFirstAndOnce() {
		String[] dims = {"root_64_dim", "opening_9154_dim", "mindvoiddim", "the_stairs", "watervoid", "whiteroom"};
		int[] perTick = {8, 16, 8, 25, 1, 16}, marker = {0, 70, 70, 39, 0, 0};
		ServerPlayer[] ps = new ServerPlayer[6];
		for (int i = 0; i < 6; i++) {
			ServerLevel l = lvl(dims[i]);
			(ps[i] = server.login("B" + i)).m_8999_(l, 0, 0, 0, 0, 0);
			ps[i].m_8999_(l, 5000, 100, 5000, 0, 0);
			tick(1);
			int n = 0;
			for (int x = 4968; x <= 5032; x += 16) for (int z = 4968; z <= 5032; z += 16) if (at(l, x, marker[i], z) != f_50016_) n++;
			assertEquals(perTick[i], n, dims[i]);
			ps[i].m_8999_(l, 0.5, 100, 0.5, 0, 0);
		}
		ServerLevel root = lvl(dims[0]), o = lvl(dims[1]), m = lvl(dims[2]), s = lvl(dims[3]), w = lvl(dims[4]), wr = lvl(dims[5]);
		for (int i = 1; i <= 4; i++) wr.m_215082_().put(new ResourceLocation("village/plains/houses/plains_small_house_" + i), new StructureTemplate(List.of(new StructureTemplate.StructureBlockInfo(BlockPos.ZERO, f_50705_.m_49966_()))));
		root.m_7731_(new BlockPos(3, 1, 3), f_50016_.m_49966_(), 2);
		tick(300);
		has(root, f_50016_, 3, 1, 3, 0, 13, 0, 4, 11, -4); // built once; the arrival space
		has(root, f_50652_, 3, 5, 3, 3, 205, 3, 40, 1, 40);
		has(o, f_50752_, 3, 69, 3);
		has(o, f_50080_, 3, 70, 3);
		has(o, f_50440_, 8, 71, -8, 8, 131, -8);
		has(o, f_49999_, 8, 72, -8, 8, 132, -8);
		has(o, f_50050_, 8, 74, -8, 10, 75, -8);
		has(m, f_50497_, 8, 70, 8, 8, 79, 8);
		has(m, f_50343_, 8, 71, 8, 8, 80, 8);
		int chests = 0, stairs = 0, doors = 0;
		for (int x = -160; x < 160; x += 16) for (int z = -160; z < 160; z += 16) {
			if (at(m, x + 8, 71, z + 8) == f_50087_) {
				chests++;
				assertEquals(1, Collections.frequency(List.of(at(m, x + 8, 71, z) == f_50484_, at(m, x, 71, z + 8) == f_50484_, at(m, x + 8, 71, z + 15) == f_50016_, at(m, x + 15, 71, z + 8) == f_50016_), true)); // one way in
			}
			if (at(m, x + 8, 75, z + 8) == f_50283_ && ++stairs > 0) has(m, f_50413_, x + 9, 71, z + 8, x + 9, 71, z + 9, x + 8, 72, z + 9);
			if ((x | z) != 0 && at(m, x + 8, 71, z) == f_50484_ && ++doors > 0) {
				assertEquals(DoubleBlockHalf.UPPER, m.m_8055_(new BlockPos(x + 8, 72, z)).m_61143_(DoorBlock.f_52730_));
				has(m, f_50016_, x + 8, 71, z - 1, x + 8, 72, z - 1);
			}
		}
		assertTrue(chests > 0 && stairs > 0 && doors > 0, chests + " " + stairs + " " + doors);
		has(s, f_50752_, 7, 39, 7);
		has(s, f_50440_, 7, 40, 7);
		has(s, f_49994_, 0, 40, 0, 2, 40, -2);
		has(s, f_152481_, 0, 40, 3, 0, 40, 49);
		has(s, f_50284_, 1, 41, 50, -4, 51, 60);
		assertEquals(Direction.SOUTH, s.m_8055_(new BlockPos(1, 51, 60)).m_61143_(StairBlock.f_56841_));
		has(s, f_50333_, 1, 41, 51);
		has(s, f_50283_, 5, 51, 60, 5, 52, 60);
		has(s, f_50386_, -5, 53, 60);
		int leaves = 0;
		for (int x = -8; x <= 8; x++) for (int y = 41; y < 50; y++) for (int z = 5; z < 46; z++) {
			var state = s.m_8055_(new BlockPos(x, y, z));
			if (state.m_60734_() instanceof LeavesBlock && ++leaves > 0) assertTrue(state.m_61143_(LeavesBlock.f_54419_));
		}
		assertTrue(leaves > 100, "" + leaves);
		has(w, f_50752_, 8, 0, 8);
		has(w, f_50652_, 0, 1, 0, 0, 8, 0);
		has(w, f_49990_, 0, 9, 0, 0, 60, 0);
		has(w, f_50016_, 0, 61, 0);
		has(wr, f_50752_, 8, 0, 8);
		has(wr, f_50542_, 8, 1, 8, 24, 100, 136);
		has(wr, f_50705_, 0, 2, 0, 470, 2, -122);
		has(wr, f_50154_, 0, 3, -3, 40, 2, -152, 40, 3, -152);
		has(wr, f_50066_, -1, 3, -1, -1, 3, -2);
		has(wr, f_50377_, -184, 2, 56, -184, 6, 56, -181, 4, 56, -182, 2, 56, -183, 6, 56);
		has(wr, f_50440_, 102, 2, 438, 106, 2, 442);
		has(wr, f_49999_, 104, 3, 440);
		var book = ((ChestBlockEntity) wr.m_7702_(new BlockPos(456, 2, 216))).m_8020_(13);
		assertEquals(List.of(Items.f_42614_, "ifyoureadingdisyougay"), List.of(book.m_41720_(), book.getTag().m_128461_("title")));
		assertEquals("we will be free,eventually", sign(wr, -216, -72, 0) + sign(wr, -216, -72, 1));
		assertEquals("B5", sign(wr, -312, -264, 0));
		for (ServerPlayer p : ps) server.logout(p);
	}

	@Test
	void arrivingPutsThePlayerAtTheArrivalPoint() {
		ServerPlayer p = server.login("A");
		String[] dims = {"root_64_dim", "opening_9154_dim", "mindvoiddim", "the_stairs", "whiteroom"};
		double[] xyz = {0.5, 12, 0.5, 0.5, 71, 0.5, 8.5, 71, 8.5, 0.5, 41, 0.5, 0.5, 4, 0.5};
		for (int i = 0; i < 5; i++) {
			p.m_8999_(server.m_129783_(), 0, 70, 0, 0, 0);
			p.m_8999_(lvl(dims[i]), 30, 100, -30, 0, 0);
			assertEquals(List.of(xyz[3 * i], xyz[3 * i + 1], xyz[3 * i + 2]), List.of(p.m_20185_(), p.m_20186_(), p.m_20189_()), dims[i]);
		}
		server.logout(p);
	}

	@Test
	void theStairsKeepThePlayerInSurvivalUnderEffectsWithoutMobsOrQuitting() {
		ServerPlayer p = server.login("S");
		p.m_143403_(GameType.CREATIVE);
		ServerLevel s = lvl("the_stairs");
		p.m_8999_(s, 0, 0, 0, 0, 0);
		tick(1);
		assertTrue(p.hasEffect(MobEffects.f_19591_) && p.hasEffect(MobEffects.f_19607_) && p.hasEffect(MobEffects.f_19608_));
		assertEquals(List.of(GameType.SURVIVAL, "err.root"), List.of(p.f_8941_.m_9290_(), last(p)));
		Pig pig = new Pig(EntityType.PIG, s);
		assertFalse(pig.finalizeSpawn(s, MobSpawnType.NATURAL));
		assertFalse(s.m_7967_(pig));
		assertTrue(pig.m_213877_());
		Minecraft mc = Minecraft.m_91087_();
		local.m_8999_(s, 0, 0, 0, 0, 0);
		mc.tick();
		mc.m_91152_(new PauseScreen(true));
		for (var b : mc.f_91080_.children()) assertEquals(((Button) b).m_6035_().getString().contains("Quit"), !((Button) b).f_93623_);
		mc.m_91152_(null);
		server.logout(p);
	}

	@Test
	void theWhiteroomRefusesSleepAndMobs() {
		ServerPlayer p = server.login("W");
		ServerLevel wr = lvl("whiteroom");
		p.m_8999_(wr, 0, 0, 0, 0, 0);
		assertEquals(Player.BedSleepingProblem.NOT_POSSIBLE_HERE, p.startSleepInBed(new BlockPos(-1, 3, -1)).orElse(null));
		assertEquals("You cannot rest here.", last(p));
		assertFalse(wr.m_7967_(new Pig(EntityType.PIG, wr)));
		Pig pig = new Pig(EntityType.PIG, wr);
		wr.addEntity(pig); // already there, not joining
		tick(1);
		assertTrue(pig.m_213877_());
		server.logout(p);
	}

	@Test
	void theClientGetsEachDimensionsSkyFogAndSilence() {
		String[] dims = {"root_64_dim", "opening_9154_dim", "mindvoiddim", "the_stairs", "watervoid", "whiteroom"};
		double[] fog = {0, 0, 0.1, 0.5, 0, 1};
		for (int i = 0; i < 6; i++) {
			DimensionSpecialEffects e = DimensionSpecialEffects.forType(new ResourceLocation("root64", dims[i]));
			assertEquals(List.of(fog[i], i < 2 || i == 3), List.of(e.m_5927_(new Vec3(0.3, 0.3, 0.3), 1).f_82479_, e.m_5781_(0, 0)), dims[i]);
		}
		Minecraft mc = Minecraft.m_91087_();
		local.m_8999_(lvl("opening_9154_dim"), 0, 0, 0, 0, 0);
		mc.tick();
		assertEquals(1 / 6.0, mc.fogStart / mc.fogEnd, 1e-6);
		local.m_8999_(lvl("root_64_dim"), 0, 0, 0, 0, 0);
		mc.tick();
		assertEquals(0.8, mc.fogStart / mc.fogEnd, 1e-6);
		for (SoundSource src : new SoundSource[]{SoundSource.MUSIC, SoundSource.RECORDS, SoundSource.BLOCKS}) {
			var sound = new SimpleSoundInstance(SoundEvents.f_11942_, src, 1, 1, RandomSource.m_216327_(), 0, 0, 0);
			mc.m_91106_().m_120367_(sound);
			assertEquals(src == SoundSource.BLOCKS, mc.m_91106_().isActive(sound), src.name());
		}
		local.m_8999_(lvl("the_stairs"), 0, 0, 0, 0, 0);
	}

	@Test
	void tenMinutesInARoot64DimensionLeadToTheBedOrWorldSpawnOnSafeGround() {
		ServerLevel ow = server.m_129783_(), s = lvl("the_stairs");
		ServerPlayer bed = server.login("T1"), world = server.login("T2");
		for (int y = -64; y < 64; y++) ow.m_7731_(new BlockPos(300, y, 300), f_50016_.m_49966_(), 2);
		bed.setRespawnPosition(Level.f_46428_, new BlockPos(300, 64, 300));
		bed.m_8999_(s, 0, 0, 0, 0, 0);
		world.m_8999_(s, 0, 0, 0, 0, 0);
		tick(11999);
		assertEquals(s, bed.m_9236_());
		tick(1);
		safe(bed, 300.5, 300.5); // on a platform made in the emptied column
		safe(world, 0.5, 0.5);
		server.logout(bed);
		server.logout(world);
	}

	static void safe(ServerPlayer p, double x, double z) {
		int y = (int) Math.floor(p.m_20186_());
		Level l = p.m_9236_();
		assertEquals(List.of(server.m_129783_(), x, z, false, true, true), List.of(l, p.m_20185_(), p.m_20189_(), at(l, (int) x, y - 1, (int) z) == f_50016_, at(l, (int) x, y, (int) z) == f_50016_, at(l, (int) x, y + 1, (int) z) == f_50016_));
	}

	@Test
	void deathInNullruLeadsToTheWhiteroomAndAnEightsKillHalfTheTimeToMindvoid() {
		ServerPlayer p = server.login("D");
		p.m_8999_(lvl("nullru"), 0, 50, 0, 0, 0);
		p = die(p, p.m_269291_().m_269264_());
		assertEquals(lvl("whiteroom"), p.m_9236_());
		EightEntity eight = new EightEntity(Root64ModEntities.EIGHT.get(), server.m_129783_());
		int mind = 0;
		for (int i = 0; i < 40; i++) {
			p = die(p, p.m_269291_().m_269333_(eight));
			if (p.m_9236_() == lvl("mindvoiddim")) mind++;
			else assertEquals(server.m_129783_(), p.m_9236_());
		}
		assertTrue(mind > 5 && mind < 35, "" + mind);
		server.logout(p);
	}

	static ServerPlayer die(ServerPlayer p, DamageSource source) {
		p.m_6469_(source, 1000);
		tick(1);
		return server.m_6846_().m_11314_().stream().filter(q -> q.getGameProfileName().equals(p.getGameProfileName())).findFirst().get();
	}
}
