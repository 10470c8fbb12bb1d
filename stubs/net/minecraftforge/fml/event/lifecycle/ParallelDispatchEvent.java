// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

/**
 * Listeners of this event run one after another here, while Forge dispatches it across mods in
 * parallel.
 */
public class ParallelDispatchEvent extends Event {
	private final List<Runnable> work = new ArrayList<>();

	public CompletableFuture<Void> enqueueWork(Runnable runnable) {
		CompletableFuture<Void> future = new CompletableFuture<>();
		work.add(() -> {
			try {
				runnable.run();
				future.complete(null);
			} catch (RuntimeException | Error e) {
				future.completeExceptionally(e);
				throw e;
			}
		});
		return future;
	}

	public void runEnqueuedWork() {
		List<Runnable> todo = new ArrayList<>(work);
		work.clear();
		for (Runnable r : todo) r.run();
	}
}
