// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
	public static final Block f_50016_ = reg("air", new AirBlock(Properties.m_284310_().m_60910_().air().replaceable().sound(SoundType.EMPTY)));
	/**
	 * Unlike the game, stone here does not need the correct tool to drop; the same holds for
	 * cobblestone, obsidian, prismarine, quartz and concrete.
	 */
	public static final Block f_50069_ = reg("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
	/**
	 * A plain Block, so unlike the game's grass block it has no random ticks to spread or decay.
	 */
	public static final Block f_50440_ = reg("grass_block", new Block(Properties.m_284310_().strength(0.6F).sound(SoundType.GRASS)));
	public static final Block f_50493_ = reg("dirt", new Block(Properties.m_284310_().strength(0.5F).sound(SoundType.GRAVEL)));
	public static final Block f_50652_ = reg("cobblestone", new Block(Properties.m_284310_().m_60913_(2.0F, 6.0F)));
	public static final Block f_50705_ = reg("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).sound(SoundType.WOOD)));
	public static final Block f_50752_ = reg("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
	public static final Block f_49990_ = reg("water", new LiquidBlock(Fluids.WATER, Properties.m_284310_().m_60910_().replaceable().strength(100.0F).sound(SoundType.EMPTY)));
	public static final Block f_49991_ = reg("lava", new LiquidBlock(Fluids.LAVA, Properties.m_284310_().m_60910_().replaceable().strength(100.0F).m_60953_(s -> 15).sound(SoundType.EMPTY)));
	/**
	 * A plain Block, so it does not fall as gravel does in the game.
	 */
	public static final Block f_49994_ = reg("gravel", new Block(Properties.m_284310_().strength(0.6F).sound(SoundType.GRAVEL)));
	public static final Block f_49999_ = reg("oak_log", new RotatedPillarBlock(Properties.m_284310_().strength(2.0F).sound(SoundType.WOOD)));
	public static final Block f_50050_ = reg("oak_leaves", new LeavesBlock(Properties.m_284310_().strength(0.2F).noOcclusion().sound(SoundType.GRASS)));
	public static final Block f_50058_ = reg("glass", new Block(Properties.m_284310_().strength(0.3F).noOcclusion().sound(SoundType.GLASS)));
	public static final Block f_50066_ = reg("white_bed", new BedBlock(Properties.m_284310_().strength(0.2F).noOcclusion().sound(SoundType.WOOD)));
	public static final Block f_50080_ = reg("obsidian", new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F)));
	public static final Block f_50081_ = reg("torch", new TorchBlock(Properties.m_284310_().m_60910_().instabreak().m_60953_(s -> 14).sound(SoundType.WOOD)));
	public static final Block f_50083_ = reg("fire", new FireBlock(Properties.m_284310_().replaceable().m_60910_().instabreak().m_60953_(s -> 15).sound(SoundType.WOOL)));
	public static final Block f_50087_ = reg("chest", new ChestBlock(Properties.m_284310_().strength(2.5F).sound(SoundType.WOOD)));
	/**
	 * A plain Block, so it opens no crafting menu as the game's does.
	 */
	public static final Block f_50091_ = reg("crafting_table", new Block(Properties.m_284310_().strength(2.5F).sound(SoundType.WOOD)));
	public static final Block f_50094_ = reg("furnace", new FurnaceBlock(Properties.m_284310_().strength(3.5F).m_60953_(s -> s.m_61143_(BlockStateProperties.LIT) ? 13 : 0)));
	public static final Block f_50095_ = reg("oak_sign", new StandingSignBlock(Properties.m_284310_().m_60910_().strength(1.0F).sound(SoundType.WOOD)));
	public static final Block f_50131_ = reg("jukebox", new JukeboxBlock(Properties.m_284310_().m_60913_(2.0F, 6.0F).sound(SoundType.WOOD)));
	public static final Block f_50141_ = reg("glowstone", new Block(Properties.m_284310_().strength(0.3F).sound(SoundType.GLASS).m_60953_(s -> 15)));
	public static final Block f_50154_ = reg("oak_door", new DoorBlock(Properties.m_284310_().strength(3.0F).noOcclusion().sound(SoundType.WOOD)));
	public static final Block f_50157_ = reg("cobblestone_stairs", new StairBlock(f_50652_.m_49966_(), Properties.copy(f_50652_)));
	public static final Block f_50261_ = reg("redstone_lamp", new RedstoneLampBlock(Properties.m_284310_().strength(0.3F).sound(SoundType.GLASS).m_60953_(s -> s.m_61143_(BlockStateProperties.LIT) ? 15 : 0)));
	public static final Block f_50333_ = reg("quartz_block", new Block(Properties.m_284310_().strength(0.8F)));
	public static final Block f_50283_ = reg("quartz_pillar", new RotatedPillarBlock(Properties.m_284310_().strength(0.8F)));
	public static final Block f_50284_ = reg("quartz_stairs", new StairBlock(f_50333_.m_49966_(), Properties.copy(f_50333_)));
	public static final Block f_50343_ = reg("gray_carpet", new CarpetBlock(Properties.m_284310_().strength(0.1F).sound(SoundType.WOOL)));
	public static final Block f_50377_ = reg("prismarine", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
	public static final Block f_50386_ = reg("sea_lantern", new Block(Properties.m_284310_().strength(0.3F).sound(SoundType.GLASS).m_60953_(s -> 15)));
	public static final Block f_50413_ = reg("quartz_slab", new SlabBlock(Properties.m_284310_().m_60913_(2.0F, 6.0F)));
	public static final Block f_50484_ = reg("spruce_door", new DoorBlock(Properties.m_284310_().strength(3.0F).noOcclusion().sound(SoundType.WOOD)));
	public static final Block f_50497_ = reg("gray_concrete", new Block(Properties.m_284310_().strength(1.8F)));
	public static final Block f_50542_ = reg("white_concrete", new Block(Properties.m_284310_().strength(1.8F)));
	public static final Block f_50678_ = reg("jigsaw", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
	public static final Block f_152481_ = reg("dirt_path", new DirtPathBlock(Properties.m_284310_().strength(0.65F).sound(SoundType.GRASS)));

	private static Block reg(String name, Block b) {
		return Registry.register(BuiltInRegistries.BLOCK, new ResourceLocation("minecraft", name), b);
	}
}
