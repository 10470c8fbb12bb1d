/*
 * Checks the watervoid portal and related world behaviour on a server from DimensionsTest.boot. It
 * covers which frames the held item lights, carrying entities through WATERVOID_PORTAL blocks, the
 * chunk that falls away under a player and ends in nullru, and where the dog disc can be heard.
 * The helpers server, ow, p, has, lvl and tick come from the static import of DimensionsTest. Each
 * test logs in its own named player and logs it out at the end.
 */
package net.pelrira;

import static net.minecraft.world.level.block.Blocks.*;
import static net.pelrira.DimensionsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.pelrira.init.Root64ModBlocks;
import org.junit.jupiter.api.*;

class PortalTest {
	@BeforeAll
	static void start() throws Exception {
		server = boot(100); // a sure fall for DebugChunkRemoval
		ow = server.m_129783_();
	}

	/**
	 * Flag 2 is used here, where EightHashTest passes 3.
	 */
	static void set(Block b, int x, int y, int z) { ow.m_7731_(p(x, y, z), b.m_49966_(), 2); }

	static void frame(int x, int z, int dx, int dz) {
		// Builds a 4 wide, 5 high frame at y 70 to 74 along (dx, dz). Columns i 0 and 3 and rows h
		// 0 and 4 get f_50377_; the inner 2 by 3 gets f_50016_. For example, i 1, h 2 is inner and
		// i 3, h 2 is frame.
		for (int i = 0; i < 4; i++) for (int h = 0; h < 5; h++) set(i % 3 == 0 || h % 4 == 0 ? f_50377_ : f_50016_, x + i * dx, 70 + h, z + i * dz);
	}

	static boolean use(ServerPlayer p, int x, int z, Direction face) {
		// Clears recorded sounds first so that only this use counts; success means sound f_11942_
		// played after using the held item on (x, 70, z).
		ow.playedSounds.clear();
		p.useItemOn(InteractionHand.MAIN_HAND, p(x, 70, z), face);
		return ow.playedSounds.contains(SoundEvents.f_11942_);
	}

	@Test
	void theTriggerOnPrismarineLightsAClosedFrameOnly() {
		ServerPlayer p = server.login("L");
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
		Block portal = Root64ModBlocks.WATERVOID_PORTAL.get();
		frame(1000, 1000, 1, 0);
		frame(1100, 1000, 0, 1);
		// Using the item on a side face does nothing, so the inner block stays f_50016_.
		assertFalse(use(p, 1001, 1000, Direction.NORTH));
		has(ow, f_50016_, 1001, 71, 1000);
		assertTrue(use(p, 1001, 1000, Direction.UP) && use(p, 1100, 1002, Direction.UP));
		// Both orientations fill all six inner blocks, x or z offsets 1 and 2 at y 71 to 73, with
		// the portal block.
		for (int h = 71; h < 74; h++) for (int i = 1; i < 3; i++) has(ow, portal, 1000 + i, h, 1000, 1100, h, 1000 + i);
		frame(1200, 1000, 1, 0);
		set(f_50016_, 1203, 72, 1000);
		assertTrue(use(p, 1201, 1000, Direction.UP)); // an open frame
		set(f_50069_, 1300, 70, 1000);
		// A lone stone gives no sound, and neither spot is lit.
		assertFalse(use(p, 1300, 1000, Direction.UP));
		has(ow, f_50016_, 1201, 71, 1000, 1300, 71, 1000);
		server.logout(p);
	}

	@Test
	void entitiesInThePortalGoToWatervoidAndStay() {
		ServerLevel w = lvl("watervoid");
		for (int x : new int[]{2000, 2010}) set(Root64ModBlocks.WATERVOID_PORTAL.get(), x, 70, 2000);
		ServerPlayer p = server.login("G");
		p.m_8999_(ow, 2000.5, 70, 2000.5, 0, 0);
		Pig pig = new Pig(EntityType.PIG, ow);
		pig.m_6034_(2010.5, 70, 2000.5);
		// m_21557_(true) is set before the pig is added; both the player and the pig stand in a
		// portal block.
		pig.m_21557_(true);
		ow.m_7967_(pig);
		tick(1);
		Pig moved = w.m_45976_(Pig.class, pig.m_20191_().m_82400_(99)).get(0);
		// After one tick both are in watervoid at the same x and z with y rounding to 61, and the
		// original pig object is removed.
		assertEquals(List.of(w, 2000.5, 61L, 2000.5, 2010.5, 61L, 2000.5, true), List.of(p.m_9236_(), p.m_20185_(), Math.round(p.m_20186_()), p.m_20189_(), moved.m_20185_(), Math.round(moved.m_20186_()), moved.m_20189_(), pig.m_213877_()));
		tick(10);
		assertEquals(w, p.m_9236_());
		// Ten ticks later the player is still there, above f_49990_ at y 60.
		has(w, f_49990_, 2000, 60, 2000);
		server.logout(p);
	}

	@Test
	void onceASecondTheChunkFallsAwayAndTheFallEndsInNullru() {
		ServerPlayer p = server.login("C");
		p.m_8999_(ow, 3000.5, 64, 3000.5, 0, 0);
		tick(20);
		// Samples y from -64 to 62 in steps of 7 and uses y & 15 to vary x across 2992 to 3007.
		// For example, y -57 gives 7 and so x 2999. All samples must be f_50016_ after 20 ticks.
		for (int y = -64; y < 64; y += 7) has(ow, f_50016_, 2992 + (y & 15), y, 2999);
		assertTrue(p.f_8906_.sentPackets.stream().anyMatch(c -> c instanceof ClientboundLevelChunkWithLightPacket));
		for (int i = 0; i < 200 && p.m_9236_() == ow; i++) tick(1);
		// Within 200 ticks the player leaves ow and lands in nullru at x and z 12.5, with f_19789_
		// 0.
		assertEquals(List.of(lvl("nullru"), 12.5, 12.5, 0.0F), List.of(p.m_9236_(), p.m_20185_(), p.m_20189_(), p.f_19789_));
		server.logout(p);
	}

	@Test
	void theDogDiscPlaysInAJukeboxButIsSilencedInRoot64() {
		ServerPlayer p = server.login("J");
		var mc = Minecraft.m_91087_();
		for (ServerLevel l : List.of(lvl("root_64_dim"), ow)) {
			p.m_8999_(l, 4000.5, 70, 0.5, 0, 0);
			// The client tick after teleporting keeps the client in step before sounds are read.
			mc.tick();
			var at = p.m_20183_().m_7918_(2, 0, 0);
			l.m_7731_(at, f_50131_.m_49966_(), 2);
			p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.m_7745_(new ResourceLocation("root64", "dog"))));
			p.useItemOn(InteractionHand.MAIN_HAND, at, Direction.UP);
			assertTrue(p.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
			// The disc is used up in both levels, but root64:dog must be playing only in ow.
			assertEquals(l == ow, mc.m_91106_().getPlayingSounds().stream().anyMatch(s -> s.getLocation().toString().equals("root64:dog")));
		}
		server.logout(p);
	}
}
