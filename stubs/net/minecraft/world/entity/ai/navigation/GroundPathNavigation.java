// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
	private boolean canOpenDoors;

	public GroundPathNavigation(Mob mob, Level level) { super(mob, level); }

	public void m_26477_(boolean v) { canOpenDoors = v; }
	public boolean canOpenDoors() { return canOpenDoors; }
}
