/*
 * Portal block that carries an entity touching it into the root64:watervoid dimension, plus a
 * static builder that fills a bordered opening with portal blocks. portalSpawn tries an
 * east-running frame, then a south-running one. tryFill finds the opening's near edge, measures
 * it, checks the whole border and interior, and only then places blocks. The entity hook lands the
 * entity at the same x and z, at the destination's surface height or one above WATER_TOP,
 * whichever is higher.
 */
package net.pelrira.block;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.pelrira.init.Root64ModBlocks;

public class WatervoidPortalBlock extends Block {
	public static final ResourceKey<Level> WATERVOID = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("root64", "watervoid"));
	private static final int MAX_SIZE = 21;
	private static final int WATER_TOP = 60;

	public WatervoidPortalBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60913_(-1.0F, 3600000.0F).m_60953_(s -> 11).m_222994_());
	}

	public static void portalSpawn(Level world, BlockPos pos) {
		// The loop stops at the first direction that fills, so an opening that fits both
		// directions only gets the east-running fill.
		for (Direction side : new Direction[]{Direction.EAST, Direction.SOUTH}) {
			if (tryFill(world, pos, side))
				return;
		}
	}

	/**
	 * Fills the opening that contains pos along side. Returns false, changing nothing, when no
	 * opening of at most MAX_SIZE by MAX_SIZE is framed there.
	 */
	private static boolean tryFill(Level world, BlockPos pos, Direction side) {
		BlockPos start = pos;
		// Walks opposite to side while the next cell passes m_60795_, at most MAX_SIZE steps, so
		// start ends on the opening's first column.
		for (int i = 0; i < MAX_SIZE && world.m_8055_(start.m_121945_(side.m_122424_())).m_60795_(); i++)
			start = start.m_121945_(side.m_122424_());
		int width = 0;
		int height = 0;
		// Width is counted along side from start, and height upward from start's column only. Each
		// count stops one past MAX_SIZE, so 22 means no border within 21 cells and is rejected
		// below.
		while (width <= MAX_SIZE && world.m_8055_(start.m_5484_(side, width)).m_60795_())
			width++;
		while (height <= MAX_SIZE && world.m_8055_(start.m_6630_(height)).m_60795_())
			height++;
		// Width and height both begin at start, so they are zero together, which happens when pos
		// itself fails m_60795_.
		if (width == 0 || width > MAX_SIZE || height > MAX_SIZE)
			return false;
		// Checks a ring one cell outside the opening. For example, width 2 and height 3 scan w
		// from -1 to 2 and h from -1 to 3. Corners are skipped, so the frame needs no corner
		// blocks. Other border cells must be Blocks.f_50377_, and every interior cell, including
		// columns whose height was never measured, must pass m_60795_.
		for (int w = -1; w <= width; w++) {
			for (int h = -1; h <= height; h++) {
				boolean sideEdge = w == -1 || w == width;
				boolean topOrBottom = h == -1 || h == height;
				BlockState state = world.m_8055_(start.m_5484_(side, w).m_6630_(h));
				if (sideEdge && topOrBottom)
					continue;
				if (sideEdge || topOrBottom ? !state.m_60713_(Blocks.f_50377_) : !state.m_60795_())
					return false;
			}
		}
		// Placement runs only after the full check passes, so a frame that fails partway leaves
		// the world untouched.
		for (int w = 0; w < width; w++) {
			for (int h = 0; h < height; h++)
				world.m_7731_(start.m_5484_(side, w).m_6630_(h), Root64ModBlocks.WATERVOID_PORTAL.get().m_49966_(), 2);
		}
		return true;
	}

	@Override
	public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
		// Returns early when f_46443_ is set, when the entity is already in WATERVOID, or when the
		// level is not a ServerLevel.
		if (world.f_46443_ || world.m_46472_() == WATERVOID || !(world instanceof ServerLevel serverLevel))
			return;
		ServerLevel destination = serverLevel.m_7654_().m_129880_(WATERVOID);
		// With no loaded watervoid level the entity simply stays where it is.
		if (destination == null)
			return;
		double x = entity.m_20185_();
		double z = entity.m_20189_();
		// For a surface height of 40 at the entity's column, y is max(40, 61) = 61; for a height
		// of 75, y is 75. The column is taken from the floored x and z.
		double y = Math.max(destination.m_6924_(Heightmap.Types.WORLD_SURFACE, (int) Math.floor(x), (int) Math.floor(z)), WATER_TOP + 1);
		entity.m_264318_(destination, x, y, z, Set.of(), entity.m_146908_(), entity.m_146909_());
	}
}
