/*
 * Keeps the level whose key string is root64:whiteroom free of sleep and of Mob entities. A bed
 * attempt there is refused with NOT_POSSIBLE_HERE, and a message is passed with the flag true. Mob
 * entities are cancelled as they join. A server-side sweep at the end of each tick of that level
 * also calls m_146870_ on every Mob it finds, covering ones not stopped at join.
 */
package net.pelrira.manager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WhiteroomManager {
    
    @SubscribeEvent
    public static void onSleepAttempt(PlayerSleepInBedEvent event) {
        var entity = event.getEntity();
        if (entity.m_9236_().m_46472_().m_135782_().toString().equals("root64:whiteroom")) {
            event.setResult(Player.BedSleepingProblem.NOT_POSSIBLE_HERE);            
            entity.m_5661_(
                Component.m_237113_("You cannot rest here."), 
                true
            );
        }
    }
    
    @SubscribeEvent
    public static void onMobCheck(TickEvent.LevelTickEvent event) {
        // Runs once per tick, on the END phase, and only when f_46443_ is false; the instanceof
        // check then gives the ServerLevel needed for m_8583_.
        if (event.phase == TickEvent.Phase.END && !event.level.f_46443_) {
            if (event.level.m_46472_().m_135782_().toString().equals("root64:whiteroom")) {
                if (event.level instanceof ServerLevel serverLevel) {
                    for (Entity entity : serverLevel.m_8583_()) {
                        if (entity instanceof Mob) {
                            entity.m_146870_();
                        }
                    }
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_46472_().m_135782_().toString().equals("root64:whiteroom")) {
            if (event.getEntity() instanceof Mob) {
                event.setCanceled(true);
            }
        }
    }
}
