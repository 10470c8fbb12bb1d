/*
 * Tests chat on an integrated server with two players. Scripted phrases get a fake player's reply
 * 40 to 100 ticks later, chat is shut off inside root_64_dim, and every message is cancelled while
 * a wildhunter exists. The static block zeroes both chances and pushes the wildhunter cooldown to
 * Integer.MAX_VALUE, so no random event interferes. The second player only listens; its last
 * received message shows what was broadcast.
 */
package net.pelrira;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.pelrira.init.Root64ModEntities;
import org.junit.jupiter.api.Test;

class ChatTest {
	static final IntegratedServer server = IntegratedServer.start();
	static final Minecraft mc = Minecraft.m_91087_();
	static final ServerLevel ow = server.m_129783_();
	static final ServerPlayer player, other;
	static {
		Root64Config.SPEC.acceptConfig(Map.of("chancePercent", "0", "colorsChancePercent", "0"));
		player = server.login("Player");
		other = server.login("Other");
		WildhunterController.WildhunterState.get(ow).setCooldown(ow, Integer.MAX_VALUE);
	}

	static List<String> chat() { return mc.f_91065_.m_93076_().getShownLines(); }
	static long count(String line) { return chat().stream().filter(line::equals).count(); }
	/**
	 * Returns an empty string when nothing has arrived, so a comparison fails instead of throwing.
	 */
	static String heard() { return other.receivedMessages.isEmpty() ? "" : other.receivedMessages.get(other.receivedMessages.size() - 1).getString(); }
	/**
	 * Each step ticks the server and then the client, so messages sent either way are handled
	 * within the same count.
	 */
	static void tick(int n) { for (int i = 0; i < n; i++) { server.tickServer(); mc.tick(); } }

	@Test
	void theFakePlayerAnswersItsPhrasesInEveryPlayersChat40To100TicksLater() {
		String[][] qa = {{"Hello!", "hey Player"}, {"who are you?", "wildhu§knter291"}, {"WDYM you are forced to be", "this is my life"},
				{"why dont you wanna talk about it", "its my fault"}, {"omniversal", "helper5632"}};
		for (String[] q : qa) {
			String a = "<wildhu§knter291> " + q[1];
			assertTrue(mc.typeInChat(q[0]));
			assertEquals("<Player> " + q[0], heard());
			// No reply after 39 ticks and exactly one after 100 pins the reply to the window from
			// tick 40 to tick 100 and rules out duplicates.
			tick(39);
			assertEquals(0, count(a), a);
			tick(61);
			assertEquals(1, count(a), a);
			assertEquals(a, heard());
		}
		// A phrase that is not scripted gets no answer: 101 ticks later the last line heard is
		// still the player's own.
		mc.typeInChat("good morning");
		tick(101);
		assertEquals("<Player> good morning", heard());
	}

	@Test
	void chatIsShutOffInsideRoot64Dimensions() {
		player.m_8999_(server.m_129880_(StartTest.dim("root_64_dim")), 0.5, 12, 0.5, 0, 0);
		tick(1);
		// The count is taken after the move, so it checks that none of the three send paths
		// (typing, client send, server handling) reaches the listener.
		int seen = other.receivedMessages.size();
		assertFalse(mc.typeInChat("hello"));
		assertNull(mc.f_91080_);
		mc.sendChat("hello");
		server.handleChat(player, "hello");
		tick(101);
		assertEquals(seen, other.receivedMessages.size());
		player.m_8999_(ow, 0.5, 64, 0.5, 0, 0);
		tick(1);
		assertTrue(mc.typeInChat("in the overworld"));
		assertEquals("<Player> in the overworld", heard());
	}

	@Test
	void whileAWildhunterExistsEveryChatMessageIsCancelled() {
		Entity hunter = Root64ModEntities.WILDHUNTER.get().m_20615_(ow);
		hunter.m_6034_(60, 70, 60);
		ow.m_7967_(hunter);
		tick(40);
		// The hunter gets 40 ticks to be active before the message is sent. After m_146870_ on it
		// and another 40 ticks, the same message goes through.
		server.handleChat(player, "anyone there");
		assertNotEquals("<Player> anyone there", heard());
		hunter.m_146870_();
		tick(40);
		server.handleChat(player, "anyone there");
		assertEquals("<Player> anyone there", heard());
	}
}
