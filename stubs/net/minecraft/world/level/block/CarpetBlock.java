// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

public class CarpetBlock extends ShapedBlock {
	public CarpetBlock(Properties p) { super(box(0, 0, 0, 16, 1, 16), p); }
}
