/*
 * A hostile mob whose server-side tick hunts the nearest player in its level and digs through
 * blocks to reach them. Each time its chunk changes it passes the old chunk to m_8602_ with false
 * and the new one with true, and m_142687_ undoes the last call on removal, so lastChunkPos is the
 * state those two methods share. Below y -70 it is moved above its target or to the level's spawn
 * position. While the target stays beyond CHASE_RADIUS a cooldown runs down; at zero the mob
 * pauses for 1200 ticks, and inside the radius it speeds up and picks a digging move or a path
 * request.
 */
package net.pelrira.entity;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.pelrira.init.Root64ModEntities;

public class EightEntity extends Monster {
	/**
	 * Both speeds are written to the f_22279_ attribute each tick a target exists; STALK_SPEED is
	 * also the base value in createAttributes.
	 */
	private static final double STALK_SPEED = 0.11;
	private static final double CHASE_SPEED = 0.55;
	/**
	 * Compared with the m_20270_ result against the target.
	 */
	private static final int CHASE_RADIUS = 12;
	/**
	 * Ticks left before the next pause. It counts down only on ticks where the target is beyond
	 * CHASE_RADIUS and is reset whenever the target comes within it.
	 */
	private int shutdownCooldown;
	/**
	 * Ticks left in the current pause; while positive, each tick ends before targeting or
	 * movement.
	 */
	private int shutdownTimer;
	private final Random random = new Random();
	/**
	 * Null until the first server tick, so removal before then passes no chunk to m_8602_.
	 */
	private ChunkPos lastChunkPos = null;

