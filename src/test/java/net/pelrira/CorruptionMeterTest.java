/*
 * Tests the corruption meter, a value from 0 to 10000 read and written through
 * CorruptionMeterSystem.get and set on the overworld. It covers the command and its bounds,
 * changes from damage, healing and kills, per-second and per-minute changes by location and
 * effects, high-meter events on the server, and client effects. All tests share one server and one
 * player, so align() resets position, effects, entities and the meter's step phase before
 * timing-sensitive checks.
 */
package net.pelrira;

import static net.pelrira.CorruptionMeterSystem.get;
import static net.pelrira.CorruptionMeterSystem.set;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.pelrira.init.Root64ModEntities;
import org.junit.jupiter.api.Test;

class CorruptionMeterTest {
	static final IntegratedServer server = IntegratedServer.start();
	static final Minecraft mc = Minecraft.m_91087_();
	static final ServerLevel ow = server.m_129783_();
	static { Root64Config.SPEC.acceptConfig(Map.of("chancePercent", "0", "colorsChancePercent", "0")); server.login("Player"); WildhunterController.WildhunterState.get(ow).setCooldown(ow, Integer.MAX_VALUE); }

	static ServerPlayer p() { return server.m_6846_().m_11314_().get(0); }
	static void tick(int n) { for (int i = 0; i < n; i++) { server.tickServer(); mc.tick(); } }
	static List<String> chat() { return mc.f_91065_.m_93076_().getShownLines(); }
	/**
	 * Returns an empty string for an empty chat, so callers can compare without a size check.
	 */
	static String last() { return chat().isEmpty() ? "" : chat().get(chat().size() - 1); }
	/**
	 * Types the text as chat and returns the newest shown line, which is where the command's reply
	 * lands.
	 */
	static String cmd(String c) { mc.typeInChat(c); return last(); }
	static <T extends Entity> T spawn(EntityType<T> type, ServerLevel l, double x, double y, double z) {
		T e = type.m_20615_(l); e.m_6034_(x, y, z); l.m_7967_(e); return e;
	}
	static void go(Level dim, double y) { p().m_8999_((ServerLevel) dim, 0.5, y, 0.5, 0, 0); }
	// back on the overworld's ground, right after a minute (and second) step of the meter
	static void align() {
		// -64 + 128 gives y 64 on the overworld. The loop runs at most 1200 ticks, one minute of
		// server ticks, until the meter leaves 100. The first change must be to 95, which fixes
		// where later deltas start in the step cycle.
		go(ow, -64 + 128); p().removeAllEffects();
		for (Entity e : ow.m_142646_().m_142273_()) if (e != p()) e.m_146870_(); set(ow, 100); tick(1);
		for (int i = 0; i < 1200 && get(ow) == 100; i++) tick(1);
		assertEquals(95, get(ow));
	}
	/**
	 * Change over the given ticks; a reading of 95 that becomes 100 returns 5.
	 */
	static int delta(int ticks) { int v = get(ow); tick(ticks); return get(ow) - v; }
	/**
	 * Applies the effect at amplifier 0 for 99999 ticks, measures 20 ticks (one second) and then
	 * strips all effects again.
	 */
	static int effect(MobEffect e) { p().m_7292_(new MobEffectInstance(e, 99999, 0, false, true)); int d = delta(20); p().removeAllEffects(); return d; }

