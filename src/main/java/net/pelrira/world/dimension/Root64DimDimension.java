/*
 * Builds the root64:root_64_dim dimension from the player tick. Each tick on the server, it walks
 * chunks outward from the player and fills up to 8 new ones. Every chunk gets a floor and ceiling
 * of f_50652_ that wave with x and z, with a gyroid-shaped field of the same block between them. A
 * block at y 0 in the chunk's centre column marks it as filled. On the client, a black sky effect
 * is registered, fog is pushed toward the far plane, and music and record sounds are dropped.
 */
package net.pelrira.world.dimension;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Root64DimDimension {

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getTo().m_135782_().toString().equals("root64:root_64_dim")) {
            // y 12 is inside the cavity left open at y 11 to 14 for x and z from -4 to 4.
            event.getEntity().m_6021_(0.5, 12.0, 0.5);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (event.player.m_9236_().m_46472_().m_135782_().toString().equals("root64:root_64_dim")) {
                Level world = event.player.m_9236_();
                if (world.f_46443_) return;

                int pX = (int) event.player.m_20185_();
                int pZ = (int) event.player.m_20189_();
                int chunkX = pX >> 4;
                int chunkZ = pZ >> 4;

                int generatedCount = 0;
                // Each chunk here can write up to 209 blocks in each of its 256 columns.
                int chunksPerTick = 8;

                if (generateChunk(world, chunkX, chunkZ)) generatedCount++;

                int radius = 32;
                // Same ring walk as the tick loop of the other dimension: ring r holds 8r chunks,
                // out to 32.
                for (int r = 1; r <= radius && generatedCount < chunksPerTick; r++) {
                    for (int i = -r; i <= r && generatedCount < chunksPerTick; i++) {
                        if (generateChunk(world, chunkX + i, chunkZ - r)) generatedCount++;
                        if (generatedCount >= chunksPerTick) break;
                        if (generateChunk(world, chunkX + i, chunkZ + r)) generatedCount++;
                    }
                    for (int i = -r + 1; i <= r - 1 && generatedCount < chunksPerTick; i++) {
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

        // The column loop starts at y 1 and never touches y 0, so the marker set below survives
        // and later calls return false.
        BlockPos checkPos = new BlockPos(startX + 8, 0, startZ + 8);
        if (!world.m_8055_(checkPos).m_60795_()) return false;

        world.m_7731_(checkPos, Blocks.f_50752_.m_49966_(), 2);

        double scale = 0.05;
        double threshold = 0.35;

        // Fill the chunk's 16 by 16 columns
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = startX + x;
                int worldZ = startZ + z;

                // Let s be the truncated sum of the two terms, between -6 and 6. The floor top is
                // 5 + s, clamped to at least 2, so the floor fills y 1 up to at most 10. At x = z
                // = 0, s is 3, so the floor reaches y 7.
                int floorNoise = 5 + (int)(Math.sin(worldX * 0.15) * 3 + Math.cos(worldZ * 0.15) * 3);
                if (floorNoise < 2) floorNoise = 2;

                // The ceiling uses the same s, so where the floor rises the ceiling drops. It
                // fills from above 194 to 206 up to 209, and from above 197 at the origin.
                int ceilingHeight = 200 - (int)(Math.sin(worldX * 0.15) * 3 + Math.cos(worldZ * 0.15) * 3);

                // Branch order matters: the floor and ceiling fills win over the cavity, and the
                // cavity wins over the field. The floor never reaches the cavity, since it stops
                // at 10 at most.
                for (int y = 1; y < 210; y++) {
                    if (y == 1) {
                        world.m_7731_(new BlockPos(worldX, y, worldZ), Blocks.f_50652_.m_49966_(), 2);
                    } else if (y < floorNoise) {
                        world.m_7731_(new BlockPos(worldX, y, worldZ), Blocks.f_50652_.m_49966_(), 2);
                    } else if (y > ceilingHeight) {
                        world.m_7731_(new BlockPos(worldX, y, worldZ), Blocks.f_50652_.m_49966_(), 2);
                    } else if (y > 10 && y < 15 && Math.abs(worldX) < 5 && Math.abs(worldZ) < 5) {
                        // Space left open around the arrival point
                        continue;
                    } else {
                        // This sum of three sine-cosine products is the gyroid formula. At scale
                        // 0.05 it repeats about every 126 blocks, and nothing is placed where it
                        // stays at or below 0.35. At x = z = 0 it reduces to sin(0.05y): y 10
                        // gives about 0.48, so the block under the cavity is filled.
                        double val = Math.sin(worldX * scale) * Math.cos(y * scale) +
                                Math.sin(y * scale) * Math.cos(worldZ * scale) +
                                Math.sin(worldZ * scale) * Math.cos(worldX * scale);

                        if (val > threshold) {
                            world.m_7731_(new BlockPos(worldX, y, worldZ), Blocks.f_50652_.m_49966_(), 2);
                        }
                    }
                }
            }
        }
        return true;
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Root64DimSpecialEffectsHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            // The colour is always black and the answer below is always true, whatever the
            // arguments.
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(Float.NaN, true, DimensionSpecialEffects.SkyType.NONE, true, true) {
                @Override
                public Vec3 m_5927_(Vec3 color, float sunHeight) {
                    return new Vec3(0.0, 0.0, 0.0);
                }

                @Override
                public boolean m_5781_(int x, int y) {
                    return true;
                }
            };
            event.register(new ResourceLocation("root64:root_64_dim"), customEffect);
        }
    }

    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class Root64ClientEvents {
        @SubscribeEvent
        public static void onRenderFog(ViewportEvent.RenderFog event) {
            if (Minecraft.m_91087_().f_91073_.m_46472_().m_135782_().toString().equals("root64:root_64_dim")) {
                float renderDistance = event.getFarPlaneDistance();
                // For example, a far plane of 192 gives near 153.6 and far 192, so fog only builds
                // in the last fifth of view. Cancelling lets Forge use these values.
                event.setNearPlaneDistance(renderDistance * 0.8f);
                event.setFarPlaneDistance(renderDistance * 1.0f);
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onPlaySound(PlaySoundEvent event) {
            // The level is checked for null before its id is read, because sounds can play while
            // no level is loaded.
            if (Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_46472_().m_135782_().toString().equals("root64:root_64_dim")) {
                if (event.getSound().m_8070_() == SoundSource.MUSIC || event.getSound().m_8070_() == SoundSource.RECORDS) {
                    // A null sound stops music and record sources from playing here, while every
                    // other source passes through.
                    event.setSound(null);
                }
            }
        }
    }
}
