/*
 * Fills the dimension whose id string is root64:watervoid around each player, at most one chunk
 * per tick, when the level's f_46443_ flag is false. At the END phase of each player tick, the
 * player's own chunk is tried first, and square rings of radius 1 to 12 are walked only while the
 * budget is unused. generateChunk returns true only when it wrote blocks, which is what spends the
 * budget. Each filled column gets a Y 0 floor, a wave-shaped island from Y 1 up to a height of 1
 * to 10, and water up to Y 60. A nested mod-bus handler registers client sky and fog effects for
 * the same id.
 */
package net.pelrira.world.dimension;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WatervoidDimension {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player.m_9236_().m_46472_().m_135782_().toString().equals("root64:watervoid")) {
            Level world = event.player.m_9236_();
            // Nothing below runs when the level's f_46443_ flag is true.
            if (world.f_46443_) return;

            int pX = (int) event.player.m_20185_();
            int pZ = (int) event.player.m_20189_();
            // Truncation then >> 4 maps X -17.3 to block -17 and chunk -2, and X 20.9 to block 20
            // and chunk 1.
            int chunkX = pX >> 4;
            int chunkZ = pZ >> 4;

            // Every loop condition and break checks this budget. With 1, the walk stops right
            // after the first chunk that returns true, including the player's own chunk.
            int chunksPerTick = 1; 
            int generatedCount = 0;

            if (generateChunk(world, chunkX, chunkZ)) {
                generatedCount++;
            }

            // Walk outward ring by ring until the per-tick budget is used
            int radius = 12; 
            // Ring r visits the top and bottom rows (Z offsets -r and r) for X offsets -r to r. It
            // then visits the side columns for Z offsets -r + 1 to r - 1, so corners are not
            // repeated. Ring 1 has 8 chunks and ring 12 has 96.
            for (int r = 1; r <= radius && generatedCount < chunksPerTick; r++) {
                for (int x = -r; x <= r && generatedCount < chunksPerTick; x++) {
                    if (generateChunk(world, chunkX + x, chunkZ - r)) {
                        generatedCount++;
                    }
                    // Rechecks between the two calls of one iteration, so the second chunk is not
                    // filled after the first has used the budget.
                    if (generatedCount >= chunksPerTick) break;
                    if (generateChunk(world, chunkX + x, chunkZ + r)) {
                        generatedCount++;
                    }
                }
                for (int z = -r + 1; z <= r - 1 && generatedCount < chunksPerTick; z++) {
                    if (generateChunk(world, chunkX - r, chunkZ + z)) {
                        generatedCount++;
                    }
                    if (generatedCount >= chunksPerTick) break;
                    if (generateChunk(world, chunkX + r, chunkZ + z)) {
                        generatedCount++;
                    }
                }
            }
        }
    }

    private static boolean generateChunk(Level world, int chunkX, int chunkZ) {
        int startX = chunkX * 16;
        int startZ = chunkZ * 16;

        // Check if already generated (simple check)
        BlockPos checkPos = new BlockPos(startX + 8, 0, startZ + 8);
        // Y 0 in the centre column is the marker. The loop below writes Y 0 in every column, so a
        // chunk that fails m_60795_ here is treated as filled.
        if (!world.m_8055_(checkPos).m_60795_()) return false;

        BlockState bedrock = Blocks.f_50752_.m_49966_();
        BlockState cobble = Blocks.f_50652_.m_49966_();
        BlockState water = Blocks.f_49990_.m_49966_();

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int wX = startX + x;
                int wZ = startZ + z;
                
                // Bedrock floor at 0
                mutablePos.m_122178_(wX, 0, wZ);
                world.m_7731_(mutablePos, bedrock, 2);

                // Height calculation
                double scale = 0.15;
                // sin plus cos lies in -2 to 2, so the bracket is 0 to 4, times 2.5 gives 0 to 10,
                // and after truncation plus 1 the result is 1 to 11. The cap brings the top down
                // to 10. At wX 0, wZ 0: (0 + 1 + 2) * 2.5 = 7.5, so height is 1 + 7 = 8.
                int height = 1 + (int)((Math.sin(wX * scale) + Math.cos(wZ * scale) + 2) * 2.5);
                if (height > 10) height = 10;
                if (height < 1) height = 1;

                // Cobble islands
                for (int y = 1; y <= height; y++) {
                    mutablePos.m_122178_(wX, y, wZ);
                    world.m_7731_(mutablePos, cobble, 2);
                }

                // Water to Y=60
                for (int y = height + 1; y <= 60; y++) {
                    mutablePos.m_122178_(wX, y, wZ);
                    world.m_7731_(mutablePos, water, 2);
                }
            }
        }
        return true;
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class WatervoidDimSpecialEffectsHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            // SkyType.NONE is used here, and both overrides ignore their arguments.
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(Float.NaN, true, DimensionSpecialEffects.SkyType.NONE, false, false) {
                @Override
                public Vec3 m_5927_(Vec3 color, float sunHeight) { return new Vec3(0, 0, 0); }
                @Override
                public boolean m_5781_(int x, int y) { return false; } // No fog
            };
            // Uses the same id string that onPlayerTick compares against.
            event.register(new ResourceLocation("root64:watervoid"), customEffect);
        }
    }
}
