// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public Properties properties() { return properties; }

	protected VoxelShape shape(BlockState state) { return Shapes.m_83144_(); }

	public VoxelShape getCollisionShape(BlockState state) { return properties.hasCollision ? shape(state) : Shapes.m_83040_(); }

	public FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}

	public static class Properties {
		float destroyTime;
		float explosionResistance;
		boolean hasCollision = true;
		boolean canOcclude = true;
		boolean isAir;
		boolean replaceable;
		boolean forceSolidOn, forceSolidOff;
		ToIntFunction<BlockState> lightEmission = s -> 0;
		SoundType soundType = SoundType.STONE;

		public static Properties m_284310_() { return new Properties(); }

		public static Properties copy(BlockBehaviour b) {
			Properties o = b.properties, p = new Properties();
			p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.hasCollision = o.hasCollision;
			p.canOcclude = o.canOcclude; p.isAir = o.isAir; p.replaceable = o.replaceable; p.forceSolidOn = o.forceSolidOn;
			p.forceSolidOff = o.forceSolidOff; p.lightEmission = o.lightEmission; p.soundType = o.soundType;
			return p;
		}

		public Properties m_60913_(float destroy, float resistance) { destroyTime = destroy; explosionResistance = Math.max(0, resistance); return this; }
		public Properties strength(float f) { return m_60913_(f, f); }
		public Properties instabreak() { return strength(0.0F); }
		public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
		public Properties noOcclusion() { canOcclude = false; return this; }
		public Properties air() { isAir = true; return this; }
		public Properties replaceable() { replaceable = true; return this; }
		public Properties m_60953_(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
		public Properties sound(SoundType s) { soundType = s; return this; }
		public Properties m_222994_() { return this; }
	}

	public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
		private VoxelShape collision;
		private int solid = -1;

		protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

		protected abstract BlockState asState();

		public Block m_60734_() { return owner; }
		public boolean m_60713_(Block b) { return owner == b; }
		public boolean m_60795_() { return owner.properties().isAir; }
		public boolean m_247087_() { return owner.properties().replaceable; }
		public boolean canOcclude() { return owner.properties().canOcclude; }
		public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
		public int getLightEmission() { return owner.properties().lightEmission.applyAsInt(asState()); }
		public float m_60800_(BlockGetter level, BlockPos pos) { return owner.properties().destroyTime; }
		public FluidState m_60819_() { return owner.getFluidState(asState()); }

		public VoxelShape getCollisionShape() {
			if (collision == null) collision = owner.getCollisionShape(asState());
			return collision;
		}

		/**
		 * Level and position are ignored here and the state's cached shape is returned; in the
		 * game a collision shape may depend on both.
		 */
		public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return getCollisionShape(); }

		public VoxelShape getShape() { return owner.shape(asState()); }

		public boolean m_280296_() {
			if (solid < 0) {
				Properties p = owner.properties();
				boolean s;
				if (p.forceSolidOn) s = true;
				else if (p.forceSolidOff) s = false;
				else {
					VoxelShape shape = getCollisionShape();
					if (shape.m_83281_()) s = false;
					else {
						net.minecraft.world.phys.AABB b = shape.m_83215_();
						double dx = b.f_82291_ - b.f_82288_, dy = b.f_82292_ - b.f_82289_, dz = b.f_82293_ - b.f_82290_;
						s = (dx + dy + dz) / 3.0 >= 0.7291666666666666 || dy >= 1.0;
					}
				}
				solid = s ? 1 : 0;
			}
			return solid == 1;
		}

		public boolean blocksMotion() { return m_280296_(); }

		public boolean m_60804_(BlockGetter level, BlockPos pos) {
			if (!canOcclude()) return false;
			VoxelShape shape = getCollisionShape();
			if (shape.m_83281_()) return false;
			net.minecraft.world.phys.AABB b = shape.m_83215_();
			return b.f_82288_ <= 0 && b.f_82289_ <= 0 && b.f_82290_ <= 0 && b.f_82291_ >= 1 && b.f_82292_ >= 1 && b.f_82293_ >= 1;
		}
	}
}
