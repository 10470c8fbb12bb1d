/*
 * Builds the root64:opening_9154_dim dimension from the player tick instead of from a chunk
 * generator. Each tick on the server, it walks chunks outward from the player and fills up to 16
 * still-empty ones with ground and seven storeys of small trees. A chunk counts as done once the
 * centre block at y 70 is not air, so the world itself is the only record of progress. Arrivals
 * are placed on the ground near the origin. On the client, a black sky-less effect is registered
 * and fog is pulled in close.
 */
package net.pelrira.world.dimension;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Opening9154DimDimension {

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getTo().m_135782_().toString().equals("root64:opening_9154_dim")) {
            // x and z of 4.5 lie between tree trunks at 0 and 8, outside leaves that reach two
            // blocks from a trunk, and y 71 is just above the ground at 70.
            event.getEntity().m_6021_(4.5, 71.0, 4.5);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (event.player.m_9236_().m_46472_().m_135782_().toString().equals("root64:opening_9154_dim")) {
                Level world = event.player.m_9236_();
                if (world.f_46443_) return;

                // Get the player's coordinates
                int pX = (int) event.player.m_20185_();
                // The cast truncates toward zero and >> 4 then floors. So block -17 lands in chunk
                // -2, while a position of -0.5 becomes block 0 and chunk 0.
                int pZ = (int) event.player.m_20189_();
                int chunkX = pX >> 4;
                int chunkZ = pZ >> 4;

                // Chunks that are already filled return false and do not count toward this limit.
                int chunksPerTick = 16;
                int generatedCount = 0;

                // Check and generate the chunks AROUND the player, nearest first
                if (generateChunk(world, chunkX, chunkZ)) generatedCount++;

                // Concentric rings (a loading spiral centred on the player)
                int radius = 32; // Load chunks within 32 chunks of the player

                // Ring r holds the 8r chunks at Chebyshev distance r: two rows of 2r+1 and two
                // columns of 2r-1, with the corners taken once by the rows. With radius 32 the
                // walk covers 65 by 65 = 4225 chunks, and every tick still checks them all once
                // they are filled.
                for (int r = 1; r <= radius && generatedCount < chunksPerTick; r++) {
                    for (int i = -r; i <= r && generatedCount < chunksPerTick; i++) {
                        // North and south edges
                        if (generateChunk(world, chunkX + i, chunkZ - r)) generatedCount++;
                        // This stops between the two calls of a pair so the limit is never passed,
                        // and the loop conditions then end the outer loops.
                        if (generatedCount >= chunksPerTick) break;
                        if (generateChunk(world, chunkX + i, chunkZ + r)) generatedCount++;
                    }
                    for (int i = -r + 1; i <= r - 1 && generatedCount < chunksPerTick; i++) {
                        // West and east edges
                        if (generateChunk(world, chunkX - r, chunkZ + i)) generatedCount++;
                        if (generatedCount >= chunksPerTick) break;
                        if (generateChunk(world, chunkX + r, chunkZ + i)) generatedCount++;
                    }
                }
            }
        }
    }

    private static boolean generateChunk(Level world, int chunkX, int chunkZ) {
        int startX = chunkX * 16;
        int startZ = chunkZ * 16;

        // This centre block is the done marker: generation writes ground there, so a second call
        // finds it non-air and returns false without writing.
        BlockPos checkPos = new BlockPos(startX + 8, 70, startZ + 8);
        if (!world.m_8055_(checkPos).m_60795_()) return false;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = startX + x;
                int worldZ = startZ + z;

                // Bedrock at 69
                world.m_7731_(new BlockPos(worldX, 69, worldZ), Blocks.f_50752_.m_49966_(), 2);

                // Ground at level 70
                world.m_7731_(new BlockPos(worldX, 70, worldZ), Blocks.f_50080_.m_49966_(), 2);

                // Storeys: 7 levels of trees, 10 blocks apart
                for (int l = 0; l < 7; l++) {
                    // Storeys start at 71, 81 and so on up to 131. Each tree reaches layerY + 6,
                    // so a spacing of 10 leaves three empty blocks between a tree top and the next
                    // base.
                    int layerY = 71 + (l * 10);
                    // Only columns whose x and z are multiples of 8 get a base block and a tree,
                    // which makes four per chunk per storey. Java's % also gives 0 for negatives
                    // such as -8. Upper storeys stand on that single block, with nothing around
                    // it.
                    if (worldX % 8 == 0 && worldZ % 8 == 0) {
                        world.m_7731_(new BlockPos(worldX, layerY, worldZ), Blocks.f_50440_.m_49966_(), 2);
                        // Leaves spread two blocks from the trunk, so a tree at local x 0 writes
                        // into the neighbouring chunk. That never touches the neighbour's marker
                        // at y 70.
                        buildTree(world, worldX, layerY + 1, worldZ);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Places a trunk from y to y + 4 and leaves above it, using flag 2 for every write.
     */
    private static void buildTree(Level world, int x, int y, int z) {
        for (int i = 0; i < 5; i++) {
            world.m_7731_(new BlockPos(x, y + i, z), Blocks.f_49999_.m_49966_(), 2);
        }
        for (int lx = -2; lx <= 2; lx++) {
            for (int lz = -2; lz <= 2; lz++) {
                // Keeps the 5 by 5 square minus its four corners and the trunk centre, which is 20
                // positions, on each of two levels.
                if ((Math.abs(lx) <= 1 || Math.abs(lz) <= 1) && (lx != 0 || lz != 0)) {
                    world.m_7731_(new BlockPos(x + lx, y + 2, z + lz), Blocks.f_50050_.m_49966_(), 2);
                    world.m_7731_(new BlockPos(x + lx, y + 3, z + lz), Blocks.f_50050_.m_49966_(), 2);
                }
            }
        }
        for (int lx = -1; lx <= 1; lx++) {
            for (int lz = -1; lz <= 1; lz++) {
                // Keeps only the four side neighbours, dropping the diagonals and the centre.
                if ((Math.abs(lx) != 1 || Math.abs(lz) != 1) && (lx != 0 || lz != 0)) {
                    world.m_7731_(new BlockPos(x + lx, y + 4, z + lz), Blocks.f_50050_.m_49966_(), 2);
                }
            }
        }
        world.m_7731_(new BlockPos(x, y + 5, z), Blocks.f_50050_.m_49966_(), 2);
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Opening9154EffectsHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(
                    Float.NaN,
                    true,
                    DimensionSpecialEffects.SkyType.NONE,
                    false,
                    false
            ) {
                // The colour is always black and the answer below is always true, whatever the
                // arguments.
                @Override
                public Vec3 m_5927_(Vec3 color, float sunHeight) {
                    return new Vec3(0.0, 0.0, 0.0);
                }

                @Override
                public boolean m_5781_(int x, int y) {
                    return true;
                }
            };
            // Registered under the same id that the tick handler compares against.
            event.register(new ResourceLocation("root64:opening_9154_dim"), customEffect);
        }
    }

    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class Opening9154ClientEvents {
        @SubscribeEvent
        public static void onRenderFog(ViewportEvent.RenderFog event) {
            // For example, a far plane of 192 becomes near 19.2 and far 115.2. Cancelling the
            // event is what makes Forge apply the changed distances.
            if (Minecraft.m_91087_().f_91073_.m_46472_().m_135782_().toString().equals("root64:opening_9154_dim")) {
                float renderDistance = event.getFarPlaneDistance();
                event.setNearPlaneDistance(renderDistance * 0.1f);
                event.setFarPlaneDistance(renderDistance * 0.6f);
                event.setCanceled(true);
            }
        }
    }
}
