/*
 * Keeps up to three StrayEntity mobs in the level whose key string is root64:opening_9154_dim. At
 * the end of each server-side tick of that level, a static cooldown counts down. When it reaches
 * zero, strays inside a large fixed box are counted, and if there are fewer than three, one spawn
 * attempt is made near a random player and the cooldown resets to 40. Each attempt places at most
 * one stray.
 */
package net.pelrira.manager;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.StrayEntity;
import net.pelrira.init.Root64ModEntities;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StrayManager {

    /**
     * Shared by every level, but only the one dimension reaches the countdown. After it is set to
     * 40, each of the next 40 ticks decrements it and returns, so the 41st tick tries again.
     */
    private static int spawnCooldown = 0;
    private static final Random random = new Random();

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.f_46443_) return;

        ServerLevel world = (ServerLevel) event.level;
        if (!world.m_46472_().m_135782_().toString().equals("root64:opening_9154_dim")) return;

        if (spawnCooldown > 0) {
            spawnCooldown--;
            return;
        }

        List<StrayEntity> strays = world.m_45976_(StrayEntity.class, new AABB(-10000, -1000, -10000, 10000, 1000, 10000));
        
        // With three or more strays the cooldown stays at zero, so the box query runs on every
        // tick.
        if (strays.size() < 3) {
            attemptAggressiveSpawn(world, strays);
            spawnCooldown = 40; // 2 seconds (40 ticks) between spawn attempts
        }
    }

    private static void attemptAggressiveSpawn(ServerLevel world, List<StrayEntity> existingStrays) {
        // With no players the attempt ends at once, yet the caller still sets the 40-tick
        // cooldown.
        if (world.m_6907_().isEmpty()) return;
        
        ServerPlayer player = world.m_6907_().get(random.nextInt(world.m_6907_().size()));
        Vec3 playerPos = player.m_20182_();
        Vec3 playerLook = player.m_20154_();

        for (int i = 0; i < 30; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            double dist = 30 + random.nextDouble() * 30; // 30 to 60 blocks
            
            // The int cast truncates toward zero, so -12.7 becomes -12.
            int x = (int) (playerPos.f_82479_ + Math.cos(angle) * dist);
            int z = (int) (playerPos.f_82481_ + Math.sin(angle) * dist);
            
            for (int layer = 0; layer < 6; layer++) {
                // Tries heights 71, 81, 91, 101, 111 and 121 in the same column, lowest first.
                int checkY = 71 + (layer * 10); 
                BlockPos spawnPos = new BlockPos(x, checkY, z);
                
                if (world.m_8055_(spawnPos).m_60795_() && world.m_8055_(spawnPos.m_7495_()).m_280296_()) {
                    
                    Vec3 toSpawn = new Vec3(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_() + 1.5, spawnPos.m_123343_() + 0.5)
                            .m_82546_(playerPos).m_82541_();
                    
                    // Only spawn outside the cone the player is looking into
                    if (!(playerLook.m_82526_(toSpawn) > 0.5)) {
                        
                        boolean tooClose = false;
                        for (StrayEntity s : existingStrays) {
                            // A candidate is dropped when this value is under 2500 for any
                            // existing stray. The list was gathered before this call and needs no
                            // update, because the method returns after spawning at most one stray.
                            if (s.m_20275_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_()) < 2500) {
                                tooClose = true; break;
                            }
                        }
                        
                        if (!tooClose) {
                            StrayEntity stray = new StrayEntity(Root64ModEntities.STRAY.get(), world);
                            stray.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
                            world.m_7967_(stray);
                            return; // Spawned one successfully!
                        }
                    }
                }
            }
        }
    }
}
