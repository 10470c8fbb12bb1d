// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
	private final EnumSet<Goal.Flag> flags = EnumSet.noneOf(Goal.Flag.class);

	public abstract boolean m_8036_();
	public boolean m_8045_() { return m_8036_(); }
	public boolean isInterruptable() { return true; }
	public void start() { }
	public void stop() { }
	public void m_8037_() { }
	public void setFlags(EnumSet<Goal.Flag> set) { flags.clear(); flags.addAll(set); }
	public EnumSet<Goal.Flag> getFlags() { return flags; }

	public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
