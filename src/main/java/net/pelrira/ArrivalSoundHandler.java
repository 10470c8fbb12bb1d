/*
 * Keeps one looping arrival sound attached to each WildhunterEntity in the client world that
 * passes the three checks in the loop, and stops it for those that fail. At the end of every
 * client tick the handler walks the world's entities, starting or stopping loops through
 * ensurePlaying and stopOne, then sweeps out entries whose sound has stopped itself. The static
 * map keyed by entity id is the only shared state. stopAll empties it when the world or player is
 * missing, when the player check fails, or when the client logs out.
 */
package net.pelrira;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.WildhunterEntity;
import net.pelrira.init.Root64ModSounds;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ArrivalSoundHandler {

    /**
     * Maps an entity id to the loop started for it, with at most one per id; put in ensurePlaying
     * replaces an entry whose sound has stopped.
     */
    private static final Map<Integer, ArrivalLoopSound> active = new HashMap<>();

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Work runs only in the END phase, so each entity is checked once per client tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // With no world or player there is nothing to attach sounds to, so every loop is stopped
        // and the map cleared before returning.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            stopAll(mc);
            return;
        }

        LocalPlayer player = mc.f_91074_;
        if (!player.m_6084_()) {
            stopAll(mc);
            return;
        }

        // Loop the arrival sound for every aggressive wildhunter, stop it for the rest
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (e instanceof WildhunterEntity w) {
                if (w.m_5912_() && w.m_6084_() && !w.m_213877_()) {
                    ensurePlaying(mc, w.m_19879_(), w);
                } else {
                    stopOne(mc, w.m_19879_());
                }
            }
        }

        // A sound can stop itself in m_7788_, for example when its entity fails its checks or is
        // no longer in the entity list and so is never visited above. This sweep drops such
        // entries. Removal goes through the iterator because removing from the map while looping
        // its entry set would throw ConcurrentModificationException.
        Iterator<Map.Entry<Integer, ArrivalLoopSound>> it = active.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, ArrivalLoopSound> en = it.next();
            ArrivalLoopSound s = en.getValue();
            if (s.m_7801_()) {
                it.remove();
            }
        }
    }

    /**
     * Stopping everything on logout keeps loops and stale entity ids from carrying over into the
     * next world.
     */
    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        Minecraft mc = Minecraft.m_91087_();
        stopAll(mc);
    }

    /**
     * A new loop starts only when none is tracked for the id or the tracked one reports stopped. A
     * running loop is left alone, so calling this every tick does not restart the sound.
     */
    private static void ensurePlaying(Minecraft mc, int id, Entity e) {
        ArrivalLoopSound existing = active.get(id);
        if (existing != null && !existing.m_7801_()) return;

        ArrivalLoopSound sound = new ArrivalLoopSound(e);
        active.put(id, sound);
        mc.m_91106_().m_120367_(sound);
    }

    private static void stopOne(Minecraft mc, int id) {
        // Removing first and then checking for null makes this a no-op for ids without a loop,
        // which is the usual case for idle entities on each tick.
        ArrivalLoopSound s = active.remove(id);
        if (s != null) {
            s.forceStop();
            mc.m_91106_().m_120399_(s);
        }
    }

    private static void stopAll(Minecraft mc) {
        for (ArrivalLoopSound s : active.values()) {
            s.forceStop();
            mc.m_91106_().m_120399_(s);
        }
        active.clear();
    }

    /**
     * Tickable sound bound to one entity; its stopped flag is what m_7801_ reports and what the
     * handler checks.
     */
    private static class ArrivalLoopSound extends AbstractTickableSoundInstance {
        private final Entity entity;
        private boolean stopped = false;

        public ArrivalLoopSound(Entity entity) {
            super(Root64ModSounds.ARRIVAL.get(), SoundSource.AMBIENT, SoundInstance.m_235150_());
            this.entity = entity;
            this.f_119578_ = true;
            this.f_119579_ = 0;
            this.f_119573_ = 1.0F;
            this.f_119574_ = 1.0F;
            this.f_119580_ = SoundInstance.Attenuation.LINEAR;
            // The sound starts at the same coordinates that m_7788_ keeps copying, so even its
            // first frame is placed at the entity.
            this.f_119575_ = entity.m_20185_();
            this.f_119576_ = entity.m_20186_();
            this.f_119577_ = entity.m_20189_();
        }

        @Override
        public void m_7788_() {
            Minecraft mc = Minecraft.m_91087_();

            // When any of these checks fails, the loop ends from inside the sound itself, and the
            // handler's sweep removes it on a later tick.
            if (mc.f_91073_ == null || mc.f_91074_ == null || !mc.f_91074_.m_6084_()
                    || entity == null || !entity.m_6084_() || entity.m_213877_()) {
                forceStop();
                return;
            }

            // Follow the entity
            this.f_119575_ = entity.m_20185_();
            this.f_119576_ = entity.m_20186_();
            this.f_119577_ = entity.m_20189_();
        }

        public void forceStop() {
            // The flag is set before m_119609_ is called, so m_7801_ reports true from this point
            // on.
            this.stopped = true;
            this.m_119609_();
        }

        public boolean m_7801_() {
            return this.stopped;
        }
    }
}
