/*
 * A floating watcher that keeps its distance from the nearest player and turns hostile if stared
 * at. Past the f_46443_ check, each m_8119_ update first removes duplicates every 20 updates, then
 * acts on the nearest player within 200 blocks who shares its dimension. While IS_ANGRY is false
 * it teleports to a spot 35 to 45 blocks from the player that the player's eyes cannot see, with
 * cooldowns between tries. It also counts how long the player looks straight at it. After 20
 * consecutive such updates it rises 45 blocks and becomes angry. It then cycles COLOR_STATE, flies
 * in over the player, and within 5 blocks horizontally sends the player to Y -5000 and removes
 * itself.
 */
package net.pelrira.entity;

import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;
import net.pelrira.init.Root64ModEntities;

public class ColorsEntity extends Monster {

	/**
	 * COLOR_STATE cycles through 0 to 8 only in the angry state. Nothing in this class sets
	 * IS_ANGRY back to false.
	 */
	private static final EntityDataAccessor<Integer> COLOR_STATE = SynchedEntityData.m_135353_(ColorsEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> IS_ANGRY = SynchedEntityData.m_135353_(ColorsEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * hoverTimer counts consecutive stare updates, and colorChangeTimer and duplicateCheckTimer
	 * count toward 10 and 20. teleportCooldown blocks cover searches while above 0.
	 */
	private int hoverTimer = 0;
	private int colorChangeTimer = 0;
	private int teleportCooldown = 0;
	private int duplicateCheckTimer = 0;

	public ColorsEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(Root64ModEntities.COLORS.get(), world);
	}

	public ColorsEntity(EntityType<? extends Monster> type, Level level) {
		super(type, level);
		this.m_20242_(true);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// The f_22279_ attribute is 0, so position changes come from teleports and from the
		// velocity written in the angry state.
		return Monster.m_33035_().m_22268_(Attributes.f_22276_, 9999).m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22277_, 256.0D).m_22268_(Attributes.f_22278_, 1.0D);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(COLOR_STATE, 0);
		this.f_19804_.m_135372_(IS_ANGRY, false);
	}

	public int getColorState() {
		return this.f_19804_.m_135370_(COLOR_STATE);
	}

	public boolean isAngry() {
		return this.f_19804_.m_135370_(IS_ANGRY);
	}

	@Override
	public boolean m_6673_(DamageSource source) {
		// Returns true for every source, whatever its type.
		return true;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().f_46443_) return;

		// Duplicate Check (Keep oldest only)
		this.duplicateCheckTimer++;
		// Every 20th update, any other instance with a lower m_19879_ inside a box grown by 100
		// makes this one remove itself and stop. With ids 12 and 15 nearby, 15 removes itself and
		// 12 survives.
		if (this.duplicateCheckTimer >= 20) {
			this.duplicateCheckTimer = 0;
			List<ColorsEntity> others = this.m_9236_().m_45976_(ColorsEntity.class, this.m_20191_().m_82400_(100.0D));
			for (ColorsEntity other : others) {
				if (other != this && other.m_19879_() < this.m_19879_()) {
					this.m_146870_();
					return;
				}
			}
		}

		Player player = this.m_9236_().m_45930_(this, 200.0D);
		if (player == null) return;

		// ONLY ACT IF IN SAME DIMENSION
		if (!player.m_9236_().m_46472_().equals(this.m_9236_().m_46472_())) {
			return;
		}

