// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AirBlock extends Block {
	public AirBlock(Properties p) { super(p); }

	protected VoxelShape shape(BlockState state) { return Shapes.m_83040_(); }
}
