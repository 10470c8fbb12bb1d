// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

public class TorchBlock extends ShapedBlock {
	public TorchBlock(Properties p) { super(box(6, 0, 6, 10, 10, 10), p); }
}
