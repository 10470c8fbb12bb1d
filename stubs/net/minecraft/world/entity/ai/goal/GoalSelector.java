// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<Wrapped> goals = new ArrayList<>();
	private final Map<Goal.Flag, Wrapped> locks = new EnumMap<>(Goal.Flag.class);

	/**
	 * Goals are kept sorted by priority, with ties in adding order, while the game iterates plain
	 * adding order; the game can also disable flags, which this stub lacks.
	 */
	public void m_25352_(int priority, Goal goal) {
		int i = 0;
		while (i < goals.size() && goals.get(i).priority <= priority) i++;
		goals.add(i, new Wrapped(priority, goal));
	}




	public void tick() {
		List<Wrapped> all = new ArrayList<>(goals);
		for (Wrapped w : all) if (w.running && !w.goal.m_8045_()) stop(w);
		for (Wrapped w : all) {
			if (w.running || !goals.contains(w) || !canReplaceAll(w) || !w.goal.m_8036_()) continue;
			for (Goal.Flag f : w.goal.getFlags()) {
				Wrapped held = locks.get(f);
				if (held != null && held.running) stop(held);
			}
			w.running = true;
			for (Goal.Flag f : w.goal.getFlags()) locks.put(f, w);
			w.goal.start();
		}
		for (Wrapped w : all) if (w.running) w.goal.m_8037_();
	}

	private boolean canReplaceAll(Wrapped w) {
		for (Goal.Flag f : w.goal.getFlags()) {
			Wrapped held = locks.get(f);
			if (held != null && held.running && !(held.priority > w.priority && held.goal.isInterruptable())) return false;
		}
		return true;
	}

	private void stop(Wrapped w) {
		w.running = false;
		locks.values().removeIf(h -> h == w);
		w.goal.stop();
	}

	private static final class Wrapped {
		final int priority;
		final Goal goal;
		boolean running;

		Wrapped(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
	}
}