	@Test
	void commandShowsAndChangesTheMeterWithinItsBounds() {
		set(ow, 0);
		// From 0, adding 500 works. Subtracting 600 would reach -100 and adding 9501 would reach
		// 10001, so both are refused. Adding 0 and subtracting 10000 leave 500, and the final
		// subtraction leaves 200.
		assertEquals("Corruption Meter: 500/10000", cmd("/corruptionmeter add 500"));
		assertEquals("Corruption Meter: 500/10000", cmd("/corruptionmeter"));
		assertEquals("Error: would go below 0.", cmd("/corruptionmeter sub 600"));
		assertEquals("Error: would exceed 10000.", cmd("/corruptionmeter add 9501"));
		cmd("/corruptionmeter add 0");
		cmd("/corruptionmeter sub 10000");
		assertEquals(500, get(ow));
		assertEquals("Corruption Meter: 200/10000", cmd("/corruptionmeter sub 300"));
		assertEquals(200, get(ow));
		ServerPlayer other = server.login("Other"); // no operator: it may look, not change
		server.performCommand(other, "/corruptionmeter add 500");
		server.performCommand(other, "/corruptionmeter sub 100");
		assertEquals(200, get(ow));
		server.performCommand(other, "/corruptionmeter");
		// The non-operator gets the same reading as the operator did.
		assertEquals("Corruption Meter: 200/10000", other.receivedMessages.get(other.receivedMessages.size() - 1).getString());
		server.logout(other);
	}

	@Test
	void damageHealingAndDeathsMoveTheMeterWhichDoublesFrom3000AndKillsAtFull() {
		align();
		// From 100, 3 points of magic damage bring the meter to 99, and healing 2.5 lowers it by
		// another 1.
		p().m_6469_(p().m_269291_().magic(), 3);
		assertEquals(99, get(ow));
		tick(1);
		p().heal(2.5F);
		assertEquals(-1, delta(1));
		int[] add = {70, 45, 120};
		EntityType<?>[] killers = {Root64ModEntities.EIGHT.get(), Root64ModEntities.COLORS.get(), Root64ModEntities.WILDHUNTER.get()};
		// Each killer is put at (40, 64, 40) with the meter at 0 and f_19802_ reset. A 20-point
		// hit from an eight, a colors or a wildhunter must add 70, 45 and 120 respectively.
		for (int i = 0; i < 3; i++) {
			set(ow, 0);
			p().f_19802_ = 0;
			Entity k = spawn(killers[i], ow, 40, -64 + 128, 40);
			p().m_6469_(p().m_269291_().m_269333_((net.minecraft.world.entity.LivingEntity) k), 20);
			k.m_146870_();
			assertEquals(add[i], get(ow));
			tick(1);
		}
		set(ow, 3000);
		p().f_19802_ = 0;
		// From 3000 one point of magic damage adds 4, giving 3004.
		p().m_6469_(p().m_269291_().magic(), 1);
		assertEquals(3004, get(ow));
		set(ow, 9996);
		p().f_19802_ = 0;
		// From 9996 the same hit adds 4 to reach 10000, the maximum. The player dies and the meter
		// goes back to 0 and stays there after the next tick.
		p().m_6469_(p().m_269291_().magic(), 1);
		assertTrue(p().m_21224_());
		assertEquals(0, get(ow));
		tick(1);
		assertEquals(0, get(ow));
		set(ow, 1234);
		// A value set just before an m_8895_ save and load must read back unchanged.
		ow.m_8895_().save();
		ow.m_8895_().load();
		assertEquals(1234, get(ow));
	}

	@Test
	void everySecondAndEveryMinuteTheMeterFollowsWhereThePlayerIs() {
		align();
		// Over one second, weakness adds 1 and movement speed subtracts 1, and an eight 20 blocks
		// away adds 5.
		assertEquals(1, effect(MobEffects.WEAKNESS));
		assertEquals(-1, effect(MobEffects.MOVEMENT_SPEED));
		Entity eight = spawn(Root64ModEntities.EIGHT.get(), ow, 20.5, -64 + 128, 0.5);
		assertEquals(5, delta(20));
		eight.m_146870_();
		// In root_64_dim a second adds 10 and so does a whole minute. A minute adds 5 in
		// Level.f_46429_ and 50 in Level.f_46430_.
		go(server.m_129880_(StartTest.dim("root_64_dim")), 12);
		assertEquals(10, delta(20));
		assertEquals(10, delta(1200));
		go(server.m_129880_(Level.f_46429_), 64);
		assertEquals(5, delta(1200));
		go(server.m_129880_(Level.f_46430_), 64);
		assertEquals(50, delta(1200));
		go(ow, 20);
		// At y 20 in the overworld, with the player's two cells cleared, a minute must add 75.
		ow.m_46597_(new BlockPos(0, 20, 0), Blocks.f_50016_.m_49966_());
		ow.m_46597_(new BlockPos(0, 21, 0), Blocks.f_50016_.m_49966_());
		assertEquals(75, delta(1200));
	}

