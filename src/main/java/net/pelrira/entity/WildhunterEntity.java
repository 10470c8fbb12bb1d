/*
 * Runs a three-stage pursuer that removes itself from any level other than Level.f_46428_. On each
 * server-side m_8107_ call it reports itself to WildhunterController. phase and phaseTicks form a
 * state machine. Stage 1 hovers about 30 from the nearest player for 12000 counts. Stage 2 shadows
 * the player at 5 for 6000 counts, then either despawns or enters stage 3. Stage 3 homes in with
 * burst-and-slow speeds and strikes at close range. It ends after 3600 counts or when the target
 * dies. Damage and dying are blocked in stages 1 and 2. All counters are saved under root64_ keys.
 */
package net.pelrira.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.pelrira.WildhunterController;
import net.pelrira.init.Root64ModEntities;

public class WildhunterEntity extends Mob {

    /**
     * These limits are 20·60·10 = 12000, 20·60·5 = 6000 and 20·60·3 = 3600 increments of
     * phaseTicks, which m_8107_ raises once per call.
     */
    private static final int PHASE1_TICKS = 20 * 60 * 10;
    private static final int PHASE2_TICKS = 20 * 60 * 5;
    private static final int PHASE3_TICKS = 20 * 60 * 3;

    private static final double PHASE1_TARGET_DIST = 30.0D;
    private static final double PHASE2_TARGET_DIST = 5.0D;

    private static final double PHASE1_SPEED = 1.65D;

    private static final double PHASE2_SPEED = 0.55D;
    private static final double PHASE2_CATCHUP_SPEED = 1.25D;

    private static final double PHASE3_SPEED = 0.30D;
    private static final double PHASE3_BOOST_SPEED = 0.45D;
    private static final double PHASE3_SLOW_SPEED = 0.20D;

    private static final float PHASE3_DAMAGE = 6.0F;

    private int phase = 1;
    private int phaseTicks = 0;

    /**
     * Stage-3 burst state: boostCooldown gates new bursts, boostTicks counts a burst down, and
     * slowTicks counts the slow period after it. hitCooldown spaces out tryHit strikes.
     */
    private int boostCooldown = 0;
    private int boostTicks = 0;
    private int slowTicks = 0;
    private int hitCooldown = 0;

