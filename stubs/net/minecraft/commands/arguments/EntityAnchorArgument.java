// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
	public enum Anchor {
		FEET, EYES;

		public Vec3 apply(Entity entity) { return this == EYES ? entity.m_146892_() : entity.m_20182_(); }
	}
}