	@Test
	void atHighMeterAPassiveMobNearAPlayerIsTakenAndFakePlayersJoinAndLeave() {
		align();
		set(ow, 9000);
		// At 9000, after one minute, the pig 5 blocks east has been taken while the villager 5
		// blocks west remains.
		Entity pig = spawn(EntityType.PIG, ow, 5.5, 64, 0.5), villager = spawn(EntityType.VILLAGER, ow, -5.5, 64, 0.5);
		tick(1200);
		assertTrue(pig.m_213877_());
		assertFalse(villager.m_213877_());
		// The wait allows up to 400000 ticks for a join line whose name matches one of the three
		// alternatives. The message must be yellow, and the same name must leave within 520 ticks.
		String fake = "(555.tas|helper5632|die) ";
		for (int n = 0; n < 400000 && !last().matches(fake + "joined the game"); n++) server.tickServer();
		String name = last().split(" ")[0];
		assertEquals(ChatFormatting.YELLOW.getColor(), ((MutableComponent) p().receivedMessages.get(p().receivedMessages.size() - 1)).getColor());
		for (int n = 0; n < 520 && !chat().contains(name + " left the game"); n++) server.tickServer();
		assertTrue(chat().contains(name + " left the game"));
	}

	@Test
	void onTheClientAHighMeterHoldsTheOptionAndScaresThePlayerButWaitsWhilePaused() {
		align();
		set(ow, 9999);
		ChatScreen screen = new ChatScreen("");
		mc.m_91152_(screen);
		// The added renderable fills a 1×1 square at the origin. A screen shake therefore shows up
		// as that fill no longer starting at x 0.
		screen.renderables.add((g, x, y, t) -> g.m_280509_(0, 0, 1, 1, -1));
		mc.f_91066_.m_231984_().m_231514_(12);
		float yaw = p().m_146908_();
		Set<String> heard = new HashSet<>();
		boolean box = false, shake = false, silence = false, before = false;
		// Stops once all four have been seen, or after 120000 ticks. Silence counts only when a
		// tick with no sounds is followed by one whose only sound is the amethyst chime. The box
		// counts when the overlay has any fill.
		for (int i = 0; i < 120000 && !(silence && box && shake && heard.contains("ambient.cave")); i++) {
			tick(1);
			List<String> now = mc.m_91106_().getPlayingSounds().stream().map(s -> s.getLocation().getPath()).toList();
			heard.addAll(now);
			silence |= before && now.equals(List.of("block.amethyst_block.chime"));
			before = now.isEmpty();
			box |= !mc.lastOverlay.getFills().isEmpty();
			shake |= mc.lastScreenGraphics.getFills().get(0).x1() != 0;
		}
		// The option was set to 12 before the loop and must read 6 afterwards.
		assertEquals(6, mc.f_91066_.m_231984_().m_231551_());
		assertTrue(heard.containsAll(List.of("block.grass.step", "ambient.cave")), heard.toString());
		assertTrue(silence && box && shake && p().m_146908_() != yaw);
		mc.m_91152_(new PauseScreen(true));
		// m_120405_ clears sounds started before the pause, so the 600-tick check sees only what
		// happens while paused.
		mc.m_91106_().m_120405_();
		tick(1); // a nudge made just before the pause reaches the server
		yaw = p().m_146908_();
		// During 600 paused ticks there must be no sound, no overlay fill and no turn of the
		// player's yaw.
		tick(600);
		assertTrue(mc.m_91106_().getPlayingSounds().isEmpty() && mc.lastOverlay.getFills().isEmpty());
		assertEquals(yaw, p().m_146908_());
		mc.m_91152_(null);
	}
}
