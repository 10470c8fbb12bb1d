// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
	private final Mob mob;
	private final Set<Integer> seen = new HashSet<>(), unseen = new HashSet<>();

	public Sensing(Mob mob) { this.mob = mob; }

	public void tick() { seen.clear(); unseen.clear(); }

	public boolean m_148306_(Entity e) {
		int id = e.m_19879_();
		if (seen.contains(id)) return true;
		if (unseen.contains(id)) return false;
		boolean sees = mob.m_142582_(e);
		(sees ? seen : unseen).add(id);
		return sees;
	}
}
