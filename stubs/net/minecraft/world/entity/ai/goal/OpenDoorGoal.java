// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class OpenDoorGoal extends DoorInteractGoal {
	private final boolean closeDoor;
	private int forgetTime;

	public OpenDoorGoal(Mob mob, boolean closeDoor) { super(mob); this.closeDoor = closeDoor; }

	public boolean m_8045_() { return closeDoor && forgetTime > 0 && super.m_8045_(); }
	public void start() { super.start(); forgetTime = 20; setOpen(true); }
	public void stop() { setOpen(false); }
	public void m_8037_() { --forgetTime; super.m_8037_(); }
}
