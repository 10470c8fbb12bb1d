// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

public class StandingSignBlock extends SignBlock {
	public StandingSignBlock(Properties p) { super(p); }
}
