// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

public class FurnaceBlock extends AbstractFurnaceBlock {
	public FurnaceBlock(Properties p) { super(p); }
}
