// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
	/**
	 * No state gets id 0, which sections reserve for air; the game gives air id 0.
	 */
	public static final List<BlockState> BY_ID = new ArrayList<>(java.util.Collections.singletonList(null));
	public final int id;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
		super(owner, values);
		id = BY_ID.size();
		BY_ID.add(this);
	}

	protected BlockState asState() { return this; }

	public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) { return owner.properties().soundType; }
}