	public EightEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(Root64ModEntities.EIGHT.get(), world);
	}

	public EightEntity(EntityType<EightEntity> type, Level world) {
		super(type, world);
		this.m_274367_(1.5F);
		this.f_21364_ = 0;
		this.m_21557_(false);
		this.m_21441_(BlockPathTypes.WATER, 0.0F);
		this.m_21441_(BlockPathTypes.LAVA, 0.0F);
		this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
		this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
		this.m_21441_(BlockPathTypes.BLOCKED, 0.0F);
		// Starts the first cooldown here, so no pause can begin before at least 2400 out-of-range
		// ticks.
		resetShutdownCooldown();
	}

	private void resetShutdownCooldown() {
		// nextInt(3600) gives 0 to 3599, so the cooldown lies in 2400 to 5999 ticks; a roll of
		// 1000 gives 3400.
		this.shutdownCooldown = 2400 + this.random.nextInt(3600);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
	}

	@Override
	public boolean m_6779_(LivingEntity target) {
		return true;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (source.m_276093_(DamageTypes.f_268724_))
			return false;
		if (source.m_276093_(DamageTypes.f_286979_)) {
			return super.m_6469_(source, amount);
		}
		return false;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public void m_142687_(Entity.RemovalReason reason) {
		// Passes false for the last chunk so it is not left with the true flag set in the tick.
		if (this.m_9236_() instanceof ServerLevel serverLevel && this.lastChunkPos != null) {
			serverLevel.m_8602_(this.lastChunkPos.f_45578_, this.lastChunkPos.f_45579_, false);
		}
		super.m_142687_(reason);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The client runs only the inherited tick.
		if (this.m_9236_().f_46443_)
			return;

		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			ChunkPos currentPos = this.m_146902_();
			// equals limits the m_8602_ calls to ticks where the chunk changed. The old chunk gets
			// false before the new one gets true, so exactly one chunk holds the true flag.
			if (this.lastChunkPos == null || !this.lastChunkPos.equals(currentPos)) {
				if (this.lastChunkPos != null) {
					serverLevel.m_8602_(this.lastChunkPos.f_45578_, this.lastChunkPos.f_45579_, false);
				}
				serverLevel.m_8602_(currentPos.f_45578_, currentPos.f_45579_, true);
				this.lastChunkPos = currentPos;
			}
		}

		// Relocation ends the tick: position is set, m_20334_ gets zeros and f_19789_ is reset
		// before returning.
		if (this.m_20186_() < -70.0) {
			LivingEntity target = this.m_5448_();
			if (target != null) {
				this.m_6021_(target.m_20185_(), target.m_20186_() + 15.0, target.m_20189_());
			} else {
				BlockPos spawn = this.m_9236_().m_220360_();
				this.m_6021_(spawn.m_123341_(), spawn.m_123342_(), spawn.m_123343_());
			}
			this.m_20334_(0.0, 0.0, 0.0);
			this.f_19789_ = 0.0F;
			return;
		}

		// During a pause navigation is stopped and x and z go to zero, while the current y
		// component from m_20184_ is kept.
		if (this.shutdownTimer > 0) {
			this.shutdownTimer--;
			this.m_6842_(true);
			this.m_21573_().m_26573_();
			this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
			return;
		} else {
			this.m_6842_(false);
		}

		// Only rescans every 20 ticks, so m_5448_ may still be the target chosen earlier.
		this.findGlobalTarget();
		LivingEntity target = this.m_5448_();

		// Compares level references; a target in another level is dropped and navigation stopped.
		if (target != null && target.m_9236_() != this.m_9236_()) {
			this.m_6710_(null);
			this.m_21573_().m_26573_();
			return;
		}

		if (this.m_20069_() || this.m_20077_()) {
			this.m_20334_(this.m_20184_().f_82479_, 0.02, this.m_20184_().f_82481_);
			this.m_6853_(true); // Jump out of water or lava
		}

		if (target != null) {
			double distance = this.m_20270_(target);
			double xDiff = target.m_20185_() - this.m_20185_();
			double yDiff = target.m_20186_() - this.m_20186_();
			double zDiff = target.m_20189_() - this.m_20189_();
			// Ignores height: xDiff 3 and zDiff 4 give 5.
			double horizontalDist = Math.sqrt(xDiff * xDiff + zDiff * zDiff);

			this.m_21563_().m_24960_(target, 180.0F, 180.0F);
			this.f_20883_ = this.f_20885_;

			// The cooldown only runs down while the target stays beyond 12, because every tick
			// inside resets it.
			if (distance <= CHASE_RADIUS) {
				this.m_21051_(Attributes.f_22279_).m_22100_(CHASE_SPEED);
				// Any ServerPlayer target not in SURVIVAL is switched to it each tick within
				// range.
				if (target instanceof ServerPlayer player && player.f_8941_.m_9290_() != GameType.SURVIVAL) {
					player.m_143403_(GameType.SURVIVAL);
				}
				resetShutdownCooldown();
			} else {
				this.m_21051_(Attributes.f_22279_).m_22100_(STALK_SPEED);
				// At zero the pause starts and this tick ends; the next 1200 ticks take the
				// shutdownTimer branch.
				if (this.shutdownCooldown <= 0) {
					this.shutdownTimer = 1200;
					resetShutdownCooldown();
					return;
				} else {
					this.shutdownCooldown--;
				}
			}

			// f_19797_ % 10 limits the swing and m_7327_ call to at most one per 10 ticks while
			// within 3.5.
			if (distance <= 3.5 && this.f_19797_ % 10 == 0) {
				this.m_6674_(InteractionHand.MAIN_HAND);
				this.m_7327_(target);
			}

			// The first matching case wins. Horizontal 2 with yDiff 5 goes straight up; horizontal
			// 5 with yDiff 2 goes up and forward only if f_19862_ is set; with none matching,
			// isMoved stays false.
			boolean isMoved = false;
			if (horizontalDist < 3.0 && yDiff > 3.0) {
				this.m_21573_().m_26573_();
				this.m_20334_(0.0, 0.45, 0.0);
				this.f_19789_ = 0.0F;
				this.breakBlocksAbove();
				isMoved = true;
			} else if (horizontalDist < 3.0 && yDiff < -2.0) {
				this.m_21573_().m_26573_();
				this.m_20334_(0.0, -0.45, 0.0);
				this.f_19789_ = 0.0F;
				this.breakBlocksBelow();
				isMoved = true;
			} else if (yDiff > 1.5 && this.f_19862_) {
				this.m_21573_().m_26573_();
				Vec3 forward = this.m_20156_().m_82541_();
				this.m_20334_(forward.f_82479_ * 0.15, 0.42, forward.f_82481_ * 0.15);
				this.f_19789_ = 0.0F;
				this.breakBlocksAbove();
				isMoved = true;
			} else if (yDiff < -1.5 && this.f_19862_) {
				this.m_21573_().m_26573_();
				Vec3 dir = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
				// The direction points from this mob toward the target; only its x and z parts are
				// used, scaled by 0.2, with a fixed -0.4 for y.
				this.m_20334_(dir.f_82479_ * 0.2, -0.4, dir.f_82481_ * 0.2);
				this.f_19789_ = 0.0F;
				this.breakBlocksBelow();
				this.breakBlocksInPath();
				isMoved = true;
			}

			// Without a manoeuvre it requests a path every 5 ticks and clears blocks when f_19862_
			// is set or the target is closer than 2.5.
			if (!isMoved) {
				if (this.f_19797_ % 5 == 0) {
					this.m_21573_().m_5624_(target, 1.0);
				}

				if (this.f_19862_ || distance < 2.5) {
					this.breakBlocksInPath();
				}
			}
		}
	}

	private void findGlobalTarget() {
		// Runs on one tick in 20. An empty player list leaves closest null, so the current target
		// is kept.
		if (this.f_19797_ % 20 != 0)
			return;
		List<? extends Player> players = this.m_9236_().m_6907_();
		Player closest = null;
		double closestDist = Double.MAX_VALUE;
		for (Player p : players) {
			// No player is filtered out; the smallest m_20280_ value wins and ties keep the
			// earlier player.
			double d = this.m_20280_(p);
			if (d < closestDist) {
				closestDist = d;
				closest = p;
			}
		}
		if (closest != null)
			this.m_6710_(closest);
	}

	private void breakBlocksInPath() {
		// The box widens by 0.1 on x and z, and by a further 0.1 when f_19862_ is set, so 0.2 in
		// total.
		AABB box = this.m_20191_().m_82377_(0.1, 0, 0.1);
		if (this.f_19862_) {
			box = box.m_82377_(0.1, 0, 0.1);
		}
		this.destroyBlocksInBox(box);
	}

	private void breakBlocksAbove() {
		// Clears two 3x3 layers beginning two above m_20183_, 18 positions in all.
		BlockPos headPos = this.m_20183_().m_6630_(2);
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				this.destroyBlock(headPos.m_7918_(x, 0, z));
				this.destroyBlock(headPos.m_7918_(x, 1, z));
			}
		}
	}

	private void breakBlocksBelow() {
		// Clears one 3x3 layer at m_7495_, 9 positions.
		BlockPos feetPos = this.m_20183_().m_7495_();
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				this.destroyBlock(feetPos.m_7918_(x, 0, z));
			}
		}
	}

	private void destroyBlocksInBox(AABB box) {
		// Bounds are floored and the max is inclusive, so a box edge at exactly 5.0 still covers
		// block 5.
		int minX = (int) Math.floor(box.f_82288_);
		int maxX = (int) Math.floor(box.f_82291_);
		int minY = (int) Math.floor(box.f_82289_);
		int maxY = (int) Math.floor(box.f_82292_);
		int minZ = (int) Math.floor(box.f_82290_);
		int maxZ = (int) Math.floor(box.f_82293_);

		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					this.destroyBlock(new BlockPos(x, y, z));
				}
			}
		}
	}

	private void destroyBlock(BlockPos pos) {
		BlockState state = this.m_9236_().m_8055_(pos);
		// Skips a block when m_60795_ is true or m_60800_ returns a negative value; the rest go to
		// m_46961_ with true.
		if (!state.m_60795_() && state.m_60800_(this.m_9236_(), pos) >= 0.0F) {
			this.m_9236_().m_46961_(pos, true);
		}
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, STALK_SPEED).m_22268_(Attributes.f_22276_, 100.0)
				.m_22268_(Attributes.f_22284_, 20.0).m_22268_(Attributes.f_22281_, 10.0)
				.m_22268_(Attributes.f_22278_, 1.0).m_22268_(Attributes.f_22277_, 2048.0);
	}

	public static void init() {
		// Spawn placement uses ground type, the MOTION_BLOCKING_NO_LEAVES heightmap and
		// Monster::m_219013_ as the check.
		SpawnPlacements.m_21754_(Root64ModEntities.EIGHT.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_);
	}
}
