/*
 * Drives a hostile mob whose server-side m_8119_ logic picks one of four movement modes based on
 * the player found by m_45930_ within 128.0. If that player is within 5.0, or the mob has ever
 * been enraged, it chases from then on. Otherwise it first pushes away from nearby StrayEntity
 * instances, then uses checkVisibility to choose panic (in clear view), stalking (roughly in view)
 * or rushing (out of view). Panic and stalking share decisionTimer and findNearestCover. The mode
 * that runs rewrites the f_22279_ attribute base value on every call.
 */
package net.pelrira.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.pelrira.init.Root64ModEntities;

public class StrayEntity extends Monster {

    /**
     * Values written to the f_22279_ attribute by the matching handler. STALK_SPEED is also the
     * starting value from createAttributes.
     */
    private static final double STALK_SPEED = 0.22D;
    private static final double RUSH_SPEED = 0.35D;
    private static final double PANIC_SPEED = 0.45D;
    private static final double CHASE_SPEED = 0.55D;

    /**
     * Hiding spot chosen by stalking. It is replaced on each stalking decision and may become null
     * when no spot is found.
     */
    private BlockPos coverPos = null;
    /**
     * Set once by handleChase and never cleared in this class, so after the first chase the mob
     * keeps chasing.
     */
    private boolean isEnraged = false;

    /**
     * Countdown shared by panic and stalking between decisions. handleRush zeroes it so the next
     * panic or stalk decides at once.
     */
    private int decisionTimer = 0;

