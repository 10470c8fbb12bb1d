/*
 * Builds and polices the dimension whose id string is root64:the_stairs, using handlers on the
 * game event bus. At the END phase of each tick, a player there gets three hidden 200-tick
 * effects, and any game type other than SURVIVAL is reset. On the side where the level's f_46443_
 * flag is false, the tick then walks a 25 by 25 chunk square around the player through
 * generateChunk. generateChunk builds a floor, a spawn pit, a path with tree rows, and a staircase
 * that climbs one block per block south from Z 50. Spawns are cancelled, and joining mobs that are
 * not players are removed. A nested mod-bus handler registers the client sky and fog effects.
 */
package net.pelrira.world.dimension;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TheStairsDimension {

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Matches the full namespaced id as a string. The coordinates 0.5, 41.0, 0.5 are the
        // centre of column 0,0, one block above the Y 40 layer, inside the spawn pit that
        // generateChunk builds.
        if (event.getTo().m_135782_().toString().equals("root64:the_stairs")) {
            event.getEntity().m_6021_(0.5, 41.0, 0.5);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per player tick, only in the END phase. The dimension is identified by the
        // same string comparison that every handler here uses.
        if (event.phase == TickEvent.Phase.END && event.player.m_9236_().m_46472_().m_135782_().toString().equals("root64:the_stairs")) {
            Player player = event.player;
            Level world = player.m_9236_();

            // Apply effects
            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 200, 0, false, false));

            // Force Survival mode
            if (player instanceof ServerPlayer serverPlayer) {
                // The game type is checked and reset only for ServerPlayer instances. The red
                // err.root message is sent only on a tick where a change was made, not every tick.
                if (serverPlayer.f_8941_.m_9290_() != GameType.SURVIVAL) {
                    serverPlayer.m_143403_(GameType.SURVIVAL);
                    player.m_5661_(Component.m_237113_("err.root").m_130940_(ChatFormatting.RED), false);
                }
            }

            // The effect and game type steps above run regardless of this flag; only chunk filling
            // depends on it.
            if (world.f_46443_) return;

            // The cast truncates toward zero and >> 4 floors. So X -0.7 becomes block 0 and chunk
            // 0, while X -17.3 becomes -17 and chunk -2.
            int pX = (int) player.m_20185_();
            int pZ = (int) player.m_20189_();
            int chunkX = pX >> 4;
            int chunkZ = pZ >> 4;

            // Generate the player's own chunk first
            generateChunk(world, chunkX, chunkZ);

            // Also check neighbors
            int radius = 12;
            // Covers offsets -12 to 12 on both axes, 625 chunks every tick. Chunks that are
            // already built return at the marker check in generateChunk. The centre chunk is
            // visited twice here, and the second call finds it done.
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    generateChunk(world, chunkX + x, chunkZ + z);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onCheckSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getLevel().m_6018_().m_46472_().m_135782_().toString().equals("root64:the_stairs")) {
            // Every finalize-spawn in this dimension is cancelled, whatever the mob type.
            event.setSpawnCancelled(true);
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_46472_().m_135782_().toString().equals("root64:the_stairs")) {
            // Players are excluded explicitly. Each other Mob that joins gets m_146870_, and the
            // join is cancelled only when the event allows cancelling.
            if (event.getEntity() instanceof Mob && !(event.getEntity() instanceof Player)) {
                event.getEntity().m_146870_();
                if (event.isCancelable()) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * Returns false without writing anything when m_60795_ is false for the state at Y 39 in the
     * chunk's centre column (local 8,8). Otherwise it fills all 256 columns and returns true.
     */
    private static boolean generateChunk(Level world, int chunkX, int chunkZ) {
        // Chunk coordinates times 16 give the first world block. For example, chunk -2 starts at X
        // -32 and covers -32 to -17.
        int startX = chunkX * 16;
        int startZ = chunkZ * 16;

        // Skip chunks whose floor is already placed
        BlockPos checkPos = new BlockPos(startX + 8, 39, startZ + 8);
        if (!world.m_8055_(checkPos).m_60795_()) return false;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int wX = startX + x;
                int wZ = startZ + z;

                // Floor
                world.m_7731_(new BlockPos(wX, 39, wZ), Blocks.f_50752_.m_49966_(), 2);
                world.m_7731_(new BlockPos(wX, 40, wZ), Blocks.f_50440_.m_49966_(), 2);

                // Spawn pit (5x5)
                if (wZ >= -2 && wZ <= 2 && wX >= -2 && wX <= 2) {
                    // Overwrites the Y 40 layer just placed, in the 25 columns from -2 to 2 on
                    // both axes.
                    world.m_7731_(new BlockPos(wX, 40, wZ), Blocks.f_49994_.m_49966_(), 2);
                }

                // Entrance path along X = 0 from Z 3 up to Z 49
                if (wX == 0 && wZ > 2 && wZ < 50) {
                    // Replaces Y 40 in column X 0 for Z 3 through 49, ending one block before the
                    // first step.
                    world.m_7731_(new BlockPos(wX, 40, wZ), Blocks.f_152481_.m_49966_(), 2);
                }

                // Tree rows (every 10 blocks)
                if (wZ >= 2 && wZ < 50 && wZ % 10 == 0 && wZ > 5 && Math.abs(wX) == 5) {
                    placeRealTree(world, wX, 41, wZ);
                }

                // The Stairs start at Z 50 and rise one block per block south
                if (wZ >= 50) {
                    int stairIndex = wZ - 50;
                    int y = 41 + stairIndex;
                    if (y < world.m_151558_()) {
                        int width = 10;
                        // width / 2 is 5, so X -5 to 5 gives eleven columns. The two at X ±5 get
                        // the Y-axis pillar state, and the nine between get stair states facing
                        // SOUTH.
                        if (Math.abs(wX) <= width / 2) {
                            if (Math.abs(wX) == width / 2) {
                                world.m_7731_(new BlockPos(wX, y, wZ), Blocks.f_50283_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Y), 2);
                            } else {
                                world.m_7731_(new BlockPos(wX, y, wZ), Blocks.f_50284_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.SOUTH), 2);
                            }
                            
                            // Fill below each step
                            for (int fillY = 40; fillY < y; fillY++) {
                                world.m_7731_(new BlockPos(wX, fillY, wZ), Blocks.f_50333_.m_49966_(), 2);
                            }
                            
                            // Add hand rails!
                            if (Math.abs(wX) == width / 2) {
                                world.m_7731_(new BlockPos(wX, y + 1, wZ), Blocks.f_50283_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Y), 2);
                                world.m_7731_(new BlockPos(wX, y + 2, wZ), Blocks.f_50386_.m_49966_(), 2);
                            }
                        }
                        
                        // Natural decor trees on the sides of the stairs
                        if (Math.abs(wX) == width / 2 + 7 && wZ % 10 == 0) {
                            placeRealTree(world, wX, 41, wZ);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Does nothing unless the level is a ServerLevel and the oak key resolves in the registry
     * reached through m_9598_. Whenever it resolves, leaves are processed after placement,
     * whatever m_224953_ returns.
     */
    private static void placeRealTree(Level world, int x, int y, int z) {
        if (world instanceof ServerLevel serverLevel) {
            ResourceKey<ConfiguredFeature<?, ?>> treeKey = ResourceKey.m_135785_(Registries.f_256911_,
                    new ResourceLocation("minecraft", "oak"));
            Optional<Holder.Reference<ConfiguredFeature<?, ?>>> configuredFeatureOpt = serverLevel.m_9598_()
                    .m_175515_(Registries.f_256911_).m_203636_(treeKey);

            if (configuredFeatureOpt.isPresent()) {
                // Fixed seed so every tree is generated the same way
                RandomSource fixedRandom = new LegacyRandomSource(0x3E8L);
                
                ConfiguredFeature<?, ?> tree = configuredFeatureOpt.get().m_203334_();
                tree.m_224953_(serverLevel, serverLevel.m_7726_().m_8481_(), fixedRandom, new BlockPos(x, y, z));
                
                forcePersistentLeaves(world, x, y, z);
            }
        }
    }

    /**
     * Scans a box of 13 by 9 by 13 positions (dx and dz from -6 to 6, dy from 0 to 8 above the
     * base), 1521 in all. Each LeavesBlock state whose f_54419_ property is false is written back
     * with it set to true; all other states are left untouched.
     */
    private static void forcePersistentLeaves(Level world, int x, int y, int z) {
        int range = 6;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int dx = -range; dx <= range; dx++) {
            for (int dy = 0; dy <= 8; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    pos.m_122178_(x + dx, y + dy, z + dz);
                    BlockState state = world.m_8055_(pos);
                    if (state.m_60734_() instanceof LeavesBlock && !state.m_61143_(LeavesBlock.f_54419_)) {
                        world.m_7731_(pos, state.m_61124_(LeavesBlock.f_54419_, true), 2);
                    }
                }
            }
        }
    }

    /**
     * Lives on the mod bus, separate from the game-bus handlers above, and its method is annotated
     * client-only.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class TheStairsDimSpecialEffectsHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            // Float.NaN is the first constructor argument, and SkyType.NORMAL is used. Both
            // overrides ignore their arguments.
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(Float.NaN, true, DimensionSpecialEffects.SkyType.NORMAL, false, false) {
                @Override
                public Vec3 m_5927_(Vec3 color, float sunHeight) { return new Vec3(0.5, 0.8, 1.0); } // Pretty sky blue
                @Override
                public boolean m_5781_(int x, int y) { return true; } // Fog everywhere
            };
            // Uses the same id string that the handlers above compare against.
            event.register(new ResourceLocation("root64:the_stairs"), customEffect);
        }
    }
}
