// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

public class DirtPathBlock extends ShapedBlock {
	public DirtPathBlock(Properties p) { super(box(0, 0, 0, 16, 15, 16), p); }
}
