// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(b);
		stateDefinition = b.create(BlockState::new);
		defaultBlockState = stateDefinition.any();
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

	protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }

	public final BlockState m_49966_() { return defaultBlockState; }


	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
	}

	public Item m_5456_() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

	public String toString() {
		ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(this);
		return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
	}
}
