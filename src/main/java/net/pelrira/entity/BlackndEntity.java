/*
 * A hostile mob that walks toward the nearest player within 64 blocks while it is out of that
 * player's sight, and halts and faces them while seen. If that player's aim ray passes through it,
 * it locks onto them, holds them facing it for 40 updates, then paths to them and passes
 * Float.MAX_VALUE as the damage amount once within reach. Each m_8119_ update past the f_46443_
 * check either continues an active lock through handleKillSequence or picks presence or thief
 * behavior from line of sight. Lock state lives in private fields for this logic and is mirrored
 * into two synced values that the two Client getters read.
 */
package net.pelrira.entity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.pelrira.init.Root64ModEntities;

public class BlackndEntity extends Monster {

	private static final double STALK_SPEED = 0.2;
	private static final double DASH_SPEED = 0.45;
	/**
	 * Mirrors of the lock fields. VICTIM_ID holds -1 when there is no victim: that is its value in
	 * m_8097_ and after every unlock.
	 */
	private static final EntityDataAccessor<Boolean> IS_LOCKED = SynchedEntityData.m_135353_(BlackndEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> VICTIM_ID = SynchedEntityData.m_135353_(BlackndEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * isLockedOn and victim must both be set for m_8119_ to hand control to handleKillSequence.
	 */
	private boolean isLockedOn = false;
	/**
	 * Counts down once per handleKillSequence call, and the dash starts when it reaches 0.
	 */
	private int lockTimer = 0;
	private Player victim = null;

	public BlackndEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(Root64ModEntities.BLACKND.get(), world);
	}

	public BlackndEntity(EntityType<BlackndEntity> type, Level world) {
		super(type, world);
		m_274367_(1.0f);
		f_21364_ = 0;
		m_21557_(false);
		m_21441_(BlockPathTypes.WATER, -1.0f); // Pathfind avoids water
		((GroundPathNavigation) m_21573_()).m_26477_(true);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(IS_LOCKED, false);
		this.f_19804_.m_135372_(VICTIM_ID, -1);
	}

	public boolean isLockedClient() {
		return this.f_19804_.m_135370_(IS_LOCKED);
	}

	public int getVictimIdClient() {
		return this.f_19804_.m_135370_(VICTIM_ID);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new OpenDoorGoal(this, true));
		this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, BlackndEntity.class, 16, 0.25, 0.3));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Only the two listed DamageTypes reach super; every other source returns false, and the
		// super call is skipped.
		if (damagesource.m_276093_(DamageTypes.f_268724_) || damagesource.m_276093_(DamageTypes.f_286979_)) {
			return super.m_6469_(damagesource, amount);
		}
		return false;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().f_46443_)
			return;

		// --- PRESENCE/THIEF MECHANIC (Executed Server-Side) ---
		Player target = this.m_9236_().m_45930_(this, 64.0D);
		// Checked before the nearest player is used, so a locked mob stays on its victim even when
		// another player is closer or none is in range.
		if (this.isLockedOn && this.victim != null) {
			handleKillSequence(); // Transition to kill state
			return; // Stop other AI movement
		}

		if (target != null) {
			boolean hasLineOfSight = this.m_21574_().m_148306_(target);
			if (hasLineOfSight) {
				// PRESENCE MODE: Stand still and check for "Look"
				this.m_21573_().m_26573_();
				// Clears only the horizontal velocity and keeps the vertical component.
				this.m_20334_(0, this.m_20184_().f_82480_, 0);
				this.m_21391_(target, 100, 100);

				if (isPlayerCrosshairOnMe(target)) {
					initiateLockdown(target);
				}
			} else {
				// THIEF MODE: Move toward the player while unseen
				m_21051_(Attributes.f_22279_).m_22100_(STALK_SPEED);
				this.m_21573_().m_5624_(target, 1.0D);
			}
		}
	}

	/**
	 * Casts a 100-block ray from the player's eye along their look vector. It counts as a hit if
	 * the ray crosses this mob's box grown by 0.5 on each side. Blocks between them are not
	 * tested.
	 */
	private boolean isPlayerCrosshairOnMe(Player player) {
		Vec3 eyePos = player.m_20299_(1.0f);
		Vec3 lookVec = player.m_20252_(1.0f);
		double range = 100.0;
		Vec3 traceEnd = eyePos.m_82549_(lookVec.m_82490_(range));
		AABB aabb = this.m_20191_().m_82400_(0.5D);
		return aabb.m_82371_(eyePos, traceEnd).isPresent();
	}

	private void initiateLockdown(Player player) {
		this.isLockedOn = true;
		this.victim = player;
		this.lockTimer = 40; // 2 seconds
		this.f_19804_.m_135381_(IS_LOCKED, true);
		this.f_19804_.m_135381_(VICTIM_ID, player.m_19879_());

		// When the lock starts, a ServerPlayer whose current game mode is anything but SURVIVAL is
		// switched to SURVIVAL.
		if (player instanceof ServerPlayer serverPlayer) {
			if (serverPlayer.f_8941_.m_9290_() != GameType.SURVIVAL) {
				serverPlayer.m_143403_(GameType.SURVIVAL);
			}
		}
	}

	private void handleKillSequence() {
		// Unlock path, taken if the victim is gone or m_6084_ reports false. It clears the fields
		// and the synced values together.
		if (this.victim == null || !this.victim.m_6084_()) {
			this.isLockedOn = false;
			this.victim = null;
			this.f_19804_.m_135381_(IS_LOCKED, false);
			this.f_19804_.m_135381_(VICTIM_ID, -1);
			return;
		}

		// Turn the victim to face this entity
		this.victim.m_7618_(EntityAnchorArgument.Anchor.EYES, this.m_146892_());
		this.victim.m_146926_(0);
		// Sets the victim's rotation 180 away from this mob's own m_146908_ value, in addition to
		// the eye-anchor turn above.
		this.victim.m_146922_(this.m_146908_() + 180);

		// With lockTimer at 40, the mob stands still for 40 calls and starts dashing on the 41st.
		if (this.lockTimer > 0) {
			this.lockTimer--;
			this.m_21573_().m_26573_();
		} else {
			// DASH TO KILL
			m_21051_(Attributes.f_22279_).m_22100_(DASH_SPEED);
			this.m_21573_().m_5624_(this.victim, 1.0D);
			
			// After the hit only the synced values are cleared. The fields stay set, so later
			// calls keep chasing until the check at the top sees the victim gone or not alive.
			if (this.m_20280_(this.victim) < 2.0D) {
				this.victim.m_6469_(this.m_269291_().m_269333_(this), Float.MAX_VALUE);
				this.m_6674_(InteractionHand.MAIN_HAND);
				this.f_19804_.m_135381_(IS_LOCKED, false);
				this.f_19804_.m_135381_(VICTIM_ID, -1);
			}
		}
	}

	public static AttributeSupplier.Builder createAttributes() {
		// The f_22279_ attribute starts at STALK_SPEED, the same value thief mode writes back.
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, STALK_SPEED).m_22268_(Attributes.f_22276_, 100).m_22268_(Attributes.f_22284_, 0).m_22268_(Attributes.f_22281_, 10).m_22268_(Attributes.f_22277_, 128.0D);
	}

	public static void init() {
		// Calls BLACKND.get(), so it must run after that entity type is registered.
		SpawnPlacements.m_21754_(Root64ModEntities.BLACKND.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_);
	}
}