    /**
     * The packet is not read; it only delegates to the type from Root64ModEntities.
     */
    public StrayEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(Root64ModEntities.STRAY.get(), world);
    }

    public StrayEntity(EntityType<StrayEntity> type, Level world) {
        super(type, world);
        this.m_274367_(1.0f);

        this.f_21364_ = 0;
        this.m_21557_(false);

        this.m_21441_(BlockPathTypes.WATER, -1.0f);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage of this one type is refused outright; all other damage goes to the superclass.
        if (source.m_276093_(DamageTypes.f_268724_)) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The AI below runs only when the level's f_46443_ flag is false.
        if (this.m_9236_().f_46443_) return;

        Player target = this.m_9236_().m_45930_(this, 128.0D);
        if (target == null) return;

        double dist = this.m_20270_(target);

        // Chase has priority: once isEnraged is true, distance no longer matters and the checks
        // below are skipped.
        if (dist < 5.0D || this.isEnraged) {
            handleChase(target, dist);
            return;
        }

        // Separation runs only in the non-chase modes, before the visibility choice.
        handleSeparation();

        int visibility = checkVisibility(target);

        if (visibility == 2) {
            handlePanic(target);
        } else if (visibility == 1) {
            handleStalking(target);
        } else {
            handleRush(target);
        }
    }

    /**
     * On the first entry this plays a sound once and sets isEnraged. A ServerPlayer target in any
     * game mode other than SURVIVAL is switched to it. Attacks happen only when dist < 3.0 and
     * f_19797_ is a multiple of 10, so at most once per 10 steps of that counter.
     */
    private void handleChase(Player target, double dist) {
        if (!this.isEnraged) {
            this.m_5496_(SoundEvents.f_11689_.get(), 2.0F, 0.5F);
            this.isEnraged = true;
        }

        if (target instanceof ServerPlayer player) {
            if (player.f_8941_.m_9290_() != GameType.SURVIVAL) {
                player.m_143403_(GameType.SURVIVAL);
            }
        }

        this.m_21051_(Attributes.f_22279_).m_22100_(CHASE_SPEED);
        this.m_21573_().m_5624_(target, 1.2D);
        this.m_21391_(target, 100.0F, 100.0F);

        if (dist < 3.0D && this.f_19797_ % 10 == 0) {
            this.m_6674_(InteractionHand.MAIN_HAND);
            this.m_7327_(target);
        }
    }

    /**
     * The speed is set even while waiting. With a cover spot, it paths there and waits 20 calls.
     * Otherwise it moves to a point 5.0 away along a vector built from the target's look direction
     * and the up vector, keeping its own vertical coordinate, and waits 10 calls.
     */
    private void handlePanic(Player target) {
        this.m_21051_(Attributes.f_22279_).m_22100_(PANIC_SPEED);

        if (decisionTimer > 0) {
            decisionTimer--;
            return;
        }

        BlockPos panicSpot = findNearestCover(target, true);

        if (panicSpot != null) {
            this.m_21573_().m_26519_(panicSpot.m_123341_(), panicSpot.m_123342_(), panicSpot.m_123343_(), 1.2D);
            decisionTimer = 20;
        } else {
            Vec3 right = target.m_20154_().m_82537_(new Vec3(0, 1, 0)).m_82541_();
            Vec3 dodgePos = this.m_20182_().m_82549_(right.m_82490_(5.0D));
            this.m_21573_().m_26519_(dodgePos.f_82479_, this.m_20186_(), dodgePos.f_82481_, 1.2D);
            decisionTimer = 10;
        }
    }

    private void handleRush(Player target) {
        this.m_21051_(Attributes.f_22279_).m_22100_(RUSH_SPEED);
        this.m_21573_().m_5624_(target, 1.0D);
        decisionTimer = 0;
    }

    /**
     * While a cover spot exists and is farther than 2.0 (by m_20275_), the mob keeps heading there
     * and does not count down. Only once it arrives, or has no spot, does decisionTimer run. A new
     * search then happens every 40 calls.
     */
    private void handleStalking(Player target) {
        this.m_21051_(Attributes.f_22279_).m_22100_(STALK_SPEED);

        if (coverPos != null) {
            if (this.m_20275_(coverPos.m_123341_(), coverPos.m_123342_(), coverPos.m_123343_()) > 2.0D) {
                this.m_21573_().m_26519_(coverPos.m_123341_(), coverPos.m_123342_(), coverPos.m_123343_(), 1.0D);
                return;
            }
        }

        if (decisionTimer > 0) {
            decisionTimer--;
            return;
        }

        coverPos = findNearestCover(target, false);

        decisionTimer = 40;
    }

    /**
     * This samples 20 random offsets around the mob itself, not around the player: x and z are
     * shifted by minus the radius, and y by minus 3. For each match of Blocks.f_49999_, the hide
     * spot is two blocks from it on the side away from the player. The (int) casts truncate, so a
     * diagonal direction of 0.707 gives 2 × 0.707 ≈ 1.41 and an offset of -1 per axis. It returns
     * null when no sample passes.
     */
    private BlockPos findNearestCover(Player target, boolean panic) {
        BlockPos pPos = target.m_20183_();
        BlockPos myPos = this.m_20183_();

        int radius = panic ? 15 : 25;

        BlockPos bestSpot = null;
        double bestScore = -99999.0;

        for (int i = 0; i < 20; i++) {
            int x = this.f_19796_.m_188503_(radius * 2) - radius;
            int z = this.f_19796_.m_188503_(radius * 2) - radius;
            int y = this.f_19796_.m_188503_(6) - 3;
            BlockPos checkPos = myPos.m_7918_(x, y, z);

            if (this.m_9236_().m_8055_(checkPos).m_60713_(Blocks.f_49999_)) {
                Vec3 treeToPlayer = new Vec3(pPos.m_123341_() - checkPos.m_123341_(), 0, pPos.m_123343_() - checkPos.m_123343_()).m_82541_();
                BlockPos hidePos = checkPos.m_7918_((int) (-treeToPlayer.f_82479_ * 2.0), 0, (int) (-treeToPlayer.f_82481_ * 2.0));

                if (this.m_9236_().m_8055_(hidePos).m_60795_() && this.m_9236_().m_8055_(hidePos.m_7495_()).m_280296_()) {
                    double distToPlayer = hidePos.m_123331_(pPos);
                    double distToMe = hidePos.m_123331_(myPos);

                    double score = 0;
                    // A spot earns +50 when its m_123331_ to the player is below the mob's own
                    // m_20280_ to the player. Panic then subtracts the distance to the mob, so
                    // nearer spots win. Stalking skips spots with distToMe < 5.0. Because the
                    // comparison is strict, ties keep the earlier sample.
                    if (distToPlayer < this.m_20280_(target)) score += 50.0;
                    if (panic) score -= distToMe;
                    else if (distToMe < 5.0) continue;

                    if (score > bestScore) {
                        bestScore = score;
                        bestSpot = hidePos;
                    }
                }
            }
        }
        return bestSpot;
    }

    /**
     * This looks for others in the bounding box inflated by 8.0. Each one adds a 0.1 horizontal
     * push directly away from it, so three neighbours give up to 0.3 in total.
     */
    private void handleSeparation() {
        List<StrayEntity> others = this.m_9236_().m_45976_(StrayEntity.class, this.m_20191_().m_82400_(8.0D));
        for (StrayEntity other : others) {
            if (other == this) continue;
            Vec3 push = this.m_20182_().m_82546_(other.m_20182_()).m_82541_().m_82490_(0.1D);
            this.m_5997_(push.f_82479_, 0, push.f_82481_);
        }
    }

    /**
     * This returns 2 when the dot product of the player's look and the eye-to-box-centre direction
     * is above 0.6 and the clip misses. It returns 1 when the dot is above 0.2, including a
     * blocked case with a dot of 0.7. Otherwise it returns 0.
     */
    private int checkVisibility(Player player) {
        Vec3 playerLook = player.m_20154_().m_82541_();
        Vec3 toEntity = this.m_20191_().m_82399_().m_82546_(player.m_146892_()).m_82541_();
        double dot = playerLook.m_82526_(toEntity);

        if (dot > 0.6D) {
            HitResult result = this.m_9236_().m_45547_(new ClipContext(player.m_146892_(), this.m_20191_().m_82399_(), ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, this));
            if (result.m_6662_() == HitResult.Type.MISS) return 2;
        }
        if (dot > 0.2D) return 1;
        return 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, STALK_SPEED).m_22268_(Attributes.f_22276_, 40.0D).m_22268_(Attributes.f_22284_, 0.0D).m_22268_(Attributes.f_22281_, 12.0D).m_22268_(Attributes.f_22277_, 128.0D);
    }

    public static void init() {
        // This calls .get() on Root64ModEntities.STRAY, so it needs that entry to be available
        // when it runs.
        SpawnPlacements.m_21754_(Root64ModEntities.STRAY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_);
    }
}
