// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.player;

public class Input {
	public float f_108566_, f_108567_;
	public boolean f_108572_, f_108573_;
}
