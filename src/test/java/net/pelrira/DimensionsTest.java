package net.pelrira;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DimensionsTest {
	static IntegratedServer server;

	@BeforeAll
	static void boot() throws Exception {
		Path cfg = Path.of("config/root64-common.toml");
		Files.createDirectories(cfg.getParent());
		Files.writeString(cfg, "chancePercent = 0\ncolorsChancePercent = 0\n");
		server = IntegratedServer.start();
		Files.delete(cfg);
	}

	static ServerLevel lvl(String name) { return server.m_129880_(StartTest.dim(name)); }

	static ServerPlayer visit(String name, String dim, int ticks) {
		ServerPlayer p = server.login(name);
		p.m_8999_(lvl(dim), 0.5, 100, 0.5, 0, 0);
		tick(ticks);
		return p;
	}

	static void tick(int n) { for (int i = 0; i < n; i++) server.tickServer(); }

	static Block at(ServerLevel l, int x, int y, int z) { return l.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

	static int built(ServerLevel l, int y) {
		int n = 0;
		for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) if (at(l, x * 16 + 8, y, z * 16 + 8) != Blocks.f_50016_) n++;
		return n;
	}

	@Test
	void eachDimensionIsBuiltAroundThePlayerNearestFirstAndOnce() {
		String[] dims = {"root_64_dim", "opening_9154_dim", "mindvoiddim", "the_stairs", "watervoid", "whiteroom"};
		int[] perTick = {8, 16, 8, 25, 1, 16}, marker = {0, 70, 70, 39, 0, 0};
		for (int i = 0; i < dims.length; i++) {
			visit("B" + i, dims[i], 1);
			assertEquals(perTick[i], built(lvl(dims[i]), marker[i]), dims[i]);
		}
		ServerLevel root = lvl("root_64_dim"), o = lvl("opening_9154_dim"), m = lvl("mindvoiddim"), s = lvl("the_stairs"), w = lvl("watervoid"), wr = lvl("whiteroom");
		for (int i = 1; i <= 4; i++) wr.m_215082_().put(new ResourceLocation("minecraft", "village/plains/houses/plains_small_house_" + i), new StructureTemplate(List.of(new StructureTemplate.StructureBlockInfo(BlockPos.ZERO, Blocks.f_50705_.m_49966_()))));
		root.m_7731_(new BlockPos(3, 1, 3), Blocks.f_50016_.m_49966_(), 2);
		tick(300);
		assertEquals(Blocks.f_50016_, at(root, 3, 1, 3)); // built once
		has(root, Blocks.f_50652_, 3, 5, 3, 3, 205, 3, 40, 1, 40);
		has(root, Blocks.f_50016_, 0, 13, 0, 4, 11, -4);
		has(o, Blocks.f_50752_, 3, 69, 3);
		has(o, Blocks.f_50080_, 3, 70, 3);
		has(o, Blocks.f_50440_, 8, 71, -8, 8, 131, -8);
		has(o, Blocks.f_49999_, 8, 72, -8, 8, 132, -8);
		has(o, Blocks.f_50050_, 8, 74, -8, 10, 75, -8);
		has(m, Blocks.f_50497_, 8, 70, 8, 8, 79, 8);
		has(m, Blocks.f_50343_, 8, 71, 8, 8, 80, 8);
		int chests = 0, stairs = 0, doors = 0;
		for (int x = -160; x < 160; x += 16) for (int z = -160; z < 160; z += 16) {
			if (at(m, x + 8, 71, z + 8) == Blocks.f_50087_) {
				chests++;
				assertEquals(1, (at(m, x + 8, 71, z) == Blocks.f_50484_ ? 1 : 0) + (at(m, x, 71, z + 8) == Blocks.f_50484_ ? 1 : 0) + (at(m, x + 8, 71, z + 15) == Blocks.f_50016_ ? 1 : 0) + (at(m, x + 15, 71, z + 8) == Blocks.f_50016_ ? 1 : 0));
			}
			if (at(m, x + 8, 75, z + 8) == Blocks.f_50283_) {
				stairs++;
				has(m, Blocks.f_50413_, x + 9, 71, z + 8, x + 9, 71, z + 9, x + 8, 72, z + 9);
			}
			if ((x | z) != 0 && at(m, x + 8, 71, z) == Blocks.f_50484_) {
				doors++;
				assertEquals(DoubleBlockHalf.UPPER, m.m_8055_(new BlockPos(x + 8, 72, z)).m_61143_(DoorBlock.f_52730_));
				has(m, Blocks.f_50016_, x + 8, 71, z - 1, x + 8, 72, z - 1);
			}
		}
		assertTrue(chests > 0 && stairs > 0 && doors > 0, chests + " " + stairs + " " + doors);
		has(s, Blocks.f_50752_, 7, 39, 7);
		has(s, Blocks.f_50440_, 7, 40, 7);
		has(s, Blocks.f_49994_, 0, 40, 0, 2, 40, -2);
		has(s, Blocks.f_152481_, 0, 40, 3, 0, 40, 49);
		has(s, Blocks.f_50284_, 1, 41, 50, -4, 51, 60);
		assertEquals(Direction.SOUTH, s.m_8055_(new BlockPos(1, 51, 60)).m_61143_(StairBlock.f_56841_));
		has(s, Blocks.f_50333_, 1, 41, 51);
		has(s, Blocks.f_50283_, 5, 51, 60, 5, 52, 60);
		has(s, Blocks.f_50386_, -5, 53, 60);
		int leaves = 0;
		for (int x = -8; x <= 8; x++) for (int y = 41; y < 50; y++) for (int z = 5; z < 46; z++) {
			var state = s.m_8055_(new BlockPos(x, y, z));
			if (state.m_60734_() instanceof LeavesBlock) {
				leaves++;
				assertTrue(state.m_61143_(LeavesBlock.f_54419_));
			}
		}
		assertTrue(leaves > 100, "" + leaves);
		has(w, Blocks.f_50752_, 8, 0, 8);
		has(w, Blocks.f_50652_, 0, 1, 0, 0, 8, 0);
		has(w, Blocks.f_49990_, 0, 9, 0, 0, 60, 0);
		has(w, Blocks.f_50016_, 0, 61, 0);
		has(wr, Blocks.f_50752_, 8, 0, 8);
		has(wr, Blocks.f_50542_, 8, 1, 8, 24, 100, 136);
		has(wr, Blocks.f_50652_, 3, 2, 3);
		has(wr, Blocks.f_50705_, 0, 2, 0, 470, 2, -122);
		has(wr, Blocks.f_50154_, 0, 3, -3, 40, 2, -152, 40, 3, -152);
		has(wr, Blocks.f_50094_, -2, 3, 2);
		has(wr, Blocks.f_50066_, -1, 3, -1, -1, 3, -2);
		has(wr, Blocks.f_50377_, -184, 2, 56, -184, 6, 56, -181, 4, 56, -182, 2, 56, -183, 6, 56);
		has(wr, Blocks.f_50440_, 102, 2, 438, 106, 2, 442);
		has(wr, Blocks.f_49999_, 104, 3, 440);
		var book = ((ChestBlockEntity) wr.m_7702_(new BlockPos(456, 2, 216))).m_8020_(13);
		assertEquals(Items.f_42614_, book.m_41720_());
		assertEquals("ifyoureadingdisyougay", book.getTag().m_128461_("title"));
		assertEquals("we will be free,eventually", sign(wr, -216, -72, 0) + sign(wr, -216, -72, 1));
		assertEquals("B5", sign(wr, -312, -264, 0));
	}

	static String sign(ServerLevel l, int x, int z, int line) { return ((SignBlockEntity) l.m_7702_(new BlockPos(x, 2, z))).m_277142_().getMessage(line).getString(); }

	static void has(ServerLevel l, Block b, int... xyz) {
		for (int i = 0; i < xyz.length; i += 3) assertEquals(b, at(l, xyz[i], xyz[i + 1], xyz[i + 2]), xyz[i] + " " + xyz[i + 1] + " " + xyz[i + 2]);
	}
}
