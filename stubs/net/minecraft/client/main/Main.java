// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;

public class Main {
	private static final long TICK_NANOS = 50_000_000L;

	/**
	 * Ignores args, which the game parses, and instead runs a windowless loop that types stdin
	 * lines into chat every 50 ms tick.
	 */
	public static void main(String[] args) throws InterruptedException {
		IntegratedServer server = IntegratedServer.start();
		server.login("Player");
		LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
		AtomicBoolean ended = new AtomicBoolean();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null; ) input.add(line);
			} catch (IOException ignored) {
			}
			ended.set(true);
		}, "stdin");
		reader.setDaemon(true);
		reader.start();
		Minecraft mc = Minecraft.m_91087_();
		long next = System.nanoTime();
		while (true) {
			boolean done = ended.get();
			for (String line; (line = input.poll()) != null; ) mc.typeInChat(line);
			server.tickServer();
			mc.tick();
			if (done && input.isEmpty()) break;
			next += TICK_NANOS;
			long wait = next - System.nanoTime();
			if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
			else next = System.nanoTime();
		}
		server.stop();
		System.exit(0);
	}
}
