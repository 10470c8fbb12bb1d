/*
 * Checks the wildhunter on one shared server and the player logged in at boot, set up in `boot`
 * before any test runs. `wh` clears every non-player entity from ow and adds a WildhunterEntity
 * east of the player, forced into a chosen phase and phase tick count. `load` and `phase` read and
 * write that state through NBT. WildhunterState's cooldown and entity UUID link the entity to
 * WildhunterController, and `arrival` reads the client's looping sound to follow it.
 */
package net.pelrira;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.pelrira.WildhunterController.WildhunterState;
import net.pelrira.entity.WildhunterEntity;
import net.pelrira.init.Root64ModEntities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WildhunterTest {
	static IntegratedServer server;
	static ServerLevel ow;
	static Minecraft mc = Minecraft.m_91087_();

	@BeforeAll
	static void boot() {
		server = IntegratedServer.start();
		// Only chancePercent is zeroed; colorsChancePercent keeps its value.
		Root64Config.SPEC.acceptConfig(Map.of("chancePercent", "0"));
		server.login("Player");
		ow = server.m_129783_();
	}

	static ServerPlayer p() { return server.m_6846_().m_11314_().get(0); }

	static void ticks(int n) { for (int i = 0; i < n; i++) server.tickServer(); }

	static void clear() { for (Entity e : ow.getEntitiesList()) if (!(e instanceof ServerPlayer)) e.m_146870_(); }

	static WildhunterEntity wh(int phase, int phaseTicks, double dx) {
		clear();
		WildhunterEntity w = new WildhunterEntity(Root64ModEntities.WILDHUNTER.get(), ow);
		load(w, phase, phaseTicks);
		return add(w, dx);
	}

	static <T extends Entity> T add(T e, double dx) {
		e.m_6034_(p().m_20185_() + dx, p().m_20186_(), p().m_20189_());
		e.m_9236_().m_7967_(e);
		return e;
	}

	static void load(WildhunterEntity w, int phase, int phaseTicks) {
		// Saves the whole entity first so that overwriting only the two phase keys keeps the rest
		// of its state when loaded back.
		CompoundTag t = w.saveWithoutId(new CompoundTag());
		t.m_128405_("root64_phase", phase);
		t.m_128405_("root64_phaseTicks", phaseTicks);
		w.load(t);
	}

	static int phase(WildhunterEntity w) { return w.saveWithoutId(new CompoundTag()).m_128451_("root64_phase"); }

	static double flat(Entity a, Entity b) { return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_()); }

	static AbstractSoundInstance arrival() {
		// Returns the first playing sound whose path is "arrival", or null if none is playing.
		return (AbstractSoundInstance) mc.m_91106_().getPlayingSounds().stream().filter(s -> s.getLocation().getPath().equals("arrival")).findFirst().orElse(null);
	}

	@Test
	void spawnsNearAPlayerAloneAndHoldsTravelTillItGoes() {
		clear();
		WildhunterState state = WildhunterState.get(ow);
		state.setCooldown(ow, 0);
		WildhunterEntity w = null;
		// With the cooldown at 0, ticks for up to 200000 ticks until the controller reports a
		// hunter and resolves it through state.entityUuid.
		for (int i = 0; i < 200000 && w == null; i++) {
			server.tickServer();
			if (WildhunterController.wildhunterExists(server)) w = (WildhunterEntity) ow.m_8791_(state.entityUuid);
		}
		ServerPlayer p = p();
		// It appears 33.5 to 60.5 blocks away horizontally, at y 69.
		assertEquals(47, flat(w, p), 13.5);
		assertEquals(69.0, w.m_20186_());
		// While it exists, moving to the m_129880_(Level.f_46429_) level is refused.
		p.m_8999_(server.m_129880_(Level.f_46429_), 0.5, 65, 0.5, 0, 0);
		assertSame(ow, p.m_9236_());
		Entity second = add(new WildhunterEntity(Root64ModEntities.WILDHUNTER.get(), ow), 3), nether = add(new WildhunterEntity(Root64ModEntities.WILDHUNTER.get(), server.m_129880_(Level.f_46429_)), 3);
		ticks(40);
		// A second hunter in ow and one in the other level are both removed within 40 ticks,
		// leaving the tracked one.
		assertTrue(second.m_213877_() && nether.m_213877_());
		assertFalse(w.m_213877_());
		// 20*60*3-1 is 3599, one tick short of 3600.
		load(w, 3, 20 * 60 * 3 - 1);
		for (int i = 0; i < 1000; i++) ow.tickTime(); // a reloaded world: its time runs ahead of this launch's tick count
		server.tickServer();
		assertTrue(w.m_213877_());
		// The cooldown ends 12000 ticks after the level's m_46467_, which tickTime advanced, not
		// after the server's tick count.
		assertEquals(ow.m_46467_() + 12000, state.cooldownEndTick);
		p.m_8999_(server.m_129880_(Level.f_46429_), 0.5, 65, 0.5, 0, 0);
		assertNotSame(ow, p.m_9236_());
		p.m_8999_(ow, 0.5, 64, 0.5, 0, 0);
	}

	@Test
	void phaseOneHoldsOffPhaseTwoClosesInThroughWallsThenGoesOrHunts() {
		ServerPlayer p = p();
		// 12000-40 is 11960. After 39 ticks it holds 30 blocks away at y 69, and neither a player
		// hit nor m_21153_(0) followed by m_6667_ brings health below 500.
		WildhunterEntity w = wh(1, 12000 - 40, 10);
		ticks(39);
		assertEquals(30.0, flat(w, p), 0.01);
		assertEquals(69.0, w.m_20186_(), 0.01);
		assertFalse(w.m_6469_(p.m_269291_().playerAttack(p), 10));
		w.m_21153_(0);
		w.m_6667_(p.m_269291_().playerAttack(p));
		assertEquals(500.0F, w.m_21223_());
		server.tickServer();
		// The 40th tick reaches 12000 and switches to phase 2.
		assertEquals(2, phase(w));
		// Builds a stone wall 11 high and 7 wide, 15 blocks east of the player; after 60 ticks the
		// hunter is 5 blocks away.
		for (int y = 64; y < 75; y++) for (int z = -3; z <= 3; z++) ow.m_7731_(new BlockPos((int) p.m_20185_() + 15, y, (int) p.m_20189_() + z), Blocks.f_50069_.m_49966_(), 3);
		ticks(60);
		assertEquals(5.0, w.m_20270_(p), 0.1);
		assertFalse(w.m_6469_(p.m_269291_().playerAttack(p), 10));
		boolean gone = false, hunts = false;
		// Each try starts a fresh phase 2 hunter one tick from the end, at 5999. It either goes,
		// setting the cooldown 12000 ahead, or stays in phase 3; both must be seen within 100
		// tries.
		for (int i = 0; i < 100 && !(gone && hunts); i++) {
			w = wh(2, 20 * 60 * 5 - 1, 20);
			server.tickServer();
			gone |= w.m_213877_() && WildhunterState.get(ow).cooldownEndTick == ow.m_46467_() + 12000;
			hunts |= !w.m_213877_() && phase(w) == 3;
		}
		assertTrue(gone && hunts);
	}

	@Test
	void phaseThreeHitsCreativeTooTakesPlayerOrArrowHitsEndsWithTarget() {
		ServerPlayer p = p();
		p.m_143403_(GameType.CREATIVE);
		p.m_21153_(20);
		WildhunterEntity w = wh(3, 0, 1.2);
		server.tickServer();
		// One tick next to a creative player switches it to survival and takes 6 health, from 20
		// to 14.
		assertEquals(GameType.SURVIVAL, p.f_8941_.m_9290_());
		assertEquals(14.0F, p.m_21223_());
		assertFalse(w.m_6469_(ow.m_269111_().m_269264_(), 5));
		assertTrue(w.m_6469_(p.m_269291_().playerAttack(p), 5));
		w.f_19802_ = 0;
		// Resetting f_19802_ lets the arrow land; two hits of 5 leave 500 minus 10, so 490.
		assertTrue(w.m_6469_(ow.m_269111_().arrow(new Arrow(EntityType.ARROW, ow), null), 5));
		assertEquals(490.0F, w.m_21223_());
		p.m_21153_(5);
		// At health 5 the player must die within 20 ticks, and the hunter is removed with it.
		for (int i = 0; i < 20 && !w.m_213877_(); i++) server.tickServer();
		assertTrue(p.m_21224_() && w.m_213877_());
		server.tickServer();
	}

	@Test
	void arrivalSoundFollowsAHunterRendererGlitches() {
		WildhunterEntity w = wh(3, 0, 30);
		server.tickServer();
		mc.tick();
		AbstractSoundInstance s = arrival();
		// After one server and client tick the arrival sound loops; one more pair puts its x on
		// the hunter's x.
		assertTrue(s.isLooping());
		server.tickServer();
		mc.tick();
		assertEquals(w.m_20185_(), s.getX());
		ResourceLocation tex = new ResourceLocation("root64", "textures/entities/wildhunter291.png");
		// Sets f_19797_ to 4 for the calm pose and 3 for the glitched pose.
		w.f_19797_ = 4;
		var calm = mc.renderEntity(w).parts(tex);
		w.f_19797_ = 3;
		var glitch = mc.renderEntity(w).parts(tex);
		assertEquals(7, calm.size());
		for (int i = 0; i < 7; i++) {
			var a = calm.get(i); var b = glitch.get(i);
			boolean moves = a.name().matches("head|hat|body|right_arm|left_arm");
			// Of the 7 parts, exactly head, hat, body and both arms change position between the
			// two renders.
			assertEquals(moves, a.x() != b.x() || a.y() != b.y() || a.z() != b.z(), a.name());
		}
		server.logout(p());
		// The sound stops on logout and resumes on login. It stops in phase 1, comes back in phase
		// 3, and ends when the hunter is discarded.
		assertNull(arrival());
		server.login("Player");
		mc.tick();
		assertNotNull(arrival());
		load(w, 1, 0);
		server.tickServer();
		mc.tick();
		assertNull(arrival());
		load(w, 3, 0);
		server.tickServer();
		mc.tick();
		assertNotNull(arrival());
		w.m_146870_();
		mc.tick();
		assertNull(arrival());
	}
}