    public WildhunterEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(Root64ModEntities.WILDHUNTER.get(), world);
    }

    public WildhunterEntity(EntityType<? extends WildhunterEntity> type, Level world) {
        super(type, world);
        this.m_20242_(true);
        // f_19794_ starts false here and is then set by stage: false in stage 1, true in stages 2
        // and 3.
        this.f_19794_ = false;
    }

    /**
     * Nothing is registered here, unlike StrayEntity.init.
     */
    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 500.0D)
                .m_22268_(Attributes.f_22279_, PHASE3_SPEED)
                .m_22268_(Attributes.f_22277_, 256.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8099_() {
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Always false, for any distance.
        return false;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("root64_phase", this.phase);
        tag.m_128405_("root64_phaseTicks", this.phaseTicks);
        tag.m_128405_("root64_boostCooldown", this.boostCooldown);
        tag.m_128405_("root64_boostTicks", this.boostTicks);
        tag.m_128405_("root64_slowTicks", this.slowTicks);
        tag.m_128405_("root64_hitCooldown", this.hitCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // A field changes only when its key is present, so tags lacking a key leave the defaults
        // (phase 1, counters 0).
        super.m_7378_(tag);
        if (tag.m_128441_("root64_phase")) this.phase = tag.m_128451_("root64_phase");
        if (tag.m_128441_("root64_phaseTicks")) this.phaseTicks = tag.m_128451_("root64_phaseTicks");
        if (tag.m_128441_("root64_boostCooldown")) this.boostCooldown = tag.m_128451_("root64_boostCooldown");
        if (tag.m_128441_("root64_boostTicks")) this.boostTicks = tag.m_128451_("root64_boostTicks");
        if (tag.m_128441_("root64_slowTicks")) this.slowTicks = tag.m_128451_("root64_slowTicks");
        if (tag.m_128441_("root64_hitCooldown")) this.hitCooldown = tag.m_128451_("root64_hitCooldown");
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        if (this.m_9236_().f_46443_) return;

        // This check comes before the controller is notified, so an entity outside Level.f_46428_
        // is removed without being reported.
        if (this.m_9236_().m_46472_() != Level.f_46428_) {
            this.m_146870_();
            return;
        }

        if (this.m_9236_() instanceof ServerLevel sl) {
            WildhunterController.setEntityNow(sl, this);
        }

        // The counter grows even when no player is found below, but stage changes are checked only
        // inside the branches. After a period without players, the first call that finds one
        // switches stages at once if the limit has passed.
        this.phaseTicks++;

        this.m_21561_(this.phase == 3);

        if (this.hitCooldown > 0) this.hitCooldown--;

        ServerPlayer target = getNearestPlayer();
        if (target == null) return;

        if (this.phase == 1) {
            this.f_19794_ = false;
            movePhase1(target);

            if (this.phaseTicks >= PHASE1_TICKS) {
                this.phase = 2;
                this.phaseTicks = 0;
            }
        } else if (this.phase == 2) {
            this.f_19794_ = true;
            movePhase2(target);

            if (this.phaseTicks >= PHASE2_TICKS) {
                // A random draw below 0.25 (a 25% chance) ends the run here. Otherwise stage 3
                // starts with boostCooldown at 300, so there is no burst for its first 300 calls.
                if (this.f_19796_.m_188500_() < 0.25D) {
                    despawnNow();
                } else {
                    this.phase = 3;
                    this.phaseTicks = 0;

                    this.boostCooldown = 20 * 15;
                    this.boostTicks = 0;
                    this.slowTicks = 0;
                    this.hitCooldown = 0;

                    this.m_21561_(true);
                }
            }
        } else {
            this.f_19794_ = true;
            movePhase3(target);
            tryHit(target);

            if (this.phaseTicks >= PHASE3_TICKS) {
                despawnNow();
            }
        }
    }

    /**
     * This asks the controller to start its post-despawn cooldown before removal. Death in stage 3
     * takes the other route, clearEntityNow, in m_6667_.
     */
    private void despawnNow() {
        if (this.m_9236_() instanceof ServerLevel sl) {
            WildhunterController.startCooldownAfterDespawn(sl);
        }
        this.m_146870_();
    }

    /**
     * It checks every player of the ServerLevel by squared distance, with no range limit; ties
     * keep the first found. It returns null when the level has no players or is not a ServerLevel.
     */
    private ServerPlayer getNearestPlayer() {
        if (this.m_9236_() instanceof ServerLevel sl) {
            ServerPlayer best = null;
            double bestD = Double.MAX_VALUE;
            for (ServerPlayer sp : sl.m_6907_()) {
                double d = this.m_20280_(sp);
                if (d < bestD) {
                    bestD = d;
                    best = sp;
                }
            }
            return best;
        }
        return null;
    }

    /**
     * The goal is 30 out from the player on the horizontal line through the mob, at 5.0 above the
     * heightmap top there. If the horizontal offset is nearly zero, it falls back to +x. For
     * example, with the player at (0,64,0), the mob at (10,80,0) and a top of 70, the goal is
     * (30,75,0). The delta (20,-5,0) has length ≈20.6 and is clamped to a step of ≈(1.60,-0.40,0).
     */
    private void movePhase1(ServerPlayer p) {
        Vec3 toMe = this.m_20182_().m_82546_(p.m_20182_());
        Vec3 horiz = new Vec3(toMe.f_82479_, 0.0D, toMe.f_82481_);
        if (horiz.m_82556_() < 1.0E-4D) horiz = new Vec3(1.0D, 0.0D, 0.0D);
        Vec3 dir = horiz.m_82541_();

        Vec3 desired = p.m_20182_().m_82549_(dir.m_82490_(PHASE1_TARGET_DIST));

        ServerLevel level = (ServerLevel) this.m_9236_();
        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274561_(desired.f_82479_, 0.0D, desired.f_82481_));
        double y = top.m_123342_() + 5.0D;

        Vec3 current = this.m_20182_();
        Vec3 target = new Vec3(desired.f_82479_, y, desired.f_82481_);
        Vec3 delta = target.m_82546_(current);

        Vec3 step = clampVec(delta, PHASE1_SPEED);
        this.m_20256_(step);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        // The motion is overwritten right after the move, so each call moves only by the step
        // computed here.
        this.m_20256_(Vec3.f_82478_);
        faceTowards(p.m_20182_());
    }

    /**
     * The mob teleports when it is more than 80 away in 3D. Otherwise it aims for 5 short of the
     * player on the mob's side, at the player's height. It uses 1.25 when at least 60 away
     * horizontally and 0.55 otherwise; horizontal distance never exceeds the 3D distance.
     */
    private void movePhase2(ServerPlayer p) {
        Vec3 me = this.m_20182_();
        Vec3 target = p.m_20182_();
        Vec3 to = target.m_82546_(me);
        double dist = to.m_82553_();

        if (dist > 80.0D) {
            Vec3 dir = to.m_82541_();
            Vec3 desired = target.m_82546_(dir.m_82490_(40.0D));
            // It teleports to 40 short of the player along the full 3D line.
            this.m_6021_(desired.f_82479_, desired.f_82480_, desired.f_82481_);
            return;
        }

        double horizDist = Math.sqrt((p.m_20185_() - this.m_20185_()) * (p.m_20185_() - this.m_20185_())
                + (p.m_20189_() - this.m_20189_()) * (p.m_20189_() - this.m_20189_()));

        double speed = (horizDist >= 60.0D) ? PHASE2_CATCHUP_SPEED : PHASE2_SPEED;

        Vec3 dir = (to.m_82556_() < 1.0E-4D) ? new Vec3(1.0D, 0.0D, 0.0D) : to.m_82541_();
        Vec3 desiredPos = target.m_82546_(dir.m_82490_(PHASE2_TARGET_DIST));
        desiredPos = new Vec3(desiredPos.f_82479_, p.m_20186_(), desiredPos.f_82481_);

        Vec3 delta = desiredPos.m_82546_(me);
        Vec3 step = clampVec(delta, speed);
        this.m_20256_(step);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(Vec3.f_82478_);
        faceTowards(p.m_20182_());
    }

    private void movePhase3(ServerPlayer p) {
        Vec3 me = this.m_20182_();
        // This aims at 0.6 of the player's m_20206_ above the player's position. The teleport
        // threshold of 120 uses horizontal distance only.
        Vec3 target = p.m_20182_().m_82520_(0.0D, p.m_20206_() * 0.6D, 0.0D);

        Vec3 delta = target.m_82546_(me);

        double horizDist = Math.sqrt((p.m_20185_() - this.m_20185_()) * (p.m_20185_() - this.m_20185_())
                + (p.m_20189_() - this.m_20189_()) * (p.m_20189_() - this.m_20189_()));

        if (horizDist > 120.0D) {
            Vec3 dir = (delta.m_82556_() < 1.0E-4D) ? new Vec3(1.0D, 0.0D, 0.0D) : delta.m_82541_();
            Vec3 desired = target.m_82546_(dir.m_82490_(45.0D));
            this.m_6021_(desired.f_82479_, desired.f_82480_, desired.f_82481_);
            return;
        }

        // The cooldown falls on every call, even during a burst. A burst lasts 6 calls, then 14
        // slow calls follow. After that, a new burst has a 45% chance on calls where f_19797_ is a
        // multiple of 20, once 300 calls have passed since the last burst began.
        if (this.boostCooldown > 0) this.boostCooldown--;

        if (this.boostTicks > 0) {
            this.boostTicks--;
            if (this.boostTicks == 0) {
                this.slowTicks = 14;
            }
        } else if (this.slowTicks > 0) {
            this.slowTicks--;
        } else {
            if (this.f_19797_ % 20 == 0 && this.boostCooldown == 0 && this.f_19796_.m_188500_() < 0.45D) {
                this.boostTicks = 6;
                this.boostCooldown = 20 * 15;
            }
        }

        double speed = (this.boostTicks > 0) ? PHASE3_BOOST_SPEED
                : (this.slowTicks > 0) ? PHASE3_SLOW_SPEED
                : PHASE3_SPEED;

        // Beyond 70 horizontally, the burst speed is the minimum, whatever the burst state.
        if (horizDist > 70.0D) {
            speed = Math.max(speed, PHASE3_BOOST_SPEED);
        }

        Vec3 dir = (delta.m_82556_() < 1.0E-4D) ? new Vec3(1.0D, 0.0D, 0.0D) : delta.m_82541_();
        // Unlike stages 1 and 2, the step is not clamped to the remaining distance; it always has
        // length speed.
        Vec3 step = dir.m_82490_(speed);

        this.m_20256_(step);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(Vec3.f_82478_);
        faceTowards(p.m_20182_());
    }

    /**
     * m_8107_ lowers hitCooldown before calling this. After a hit sets 10, the next strike can
     * land on the 10th call. Targets farther than 1.6 are not hit. A player outside SURVIVAL and
     * ADVENTURE is switched to SURVIVAL. f_19802_ is zeroed just before the 6.0 damage.
     */
    private void tryHit(ServerPlayer p) {
        if (this.hitCooldown > 0) return;

        double d = this.m_20270_(p);
        if (d > 1.6D) return;

        if (p.f_8941_ != null) {
            GameType gt = p.f_8941_.m_9290_();
            if (gt != GameType.SURVIVAL && gt != GameType.ADVENTURE) {
                p.m_143403_(GameType.SURVIVAL);
            }
        }

        p.f_19802_ = 0;

        DamageSource src = p.m_269291_().m_269333_(this);
        p.m_6469_(src, PHASE3_DAMAGE);

        // A killed target ends the run at once, and no cooldown is set.
        if (p.m_21224_()) {
            despawnNow();
            return;
        }

        this.hitCooldown = 10;
    }

    /**
     * The angles from Mth.m_14136_ are converted from radians with 180/π, and yaw is shifted by
     * -90. The new values are also copied into f_19859_ and f_19860_.
     */
    private void faceTowards(Vec3 pos) {
        Vec3 d = pos.m_82546_(this.m_20182_());
        double yaw = Mth.m_14136_(d.f_82481_, d.f_82479_) * (180.0D / Math.PI) - 90.0D;
        double pitch = -(Mth.m_14136_(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * (180.0D / Math.PI));
        this.m_146922_((float) yaw);
        this.m_146926_((float) pitch);
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    /**
     * A vector is returned unchanged when its length is at most max, and a zero vector falls in
     * this case too, so there is no division by zero. Otherwise it is scaled to max: a length of 4
     * with max 1.65 scales by 0.4125.
     */
    private Vec3 clampVec(Vec3 v, double max) {
        double len = v.m_82553_();
        if (len <= max) return v;
        return v.m_82490_(max / len);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // In stage 3, only damage whose causing entity is a Player, or whose direct entity is any
        // AbstractArrow, reaches the superclass.
        if (this.phase == 1 || this.phase == 2) return false;

        Entity direct = source.m_7640_();
        Entity attacker = source.m_7639_();

        boolean ok = attacker instanceof Player;
        if (!ok && direct instanceof AbstractArrow) ok = true;

        return ok && super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // In stages 1 and 2 on the server, death is cancelled: health is set back to m_21233_,
        // f_20919_ is reset, and the superclass is skipped.
        if (!this.m_9236_().f_46443_ && (this.phase == 1 || this.phase == 2)) {
            this.m_21153_(this.m_21233_());
            this.f_20919_ = 0;
            return;
        }

        super.m_6667_(source);

        // Death in stage 3 clears the controller's entity instead of starting its cooldown.
        if (!this.m_9236_().f_46443_ && this.phase == 3) {
            if (this.m_9236_() instanceof ServerLevel sl) {
                WildhunterController.clearEntityNow(sl);
            }
        }
    }

    @Override
    protected void m_6153_() {
        // In stages 1 and 2, f_20919_ is kept at 0 and the superclass step is skipped.
        if (this.phase == 1 || this.phase == 2) {
            this.f_20919_ = 0;
            return;
        }
        super.m_6153_();
    }
}