		if (isAngry()) {
			handleAngryState(player);
		} else {
			// Always Active unless Angry
			handleWatchingState(player);
		}
	}

	private void handleWatchingState(Player player) {
		double dist = this.m_20270_(player);
		
		// Player is far away (>80 blocks)
		if (dist > 80.0D) {
			// Clearing the cooldown lets the repositioning check below teleport on this same
			// update.
			this.teleportCooldown = 0; // Reset so we can find a new spot
		}

		// Smart repositioning
		if (dist < 20.0D || dist > 60.0D) {
			// Runs when the player is closer than 20 or farther than 60 blocks. Because the
			// cooldown is decremented afterwards, an 80 set by a success blocks the next 79
			// updates' attempts.
			teleportToSmartCover(player);
		}
		if (this.teleportCooldown > 0) {
			this.teleportCooldown--;
		}

		// Detect the player staring at this entity
		Vec3 look = player.m_20252_(1.0F).m_82541_();
		Vec3 toEntity = this.m_20182_().m_82546_(player.m_146892_()).m_82541_();
		double dot = look.m_82526_(toEntity);

		if (dot > 0.985D && this.m_142582_(player)) {
			this.hoverTimer++;
			if (this.hoverTimer >= 20) { // 1 second
				becomeAngry(player);
			}
		} else {
			this.hoverTimer = 0;
		}
	}

	private void teleportToSmartCover(Player player) {
		if (teleportCooldown > 0) return;
		
		ServerLevel serverLevel = (ServerLevel)this.m_9236_();
		BlockPos playerPos = player.m_20183_();

		// Try 40 times to find a valid hiding spot
		for (int i = 0; i < 40; i++) {
			// The random value is in [0,1), so radius falls in [35,45). For example, 0.2 gives 40
			// + 2 - 5 = 37.
			double angle = this.f_19796_.m_188500_() * 2 * Math.PI;
			// Target distance: 35-45 blocks from the player
			double radius = 40.0D + (this.f_19796_.m_188500_() * 10.0D - 5.0D);

			double tx = playerPos.m_123341_() + radius * Math.cos(angle);
			double tz = playerPos.m_123343_() + radius * Math.sin(angle);
			
			// Find the surface height of this column
			int ty = serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mth.m_14107_(tx), Mth.m_14107_(tz));
			
			// Calculate candidate:
			BlockPos targetPos = new BlockPos(Mth.m_14107_(tx), ty, Mth.m_14107_(tz));

			if (isValidHidingSpot(serverLevel, targetPos)) {
				// Shift the spot sideways relative to the player
				Vec3 pPos = player.m_20182_();
				Vec3 tPos = Vec3.m_82539_(targetPos);

				// Standard perpendicular offset
				Vec3 dirToPlayer = pPos.m_82546_(tPos).m_82541_();
				// The cross product with straight up gives a horizontal direction sideways to the
				// player's line. The spot is shifted along it and then re-checked.
				Vec3 perp = dirToPlayer.m_82537_(new Vec3(0, 1, 0)).m_82541_();

				// Apply a fixed 0.65 block horizontal offset
				Vec3 finalPos = tPos.m_82549_(perp.m_82490_(0.65D));

				BlockPos finalBlockPos = BlockPos.m_274561_(finalPos.f_82479_, finalPos.f_82480_, finalPos.f_82481_);
				// The shifted spot must still be valid, and a ray from the player's eyes to 1.6
				// above it must hit a block. hasDirectLineOfSight is true only on a MISS.
				if (isValidHidingSpot(serverLevel, finalBlockPos) && !hasDirectLineOfSight(serverLevel, player.m_146892_(), finalPos.m_82520_(0, 1.6, 0))) {
					this.m_6021_(finalPos.f_82479_, finalPos.f_82480_, finalPos.f_82481_);
					this.m_7618_(EntityAnchorArgument.Anchor.EYES, player.m_20182_());
					this.teleportCooldown = 80; // 4s delay
					return;
				}
			}
		}

		// After 40 failed tries, a short 10-update cooldown stops the search from running on every
		// update.
		this.teleportCooldown = 10;
	}

	/**
	 * Looks at pos and the blocks directly under and over it, and any failed check rejects the
	 * spot.
	 */
	private boolean isValidHidingSpot(ServerLevel level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		BlockState below = level.m_8055_(pos.m_7495_());
		BlockState above = level.m_8055_(pos.m_7494_());

		// Ground must be solid
		if (!below.m_60804_(level, pos.m_7495_())) return false;
		// Entity space must have no fluid
		if (!state.m_60819_().m_76178_()) return false;
		// Some blocks are not allowed as the entity's space
		if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_49991_)) return false;

		// Space above must be clear
		if (state.m_247087_()) {
			return above.m_60795_();
		}
		return state.m_60795_() && above.m_60795_();
	}

	private boolean hasDirectLineOfSight(ServerLevel level, Vec3 start, Vec3 end) {
		return level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
	}

	private void becomeAngry(Player player) {
		this.f_19804_.m_135381_(IS_ANGRY, true);
		// Jumps 45 blocks straight up from where it stands, then turns to face the player.
		this.m_6021_(this.m_20185_(), this.m_20186_() + 45.0D, this.m_20189_());
		this.m_7618_(EntityAnchorArgument.Anchor.EYES, player.m_20182_());
	}

	private void handleAngryState(Player player) {
		// Color Loop (Every 0.5s / 10 ticks)
		this.colorChangeTimer++;
		if (this.colorChangeTimer >= 10) {
			this.colorChangeTimer = 0;
			// Wraps at 9, so state 8 goes to 0.
			int nextColor = (getColorState() + 1) % 9;
			this.f_19804_.m_135381_(COLOR_STATE, nextColor);
		}

		// Hover 45 blocks above the player while closing in
		double targetY = player.m_20186_() + 45.0D;
		double diffY = targetY - this.m_20186_();

		// Vertical velocity: climb/lower to maintain 45 blocks
		double moveY = diffY * 0.05D;

		// Horizontal velocity: 0.25 toward the player
		Vec3 toPlayer = player.m_20182_().m_82546_(this.m_20182_());
		// The Y component is dropped before normalizing, so horizontal speed is a fixed 0.25
		// whatever the height gap.
		toPlayer = new Vec3(toPlayer.f_82479_, 0, toPlayer.f_82481_).m_82541_().m_82490_(0.25D);

		this.m_20334_(toPlayer.f_82479_, moveY, toPlayer.f_82481_);
		this.m_7618_(EntityAnchorArgument.Anchor.EYES, player.m_20182_());

		// Instant Death check (XZ plane only)
		double xzDist = Math.sqrt(Math.pow(this.m_20185_() - player.m_20185_(), 2) + Math.pow(this.m_20189_() - player.m_20189_(), 2));
		if (xzDist < 5.0D) {
			// Use a very low Y to instantly void them
			player.m_6021_(player.m_20185_(), -5000.0D, player.m_20189_());
			this.m_146870_(); // Despawn after kill
		}
	}
}
