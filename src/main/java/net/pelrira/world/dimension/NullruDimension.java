/*
 * Builds and guards the root64:nullru dimension. The Forge-bus handlers act only when a level or
 * destination id reads exactly "root64:nullru". The mod-bus handlers register the chunk generator
 * codec and a client sky effect. NullruChunkGenerator fills each chunk with a flat grid of rooms
 * worked out from world x and z alone, so chunks can be built in any order with no shared state.
 * While in the dimension, a player's game mode is pushed back to survival at the end of every
 * tick, and natural, chunk-generation and spawner spawns are refused.
 */
package net.pelrira.world.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NullruDimension {

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        // The whole id is compared as text, so only a destination whose namespace and path are
        // exactly root64 and nullru gets past this test.
        if (event.getTo().m_135782_().toString().equals("root64:nullru")) {
            if (event.getEntity() instanceof ServerPlayer player) {
                // The target level is looked up again from the player's server by the same key,
                // and a null result skips the move instead of failing.
                ServerLevel targetWorld = player.m_20194_().m_129880_(event.getTo());
                if (targetWorld != null) {
                    // x and z of 12.5 fall in block 12 of room cell (0,0), which the carpet test
                    // never removes, and y 41 is the first block above the quartz floor at 40. The
                    // last two arguments are read from the player itself, so those values carry
                    // over.
                    player.m_8999_(targetWorld, 12.5, 41.0, 12.5, player.m_146908_(), player.m_146909_());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Because this runs at the end of every tick, any game mode change made inside the
        // dimension is undone within one tick.
        if (event.phase == TickEvent.Phase.END && event.player.m_9236_().m_46472_().m_135782_().toString().equals("root64:nullru")) {
            if (event.player instanceof ServerPlayer serverPlayer && serverPlayer.f_8941_.m_9290_() != GameType.SURVIVAL) {
                serverPlayer.m_143403_(GameType.SURVIVAL);
                serverPlayer.m_5661_(Component.m_237113_("err.root").m_130940_(ChatFormatting.RED), false);
            }
        }
    }

    @SubscribeEvent
    public static void onCheckSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getLevel().m_6018_().m_46472_().m_135782_().toString().equals("root64:nullru")) {
            // Only these three spawn types are blocked here, so other types, such as a spawn egg
            // or a command, still finish in this dimension.
            if (event.getSpawnType() == MobSpawnType.NATURAL || event.getSpawnType() == MobSpawnType.CHUNK_GENERATION || event.getSpawnType() == MobSpawnType.SPAWNER) {
                // Setting both the cancel flag and the DENY result refuses the spawn whichever of
                // the two is read afterwards.
                event.setSpawnCancelled(true);
                event.setResult(Event.Result.DENY);
            }
        }
    }

    /**
     * The handlers here listen on the mod bus, where registration events fire, while the outer
     * class listens on the Forge bus for game events.
     */
    @Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerChunkGenerator(RegisterEvent event) {
            // RegisterEvent fires once per registry, so this key test keeps the codec out of every
            // other registry.
            if (event.getRegistryKey().equals(Registries.f_256783_)) {
                event.register(Registries.f_256783_, new ResourceLocation("root64:nullru_chunk_generator"), () -> NullruChunkGenerator.CODEC);
            }
        }

        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            // The colour and the true answer below are constants that ignore every argument passed
            // in.
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(Float.NaN, true, DimensionSpecialEffects.SkyType.NORMAL, false, false) {
                @Override
                public Vec3 m_5927_(Vec3 color, float sunHeight) {
                    return new Vec3(0.5, 0.8, 1.0); // White-blue sky
                }

                @Override
                public boolean m_5781_(int x, int y) {
                    return true;
                }
            };
            // The effect is keyed by the same id that the Forge-bus handlers compare against.
            event.register(new ResourceLocation("root64:nullru"), customEffect);
        }
    }

    /**
     * Generates chunks without noise: the carving, feature and mob steps are empty, and the height
     * queries return fixed numbers.
     */
    public static class NullruChunkGenerator extends ChunkGenerator {
        /**
         * The codec has a single field, biome_source, which is read from the generator by m_62218_
         * and passed back to the constructor. As a result, two decoded generators differ only in
         * their biome source.
         */
        public static final Codec<NullruChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_))
                        .apply(instance, NullruChunkGenerator::new)
        );

        public NullruChunkGenerator(BiomeSource biomeSource) {
            super(biomeSource);
        }

        @Override
        protected Codec<? extends ChunkGenerator> m_6909_() {
            return CODEC;
        }

        @Override
        public void m_213679_(WorldGenRegion region, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
        }

        @Override
        public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState random, ChunkAccess chunk) {
        }

        @Override
        public void m_6929_(WorldGenRegion region) {}

        /**
         * This value and the next three height answers are constants: 384, 64, 0, and 64 for every
         * column. None of them depends on the blocks placed, which lie between y 39 and 49.
         */
        @Override
        public int m_6331_() { return 384; }

        @Override
        public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structureManager, ChunkAccess chunk) {
            // Coordinates of the current chunk
            int chunkX = chunk.m_7697_().f_45578_;
            int chunkZ = chunk.m_7697_().f_45579_;

            BlockState quartz = Blocks.f_50333_.m_49966_();
            BlockState bedrock = Blocks.f_50752_.m_49966_();
            BlockState lamp = Blocks.f_50261_.m_49966_().m_61124_(RedstoneLampBlock.f_55654_, true);

            // Chunk coordinates times 16 give the world position of local column 0. For example,
            // chunk -1 starts at x -16.
            int startX = chunkX * 16;
            int startZ = chunkZ * 16;

            // The open air of a room runs from y 41 to 47, between the quartz floor at 40 and the
            // ceiling at 48.
            int floorY = 40;
            int ceilY = 48;
            int spacing = 26; // Distance between the centres of two rooms (25 + 1 wall block)

            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    int worldX = startX + x;
                    int worldZ = startZ + z;

                    // --- ENDLESS, PURELY MATHEMATICAL GENERATION ---
                    int cellX = Math.floorDiv(worldX, spacing);
                    // floorDiv keeps cells right below zero: world x -1 falls in cell -1, where
                    // plain division would give 0.
                    int cellZ = Math.floorDiv(worldZ, spacing);

                    boolean isHole = false;
                    // Taking absolute values mirrors the carpet across both axes, so cell (-4,-4)
                    // is handled like (4,4).
                    int tempX = Math.abs(cellX);
                    int tempZ = Math.abs(cellZ);

                    // Sierpinski carpet
                    while (tempX > 0 || tempZ > 0) {
                        // Each pass compares one base-3 digit of both cells, and a cell is a hole
                        // when some digit is 1 in both. For example, 4 is 11 in base 3, so (4,4)
                        // is a hole; 3 is 10, so (3,3) becomes a hole on its second pass; (1,0) is
                        // kept once both values reach 0.
                        if (tempX % 3 == 1 && tempZ % 3 == 1) {
                            isHole = true;
                            break;
                        }
                        tempX /= 3;
                        tempZ /= 3;
                    }

                    // A hole column gets no blocks at all from this generator, not even bedrock.
                    if (isHole) continue;

                    // Bedrock protections
                    chunk.m_6978_(new BlockPos(x, floorY - 1, z), bedrock, false);
                    // Bedrock sits just outside the quartz, at y 39 below the floor and at y 49
                    // above the ceiling.
                    chunk.m_6978_(new BlockPos(x, ceilY + 1, z), bedrock, false);

                    // Floor and Ceiling
                    chunk.m_6978_(new BlockPos(x, floorY, z), quartz, false);
                    // A lamp may replace this ceiling quartz further down, so this write has to
                    // come first.
                    chunk.m_6978_(new BlockPos(x, ceilY, z), quartz, false);

                    // --- PURELY LOCAL CALCULATION ---
                    int relX = Math.floorMod(worldX, spacing);
                    // floorMod gives 0 to 25 even for negative x. World x -1 gives 25, the last
                    // column of cell -1.
                    int relZ = Math.floorMod(worldZ, spacing);

                    // Offset 25 is the one-block strip between rooms. Edge columns still get a
                    // floor and a ceiling, and only the pillars below fill the space between them,
                    // so neighbouring rooms stay open to each other.
                    boolean isEdge = (relX == 25 || relZ == 25);

                    if (isEdge) {
                        // Pillars rise only where one offset is 25 and the other is 0 or 25. For
                        // cell (0,0) that means world (25,0), (0,25) and (25,25).
                        boolean isCorner = (relX == 25 && relZ == 25) || (relX == 0 && relZ == 0) || (relX == 25 && relZ == 0) || (relX == 0 && relZ == 25);
                        if (isCorner) {
                            // Each pillar fills y 41 to 47, joining floor and ceiling.
                            for (int y = floorY + 1; y < ceilY; y++) {
                                chunk.m_6978_(new BlockPos(x, y, z), quartz, false);
                            }
                        }
                    } else {
                        // Four lamps in the ceiling of each room
                        if ((relX == 8 || relX == 16) && (relZ == 8 || relZ == 16)) {
                            // Lamps replace the ceiling quartz at offsets 8 and 16 on each axis,
                            // giving four per room. The state is built with
                            // RedstoneLampBlock.f_55654_ set to true.
                            chunk.m_6978_(new BlockPos(x, ceilY, z), lamp, false);
                        }
                    }
                }
            }
            return CompletableFuture.completedFuture(chunk);
        }

        @Override
        public int m_6337_() { return 64; }

        @Override
        public int m_142062_() { return 0; }

        @Override
        public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
            return 64;
        }

        @Override
        public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
            // The same empty column with base 0 is returned for every x and z, without reading any
            // placed blocks.
            return new NoiseColumn(0, new BlockState[0]);
        }

        public void m_213600_(List<String> info, RandomState random, BlockPos pos) {}
    }
}
