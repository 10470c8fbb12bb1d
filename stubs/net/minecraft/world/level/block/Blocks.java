// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
	public static final Block f_50016_ = reg("air", new AirBlock(Properties.of().noCollission().air().replaceable().sound(SoundType.EMPTY)));
	public static final Block f_50069_ = reg("stone", new Block(Properties.of().strength(1.5F, 6.0F)));
	public static final Block f_50440_ = reg("grass_block", new Block(Properties.of().strength(0.6F).sound(SoundType.GRASS)));
	public static final Block f_50493_ = reg("dirt", new Block(Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
	public static final Block f_50652_ = reg("cobblestone", new Block(Properties.of().strength(2.0F, 6.0F)));
	public static final Block f_50705_ = reg("oak_planks", new Block(Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD)));
	public static final Block f_50752_ = reg("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
	public static final Block f_49990_ = reg("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollission().replaceable().strength(100.0F).sound(SoundType.EMPTY)));
	public static final Block f_49991_ = reg("lava", new LiquidBlock(Fluids.LAVA, Properties.of().noCollission().replaceable().strength(100.0F).lightLevel(s -> 15).sound(SoundType.EMPTY)));
	public static final Block f_49994_ = reg("gravel", new Block(Properties.of().strength(0.6F).sound(SoundType.GRAVEL)));
	public static final Block f_49999_ = reg("oak_log", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
	public static final Block f_50050_ = reg("oak_leaves", new LeavesBlock(Properties.of().strength(0.2F).noOcclusion().sound(SoundType.GRASS)));
	public static final Block f_50058_ = reg("glass", new Block(Properties.of().strength(0.3F).noOcclusion().sound(SoundType.GLASS)));
	public static final Block f_50066_ = reg("white_bed", new BedBlock(Properties.of().strength(0.2F).noOcclusion().sound(SoundType.WOOD)));
	public static final Block f_50080_ = reg("obsidian", new Block(Properties.of().strength(50.0F, 1200.0F)));
	public static final Block f_50081_ = reg("torch", new TorchBlock(Properties.of().noCollission().instabreak().lightLevel(s -> 14).sound(SoundType.WOOD)));
	public static final Block f_50083_ = reg("fire", new FireBlock(Properties.of().replaceable().noCollission().instabreak().lightLevel(s -> 15).sound(SoundType.WOOL)));
	public static final Block f_50087_ = reg("chest", new ChestBlock(Properties.of().strength(2.5F).sound(SoundType.WOOD)));
	public static final Block f_50091_ = reg("crafting_table", new Block(Properties.of().strength(2.5F).sound(SoundType.WOOD)));
	public static final Block f_50094_ = reg("furnace", new FurnaceBlock(Properties.of().strength(3.5F).lightLevel(s -> s.m_61143_(BlockStateProperties.LIT) ? 13 : 0)));
	public static final Block f_50095_ = reg("oak_sign", new StandingSignBlock(Properties.of().noCollission().strength(1.0F).sound(SoundType.WOOD)));
	public static final Block f_50131_ = reg("jukebox", new JukeboxBlock(Properties.of().strength(2.0F, 6.0F).sound(SoundType.WOOD)));
	public static final Block f_50141_ = reg("glowstone", new Block(Properties.of().strength(0.3F).sound(SoundType.GLASS).lightLevel(s -> 15)));
	public static final Block f_50154_ = reg("oak_door", new DoorBlock(Properties.of().strength(3.0F).noOcclusion().sound(SoundType.WOOD)));
	public static final Block f_50157_ = reg("cobblestone_stairs", new StairBlock(f_50652_.m_49966_(), Properties.copy(f_50652_)));
	public static final Block f_50261_ = reg("redstone_lamp", new RedstoneLampBlock(Properties.of().strength(0.3F).sound(SoundType.GLASS).lightLevel(s -> s.m_61143_(BlockStateProperties.LIT) ? 15 : 0)));
	public static final Block f_50333_ = reg("quartz_block", new Block(Properties.of().strength(0.8F)));
	public static final Block f_50283_ = reg("quartz_pillar", new RotatedPillarBlock(Properties.of().strength(0.8F)));
	public static final Block f_50284_ = reg("quartz_stairs", new StairBlock(f_50333_.m_49966_(), Properties.copy(f_50333_)));
	public static final Block f_50343_ = reg("gray_carpet", new CarpetBlock(Properties.of().strength(0.1F).sound(SoundType.WOOL)));
	public static final Block f_50377_ = reg("prismarine", new Block(Properties.of().strength(1.5F, 6.0F)));
	public static final Block f_50386_ = reg("sea_lantern", new Block(Properties.of().strength(0.3F).sound(SoundType.GLASS).lightLevel(s -> 15)));
	public static final Block f_50413_ = reg("quartz_slab", new SlabBlock(Properties.of().strength(2.0F, 6.0F)));
	public static final Block f_50484_ = reg("spruce_door", new DoorBlock(Properties.of().strength(3.0F).noOcclusion().sound(SoundType.WOOD)));
	public static final Block f_50497_ = reg("gray_concrete", new Block(Properties.of().strength(1.8F)));
	public static final Block f_50542_ = reg("white_concrete", new Block(Properties.of().strength(1.8F)));
	public static final Block f_50678_ = reg("jigsaw", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
	public static final Block f_152481_ = reg("dirt_path", new DirtPathBlock(Properties.of().strength(0.65F).sound(SoundType.GRASS)));

	private static Block reg(String name, Block b) {
		return Registry.register(BuiltInRegistries.BLOCK, new ResourceLocation("minecraft", name), b);
	}
}
