// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {

	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

	List<? extends Player> m_6907_();

	default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> !(e instanceof Player p && p.m_5833_())); }

	default Player m_45924_(double x, double y, double z, double maxDist, boolean excludeCreative) {
		Player best = null;
		double bestD = -1.0;
		for (Player p : m_6907_()) {
			if (p.m_213877_() || p.m_5833_()) continue;
			// Only a ServerPlayer's game mode is checked for creative, whereas the game asks any
			// player whether it is creative.
			if (excludeCreative && p instanceof ServerPlayer sp && sp.f_8941_.m_9290_() == GameType.CREATIVE) continue;
			double d = p.m_20275_(x, y, z);
			if ((maxDist < 0.0 || d < maxDist * maxDist) && (bestD == -1.0 || d < bestD)) {
				bestD = d;
				best = p;
			}
		}
		return best;
	}

	default Player m_45930_(Entity entity, double maxDist) { return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), maxDist, false); }
}
