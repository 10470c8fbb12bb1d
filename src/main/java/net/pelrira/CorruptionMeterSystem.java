/*
 * Tracks one server-wide corruption meter from 0 to 10000, saved in the overworld's data storage,
 * and turns gameplay into changes to it. Damage taken, some kills, negative effects and time in
 * certain places raise it, while healing and positive effects lower it. Every change goes through
 * applyDelta, which doubles gains once the meter is at 3000 or more and, when the meter fills,
 * kills the player who caused it and resets to zero. The server tick also runs meter-gated world
 * effects: fake join and leave chat lines, and removal of passive mobs. A client-only nested class
 * polls the meter from the integrated server and, at rising thresholds, plays fake footsteps,
 * nudges the view, plays stray sounds, draws black boxes, shakes open screens and briefly mutes
 * audio.
 */
package net.pelrira;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.ColorsEntity;
import net.pelrira.entity.EightEntity;
import net.pelrira.entity.WildhunterEntity;

@SuppressWarnings("removal")
@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CorruptionMeterSystem {

    private static final String MODID = "root64";
    /**
     * Upper bound of the meter; stored values are clamped to 0..MAX, and command amounts are
     * limited to 1..MAX-1.
     */
    private static final int MAX = 10000;

    /**
     * Each player's health from the previous server tick, keyed by UUID, so that healing can be
     * measured as the rise between ticks.
     */
    private static final Map<UUID, Float> lastHealth = new HashMap<>();
    /**
     * Per-player tick counters that wrap at 20 (one second) and 1200 (one minute) and drive the
     * periodic meter changes in onServerTick.
     */
    private static final Map<UUID, Integer> secTimer = new HashMap<>();
    private static final Map<UUID, Integer> minTimer = new HashMap<>();
    /**
     * Marks a player whose death came from a full meter, so that onPlayerDeath gives no kill bonus
     * for that death; it is cleared when that death is handled.
     */
    private static final Map<UUID, Boolean> killedByMeter = new HashMap<>();
    /**
     * Dimension seen at the player's last one-second check; moving into a mod dimension adds 10
     * once.
     */
    private static final Map<UUID, ResourceKey<Level>> lastDim = new HashMap<>();

    /**
     * Server-wide tick counters, separate from the per-player ones, for the once-a-second fake
     * join check and the once-a-minute mob removal.
     */
    private static int globalSecond = 0;
    private static int globalMinute = 0;

    private static final RandomSource serverRand = RandomSource.m_216327_();
    private static final String[] FAKE_NAMES = new String[]{"555.tas", "helper5632", "die"};
    /**
     * Pending fake players, each waiting for its delay to run out before a leave message is sent.
     */
    private static final List<FakeJoin> fakeQueue = new ArrayList<>();
    /**
     * Index of the last fake name used, or -1 before the first, so that consecutive fake joins
     * usually differ.
     */
    private static int lastFakeNameIndex = -1;

    /**
     * Saved data holding the meter under the key "v"; both load and save clamp it to 0..MAX.
     */
    public static class CorruptionData extends SavedData {
        public int value = 0;

        public static CorruptionData load(CompoundTag tag) {
            CorruptionData d = new CorruptionData();
            // A tag without "v" leaves the meter at 0.
            if (tag.m_128441_("v")) d.value = Mth.m_14045_(tag.m_128451_("v"), 0, MAX);
            return d;
        }

        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128405_("v", Mth.m_14045_(value, 0, MAX));
            return tag;
        }
    }

    // The meter is global and always stored in the overworld's data storage.
    private static CorruptionData getData(ServerLevel anyLevel) {
        // Any level resolves to the same overworld storage entry, so get and set called from any
        // dimension share one meter.
        ServerLevel overworld = anyLevel.m_7654_().m_129783_();
        DimensionDataStorage storage = overworld.m_8895_();
        // Returns the stored instance, loading it or creating a fresh zero meter the first time it
        // is requested.
        return storage.m_164861_(
                CorruptionData::load,
                CorruptionData::new,
                "root64_corruption_meter"
        );
    }

    public static int get(ServerLevel anyLevel) {
        return getData(anyLevel).value;
    }

    public static void set(ServerLevel anyLevel, int v) {
        CorruptionData d = getData(anyLevel);
        // Clamps and then marks the data dirty so that the storage writes it on the next save.
        d.value = Mth.m_14045_(v, 0, MAX);
        d.m_77762_();
    }

    /**
     * Returns the meter after the change. Only gains are doubled, and only when the value before
     * the change is at least 3000: 3200 + 10 becomes 3220, while 2995 + 10 becomes 3005.
     */
    private static int applyDelta(ServerLevel anyLevel, ServerPlayer player, int delta) {
        // A zero change skips the write entirely.
        if (delta == 0) return get(anyLevel);

        int cur = get(anyLevel);

        if (delta > 0) {
            if (cur >= 3000) {
                delta *= 2;
            }
        }

        // The clamp decides the kill: at 9990 a gain of 30 is doubled to 60, which clamps to 10000
        // and reaches MAX.
        int next = cur + delta;
        if (next < 0) next = 0;
        if (next > MAX) next = MAX;

        set(anyLevel, next);

        // A full meter kills the player and resets to zero.
        if (next >= MAX) {
            // The flag is set before the damage call, so that a death handled during that call
            // finds it and skips the kill bonus.
            killedByMeter.put(player.m_20148_(), true);
            player.m_6469_(player.m_269291_().m_269264_(), 1_000_000f);
            set(anyLevel, 0);
        }

        return get(anyLevel);
    }

    /**
     * True when the dimension's namespace equals MODID, so every "root64:..." dimension counts.
     */
    private static boolean isModDimension(ResourceKey<Level> dim) {
        ResourceLocation id = dim.m_135782_();
        return id != null && MODID.equals(id.m_135827_());
    }

    /**
     * True only when both sky and block light are zero at the position.
     */
    private static boolean isDarkLikeCaveSounds(ServerLevel level, BlockPos pos) {
        int sky = level.m_45517_(LightLayer.SKY, pos);
        int block = level.m_45517_(LightLayer.BLOCK, pos);
        return sky == 0 && block == 0;
    }

    /**
     * A positive effect is one whose type is flagged beneficial; a player with both kinds of
     * effect gets both the -1 and the +1 each second.
     */
    private static boolean hasAnyPositive(Player p) {
        for (MobEffectInstance e : p.m_21220_()) {
            if (e.m_19544_().m_19486_()) return true;
        }
        return false;
    }

    /**
     * Any effect whose type is not flagged beneficial counts as negative here.
     */
    private static boolean hasAnyNegative(Player p) {
        for (MobEffectInstance e : p.m_21220_()) {
            if (!e.m_19544_().m_19486_()) return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();
        d.register(
                Commands.m_82127_("corruptionmeter")
                        .executes(ctx -> {
                            ServerPlayer p = ctx.getSource().m_81375_();
                            ServerLevel level = p.m_284548_();
                            int v = get(level);
                            ctx.getSource().m_288197_(
                                    () -> Component.m_237113_("Corruption Meter: " + v + "/" + MAX)
                                            .m_130940_(net.minecraft.ChatFormatting.DARK_PURPLE),
                                    false
                            );
                            // Returns 1 on success; the add and sub branches return 0 when they
                            // reject an amount.
                            return 1;
                        })
                        .then(Commands.m_82127_("add").requires(s -> s.m_6761_(2))
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, MAX - 1))
                                        .executes(ctx -> {
                                            ServerPlayer p = ctx.getSource().m_81375_();
                                            ServerLevel level = p.m_284548_();
                                            int cur = get(level);
                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                            // Refuses an amount that would overflow instead of
                                            // clamping it; landing exactly on MAX is allowed.
                                            if (cur + amt > MAX) {
                                                ctx.getSource().m_81352_(Component.m_237113_("Error: would exceed " + MAX + "."));
                                                return 0;
                                            }
                                            set(level, cur + amt);
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237113_("Corruption Meter: " + get(level) + "/" + MAX)
                                                            .m_130940_(net.minecraft.ChatFormatting.DARK_PURPLE),
                                                    false
                                            );
                                            return 1;
                                        })
                                )
                        )
                        .then(Commands.m_82127_("sub").requires(s -> s.m_6761_(2))
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, MAX - 1))
                                        .executes(ctx -> {
                                            ServerPlayer p = ctx.getSource().m_81375_();
                                            ServerLevel level = p.m_284548_();
                                            int cur = get(level);
                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                            // Refuses an amount that would go below zero; landing
                                            // exactly on 0 is allowed.
                                            if (cur - amt < 0) {
                                                ctx.getSource().m_81352_(Component.m_237113_("Error: would go below 0."));
                                                return 0;
                                            }
                                            set(level, cur - amt);
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237113_("Corruption Meter: " + get(level) + "/" + MAX)
                                                            .m_130940_(net.minecraft.ChatFormatting.DARK_PURPLE),
                                                    false
                                            );
                                            return 1;
                                        })
                                )
                        )
        );
    }

    @SubscribeEvent
    public static void onPlayerDamage(LivingDamageEvent event) {
        // Only players on the server side change the meter.
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        if (!(p.m_9236_() instanceof ServerLevel level)) return;

        float amount = event.getAmount();
        if (amount <= 0f) return;

        // Damage is in health points, two per heart, rounded up to whole hearts and then doubled:
        // 3.0 damage is 2 hearts, so the meter gains 4, and 0.5 damage gains 2.
        int hearts = (int) Math.ceil(amount / 2.0f);
        if (hearts <= 0) return;

        applyDelta(level, p, hearts * 2);
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        if (!(p.m_9236_() instanceof ServerLevel level)) return;

        UUID id = p.m_20148_();
        // A death caused by the meter itself gives no kill bonus, and the flag is consumed here.
        if (Boolean.TRUE.equals(killedByMeter.get(id))) {
            killedByMeter.remove(id);
            return;
        }

        Entity killer = null;
        DamageSource src = event.getSource();
        // The killer is the entity the damage source attributes the damage to; without a source no
        // bonus applies.
        if (src != null) killer = src.m_7639_();

        // Only three killer types add to the meter (50, 25 or 100); any other death adds nothing.
        if (killer instanceof EightEntity) {
            applyDelta(level, p, 50);
        } else if (killer instanceof ColorsEntity) {
            applyDelta(level, p, 25);
        } else if (killer instanceof WildhunterEntity) {
            applyDelta(level, p, 100);
        }
    }

    /**
     * Animals, water animals, fish and ambient creatures count as passive, with villagers always
     * excluded.
     */
    private static boolean isPassiveMob(Entity e) {
        if (e instanceof Villager) return false;

        if (e instanceof Animal) return true;
        if (e instanceof WaterAnimal) return true;
        if (e instanceof AbstractFish) return true;
        if (e instanceof AmbientCreature) return true;

        return false;
    }

    // Occasionally removes one passive mob near any player.
    private static void tryPassiveDespawn(ServerLevel level, int meter) {
        // The chance starts at 0.20 at 3500 and rises 0.02 per whole 100 above it because of
        // integer division: 3599 gives 0.20, 4000 gives 0.30, and from 7500 up it is capped at
        // 1.0.
        if (meter < 3_500) return;

        double chance = 0.20 + (Math.max(0, meter - 3_500) / 100) * 0.02;
        if (chance < 0.0) chance = 0.0;
        if (chance > 1.0) chance = 1.0;

        if (serverRand.m_188500_() >= chance) return;

        // Candidates are collected within 128 blocks of every living player; where players' boxes
        // overlap, a mob can be listed more than once and is then more likely to be picked.
        List<Mob> candidates = new ArrayList<>();
        for (Player p : level.m_6907_()) {
            if (!(p instanceof ServerPlayer sp)) continue;
            if (!sp.m_6084_()) continue;

            AABB box = sp.m_20191_().m_82400_(128.0);
            List<Mob> mobs = level.m_6443_(Mob.class, box, m -> isPassiveMob(m) && m.m_6084_() && !m.m_213877_());
            candidates.addAll(mobs);
        }

        if (candidates.isEmpty()) return;

        Mob pick = candidates.get(serverRand.m_188503_(candidates.size()));
        // At most one mob is removed per call, after checking again that it is still alive and not
        // already removed.
        if (pick != null && pick.m_6084_() && !pick.m_213877_()) {
            pick.m_146870_();
        }
    }

    private static void broadcastJoin(MinecraftServer server, String name) {
        // Uses the vanilla join translation key and yellow colour, so the line looks like a real
        // join message.
        Component msg = Component.m_237110_("multiplayer.player.joined", name).m_130940_(net.minecraft.ChatFormatting.YELLOW);
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            p.m_213846_(msg);
        }
    }

    private static void broadcastLeave(MinecraftServer server, String name) {
        // Same as broadcastJoin but with the vanilla leave key.
        Component msg = Component.m_237110_("multiplayer.player.left", name).m_130940_(net.minecraft.ChatFormatting.YELLOW);
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            p.m_213846_(msg);
        }
    }

    // Fakes a player joining, then leaving after a random delay.
    private static void tryFakeJoinLeave(MinecraftServer server, int meter) {
        // Called once a second; at 6500 or more each call has a 0.05% chance to start a fake join.
        if (meter >= 6_500 && serverRand.m_188500_() < 0.0005) {
            int idx;
            if (lastFakeNameIndex < 0) {
                idx = serverRand.m_188503_(FAKE_NAMES.length);
            } else {
                // Rerolls up to 10 times to avoid repeating the previous name, so a repeat is
                // still possible.
                int tries = 0;
                idx = serverRand.m_188503_(FAKE_NAMES.length);
                while (idx == lastFakeNameIndex && tries++ < 10) {
                    idx = serverRand.m_188503_(FAKE_NAMES.length);
                }
            }
            String name = FAKE_NAMES[idx];
            lastFakeNameIndex = idx;

            broadcastJoin(server, name);

            // The delay is 10 to 25 seconds, stored in ticks (200 to 500).
            int delay = (10 + serverRand.m_188503_(16)) * 20;
            fakeQueue.add(new FakeJoin(name, delay));
        }

        // Iterates backwards so that remove(i) does not skip the next entry; the queue drains on
        // every call even after the meter drops below 6500.
        for (int i = fakeQueue.size() - 1; i >= 0; i--) {
            FakeJoin fj = fakeQueue.get(i);
            fj.ticks -= 20; // counted once a second
            if (fj.ticks <= 0) {
                broadcastLeave(server, fj.name);
                fakeQueue.remove(i);
            }
        }
    }

    /**
     * A fake player still "online", with the ticks left before its leave message.
     */
    private static class FakeJoin {
        String name;
        int ticks;

        FakeJoin(String name, int ticks) {
            this.name = name;
            this.ticks = ticks;
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        if (server == null) return;

        ServerLevel overworld = server.m_129783_();
        if (overworld == null) return;

        globalSecond++;
        globalMinute++;

        // The meter is read once per tick, so fake joins and mob removal this tick do not see
        // changes made later in the loop.
        int meter = get(overworld);

        if (globalSecond >= 20) {
            globalSecond = 0;
            tryFakeJoinLeave(server, meter);
        }

        if (globalMinute >= 1200) {
            globalMinute = 0;
            // Each dimension gets its own removal roll, so several mobs can vanish in the same
            // minute.
            for (ServerLevel lvl : server.m_129785_()) {
                tryPassiveDespawn(lvl, meter);
            }
        }

        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (p == null || !p.m_6084_()) continue;

            ServerLevel level = p.m_284548_();

            float curH = p.m_21223_();
            Float last = lastHealth.get(p.m_20148_());
            // On a player's first tick there is no earlier health to compare, so nothing is
            // subtracted.
            if (last == null) last = curH;

            // Healing is measured between two ticks and rounded down to whole hearts: a rise of
            // 3.0 gives 1 heart and -1, while a rise of 1.0 in one tick gives nothing.
            if (curH > last) {
                float healed = curH - last;
                int hearts = (int) Math.floor(healed / 2.0f);
                if (hearts > 0) {
                    applyDelta(level, p, -hearts);
                }
            }

            // Stored every tick, including after damage, so the next tick compares against current
            // health.
            lastHealth.put(p.m_20148_(), curH);

            int s = secTimer.getOrDefault(p.m_20148_(), 0) + 1;
            if (s >= 20) {
                s = 0;

                // lastDim starts empty, so the first check after joining records the dimension; if
                // it is a mod dimension, the player gains 10 and the minute timer restarts so the
                // next charge comes a full minute later.
                if (!level.m_46472_().equals(lastDim.get(p.m_20148_()))) {
                    lastDim.put(p.m_20148_(), level.m_46472_());
                    if (isModDimension(level.m_46472_())) {
                        applyDelta(level, p, 10);
                        minTimer.put(p.m_20148_(), 0);
                    }
                }

                // Once a second: -1 for any positive effect, +1 for any negative effect, and +5 if
                // any EightEntity is within 25 blocks of the player's box.
                if (hasAnyPositive(p)) applyDelta(level, p, -1);
                if (hasAnyNegative(p)) applyDelta(level, p, 1);

                AABB box = p.m_20191_().m_82400_(25.0);
                List<EightEntity> eight = level.m_45976_(EightEntity.class, box);
                if (!eight.isEmpty()) applyDelta(level, p, 5);
            }
            secTimer.put(p.m_20148_(), s);

            int m = minTimer.getOrDefault(p.m_20148_(), 0) + 1;
            // Once a minute, by dimension: mod dimension +10, nether +5, end +50, overworld -5,
            // with extra overworld charges below.
            if (m >= 1200) {
                m = 0;

                ResourceKey<Level> dim = level.m_46472_();

                if (isModDimension(dim)) {
                    applyDelta(level, p, 10);
                } else if (dim == Level.f_46429_) {
                    applyDelta(level, p, 5);
                } else if (dim == Level.f_46430_) {
                    applyDelta(level, p, 50);
                } else if (dim == Level.f_46428_) {
                    applyDelta(level, p, -5);

                    // In the overworld, being below y 25 adds 50 and standing in total darkness
                    // adds 30. At 3000 or more these are doubled, so a dark deep cave nets -5 +
                    // 100 + 60 = +155 per minute.
                    if (p.m_20186_() < 25.0) applyDelta(level, p, 50);

                    BlockPos pos = p.m_20183_();
                    if (isDarkLikeCaveSounds(level, pos)) applyDelta(level, p, 30);
                }
            }
            minTimer.put(p.m_20148_(), m);
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientEffects {

        private static final RandomSource r = RandomSource.m_216327_();

        /**
         * 0 until the sound list is built on the first client tick with a player and a world, then
         * 1.
         */
        private static int cacheBuilt = 0;
        /**
         * Every registered sound whose namespace is not MODID, used for random scare sounds.
         */
        private static final List<SoundEvent> cachedNonModSounds = new ArrayList<>();

        /**
         * Volatile because it is written by a task on the integrated server thread and read on the
         * client thread.
         */
        private static volatile int meterClient = 0;

        /**
         * The box's lifetime in client ticks and its size and position in GUI-scaled pixels, set
         * by spawnBlackBox and drawn by onOverlay.
         */
        private static int blackBoxTicks = 0;
        private static int blackBoxW = 0;
        private static int blackBoxH = 0;
        private static int blackBoxX = 0;
        private static int blackBoxY = 0;

        /**
         * Remaining shake ticks (starting at 14) and the peak amplitude, which fades linearly as
         * the ticks count down.
         */
        private static int invShakeTicks = 0;
        private static float invShakeAmp = 0.0f;

        /**
         * Mute countdown, the counter toward the five-minute roll, and whether a chime plays when
         * the mute ends.
         */
        private static int silenceTicks = 0;
        private static int silence5minTicks = 0;
        private static boolean snapPending = false;

        private static void rebuildSoundCache() {
            cachedNonModSounds.clear();
            for (SoundEvent se : BuiltInRegistries.f_256894_) {
                ResourceLocation id = BuiltInRegistries.f_256894_.m_7981_(se);
                if (id == null) continue;
                if (MODID.equals(id.m_135827_())) continue;
                cachedNonModSounds.add(se);
            }
            cacheBuilt = 1;
        }

        /**
         * Returns 0 when there is no local player.
         */
        private static int getMeterClientSafe() {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return 0;
            return meterClient;
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null) return;

            if (cacheBuilt == 0) rebuildSoundCache();

            // The meter can only be read from the integrated server, on its own thread.
            if (!mc.m_91104_() && mc.m_91092_() != null && mc.m_91092_().m_129783_() != null) {
                MinecraftServer server = mc.m_91092_();
                // The value arrives a tick or more later; when connected to a remote server
                // nothing updates meterClient, so it keeps its last value.
                server.execute(() -> meterClient = CorruptionMeterSystem.get(server.m_129783_()));
            }

            int m = getMeterClientSafe();

            if (m >= 1_000) {
                // At 1000 or more this option is forced back to 6 on every tick, so any change the
                // player makes is undone.
                if ((int) mc.f_91066_.m_231984_().m_231551_() != 6) {
                    mc.f_91066_.m_231984_().m_231514_(6);
                }
            }

            // New effects are rolled only while the game is not paused.
            if (!mc.m_91104_()) {
                if (m >= 500) {
                    // Per-tick chance: 500 gives 0.0005, and each whole 50 above adds 0.0005, so
                    // 600 gives 0.0015.
                    double chance = 0.0005 + (Math.max(0, m - 500) / 50 * 0.0005);
                    if (r.m_188500_() < chance) playFakeFootstep(mc);
                }

                if (m >= 600) {
                    // 600 gives 0.0005 and each whole 50 above adds 0.0010, so 700 gives 0.0025.
                    double chance = 0.0005 + (Math.max(0, m - 600) / 50 * 0.0010);
                    if (r.m_188500_() < chance) nudgeCrosshair(mc, m);
                }

                if (m >= 1_500) {
                    // 1500 gives 0.0001 and each whole 80 above adds 0.0001, so 1580 gives 0.0002.
                    double chance = 0.0001 + (Math.max(0, m - 1_500) / 80 * 0.0001);
                    if (r.m_188500_() < chance) playRandomScareSound(mc);
                }

                if (m >= 5_000) {
                    // 5000 gives 0.001 and 6000 gives 0.011; a new box is rolled only when none is
                    // showing.
                    double chance = 0.0010 + (Math.max(0, m - 5_000) / 100 * 0.0010);
                    if (blackBoxTicks <= 0 && r.m_188500_() < chance) spawnBlackBox(mc, m);
                }

                // Rolled once every 20 player ticks. At 8000 the chance is 0.0005 + 2 × 0.0025 =
                // 0.0055 and the amplitude is 0.9 + 2 × 0.35 = 1.6.
                if (m >= 7_000 && (mc.f_91074_.f_19797_ % 20 == 0)) {
                    double chance = 0.0005 + (Math.max(0, m - 7_000) / 500 * 0.0025);
                    if (r.m_188500_() < chance) {
                        invShakeTicks = 14;
                        invShakeAmp = 0.9f + (Math.max(0, m - 7_000) / 500) * 0.35f;
                    }
                }

                // Every 5 minutes at a high meter, maybe mute all sounds briefly and end with a chime.
                if (m >= 9_000) {
                    // 6000 unpaused client ticks at 9000 or more give a 50% chance of a 40-tick
                    // mute; dropping below 9000 restarts the count.
                    silence5minTicks++;
                    if (silence5minTicks >= 6000) {
                        silence5minTicks = 0;
                        if (r.m_188499_()) {
                            silenceTicks = 40;
                            snapPending = true;
                        }
                    }
                } else {
                    silence5minTicks = 0;
                }
            }

            // The mute runs even while paused, stopping all sounds on each of its ticks, and the
            // chime is played only after the final stop.
            if (silenceTicks > 0) {
                silenceTicks--;
                mc.m_91106_().m_120405_();

                if (silenceTicks == 0 && snapPending) {
                    snapPending = false;
                    SoundEvent snap = BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("minecraft:block.amethyst_block.chime"));
                    if (snap != null) {
                        mc.f_91073_.m_7785_(
                                mc.f_91074_.m_20185_(),
                                mc.f_91074_.m_20186_(),
                                mc.f_91074_.m_20189_(),
                                snap,
                                SoundSource.MASTER,
                                1.6f,
                                0.9f + r.m_188501_() * 0.15f,
                                false
                        );
                    }
                }
            }

            // Countdowns for the box and the shake, which onOverlay and the screen handlers read.
            if (blackBoxTicks > 0) blackBoxTicks--;
            if (invShakeTicks > 0) invShakeTicks--;
        }

        private static void playFakeFootstep(Minecraft mc) {
            LocalPlayer pl = mc.f_91074_;
            if (pl == null) return;

            // Uses the step sound of the block under the player, played up to 3 blocks away on X
            // and Z.
            BlockPos under = pl.m_20183_().m_7495_();
            SoundType st = mc.f_91073_.m_8055_(under).getSoundType(mc.f_91073_, under, pl);
            SoundEvent step = st.m_56776_();

            double ox = (r.m_188500_() - 0.5) * 6.0;
            double oz = (r.m_188500_() - 0.5) * 6.0;
            mc.f_91073_.m_7785_(pl.m_20185_() + ox, pl.m_20186_(), pl.m_20189_() + oz, step, SoundSource.PLAYERS, 1.0f, 0.95f + r.m_188501_() * 0.10f, false);
        }

        private static void nudgeCrosshair(Minecraft mc, int m) {
            LocalPlayer pl = mc.f_91074_;
            if (pl == null) return;

            // The turn grows in steps of whole 50s: at 600 the scale is 0.05 and at 1000 it is
            // 0.05 + 8 × 0.012 = 0.146, giving offsets within ±scale/2 degrees; pitch stays
            // clamped to -90..90.
            float scale = 0.05f + (Math.max(0, m - 600) / 50) * 0.012f;
            float yaw = (r.m_188501_() - 0.5f) * scale;
            float pitch = (r.m_188501_() - 0.5f) * scale;

            pl.m_146922_(pl.m_146908_() + yaw);
            pl.m_146926_(Mth.m_14036_(pl.m_146909_() + pitch, -90f, 90f));
        }

        private static void playRandomScareSound(Minecraft mc) {
            LocalPlayer pl = mc.f_91074_;
            if (pl == null) return;

            // 75% of the time it plays the cave ambient sound, falling back to a random non-mod
            // sound if that is missing; the sound comes from up to 8 blocks away on X and Z.
            boolean cave = r.m_188500_() < 0.75;
            SoundEvent se;

            if (cave) {
                SoundEvent caveSound = BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("minecraft:ambient.cave"));
                se = (caveSound != null) ? caveSound : cachedNonModSounds.get(r.m_188503_(cachedNonModSounds.size()));
            } else {
                se = cachedNonModSounds.get(r.m_188503_(cachedNonModSounds.size()));
            }

            mc.f_91073_.m_7785_(
                    pl.m_20185_() + (r.m_188500_() - 0.5) * 16.0,
                    pl.m_20186_(),
                    pl.m_20189_() + (r.m_188500_() - 0.5) * 16.0,
                    se,
                    SoundSource.AMBIENT,
                    0.8f + r.m_188501_() * 0.4f,
                    0.8f + r.m_188501_() * 0.4f,
                    false
            );
        }

        private static void spawnBlackBox(Minecraft mc, int m) {
            int w = mc.m_91268_().m_85445_();
            int h = mc.m_91268_().m_85446_();

            int minW = 10, minH = 20;
            int maxW = 150, maxH = 450;

            // The base size is 10..150 by 20..450 before scaling.
            int bw = minW + r.m_188503_(Math.max(1, (maxW - minW) + 1));
            int bh = minH + r.m_188503_(Math.max(1, (maxH - minH) + 1));

            // The multiplier grows 0.25 per whole 100 above 5000, so 6000 gives 3.5; the size is
            // then capped to the screen.
            float mul = 1.0f + (Math.max(0, m - 5_000) / 100) * 0.25f;
            bw = Math.min((int) (bw * mul), w);
            bh = Math.min((int) (bh * mul), h);

            // The position keeps the box on screen: with a width of 480 and a box 200 wide, X is
            // picked from 0..280.
            int bx = r.m_188503_(Math.max(1, (w - bw) + 1));
            int by = r.m_188503_(Math.max(1, (h - bh) + 1));

            blackBoxW = bw;
            blackBoxH = bh;
            blackBoxX = bx;
            blackBoxY = by;

            // The box lasts 10 to 39 client ticks.
            blackBoxTicks = 10 + r.m_188503_(30);
        }

        @SubscribeEvent
        public static void onOverlay(RenderGuiOverlayEvent.Post event) {
            if (blackBoxTicks <= 0) return;
            GuiGraphics g = event.getGuiGraphics();
            // Draws an opaque black rectangle on every post-overlay event while the box's time
            // lasts.
            g.m_280509_(blackBoxX, blackBoxY, blackBoxX + blackBoxW, blackBoxY + blackBoxH, 0xFF000000);
        }

        @SubscribeEvent
        public static void onScreenRenderPre(ScreenEvent.Render.Pre event) {
            if (invShakeTicks <= 0) return;

            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91080_ == null) return;

            // Amplitude fades from the full value at 14 ticks to 1/14 of it at the last tick; the
            // X offset is up to ±5 × amp and the Y offset up to ±4 × amp.
            float t = invShakeTicks / 14.0f;
            float amp = invShakeAmp * t;

            float dx = (r.m_188501_() - 0.5f) * 10.0f * amp;
            float dy = (r.m_188501_() - 0.5f) * 8.0f * amp;

            // Pushes a pose here that onScreenRenderPost pops; both handlers check the same
            // conditions, and invShakeTicks only changes on the client tick, so every push gets
            // its pop.
            event.getGuiGraphics().m_280168_().m_85836_();
            event.getGuiGraphics().m_280168_().m_252880_(dx, dy, 0.0f);
        }

        @SubscribeEvent
        public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
            if (invShakeTicks <= 0) return;

            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91080_ == null) return;

            // Pops the pose pushed in onScreenRenderPre, ending the offset for this frame.
            event.getGuiGraphics().m_280168_().m_85849_();
        }
    }
}
