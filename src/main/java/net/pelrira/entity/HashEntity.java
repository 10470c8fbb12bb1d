/*
 * A monster that, on each server tick, targets the nearest player for whom m_5833_ is false and
 * acts on where that player is facing. When the player's look vector points toward it, it sets
 * speed 0.39 and paths to them; otherwise it zeroes its motion and calls m_21557_(true). Any
 * ServerPlayer target whose m_20280_ value is under 100 is put into SURVIVAL. With no such player,
 * speed drops to zero, and after 6000 ticks the mob removes itself.
 */
package net.pelrira.entity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.pelrira.init.Root64ModEntities;

public class HashEntity extends Monster {
	/**
	 * Counts server ticks only; on the tick it passes 6000, m_146870_ runs and the tick ends.
	 */
	private int lifeTimer = 0;

	public HashEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(Root64ModEntities.HASH.get(), world);
	}

	public HashEntity(EntityType<HashEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		// The melee goal runs at speed multiplier 1.0, scaled by whatever f_22279_ holds at the
		// time.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, false));
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.39).m_22268_(Attributes.f_22276_, 40.0)
				.m_22268_(Attributes.f_22281_, 50.0).m_22268_(Attributes.f_22277_, 256.0);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Only these two damage types can hurt it; everything else is ignored.
		if (source.m_276093_(DamageTypes.f_268724_) || source.m_276093_(DamageTypes.f_286979_)) {
			return super.m_6469_(source, amount);
		}
		return false;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().f_46443_)
			return;

		this.lifeTimer++;
		if (this.lifeTimer > 6000) {
			this.m_146870_();
			return;
		}

		// Targeting is redone every tick, so the closest qualifying player always replaces the
		// previous one.
		Player target = this.findNearestPlayerIgnoringGamemode();
		if (target != null) {
			this.m_6710_(target);
			this.handleVisibilityAndMovement(target);
			this.handleGamemodeEnforcement(target);
		} else {
			// These flags are cleared so the mob never stays in either state once no player
			// qualifies.
			this.m_6842_(false);
			this.m_21557_(false);
			this.m_21051_(Attributes.f_22279_).m_22100_(0.0);
		}
	}

	private Player findNearestPlayerIgnoringGamemode() {
		// The search box is m_20191_ grown by 256 on each side; the min over m_20280_ gives null
		// for an empty list.
		List<Player> players = this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(256.0));
		return players.stream().filter(p -> !p.m_5833_()).min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
	}

	private void handleVisibilityAndMovement(Player player) {
		// Both vectors pass through m_82541_ before the dot product; for unit vectors, 0.65 means
		// an angle under about 49 degrees between the look and the line toward the mob.
		Vec3 playerLook = player.m_20252_(1.0F).m_82541_();
		Vec3 toEntity = this.m_20182_().m_82546_(player.m_20299_(1.0F)).m_82541_();

		double dot = playerLook.m_82526_(toEntity);
		boolean isLookingTowards = dot > 0.65;

		if (isLookingTowards) {
			this.m_21557_(false);
			this.m_6842_(true);
			this.m_21051_(Attributes.f_22279_).m_22100_(0.39);
			this.m_21573_().m_5624_(player, 1.0);
		} else {
			this.m_6842_(false);
			this.m_21557_(true);
			this.m_20334_(0, 0, 0);
		}
	}

	private void handleGamemodeEnforcement(Player player) {
		// Checked every tick a target exists, so a switch away from SURVIVAL is undone while the
		// value stays under 100.
		if (this.m_20280_(player) < 100.0 && player instanceof ServerPlayer serverPlayer) {
			if (serverPlayer.f_8941_.m_9290_() != GameType.SURVIVAL) {
				serverPlayer.m_143403_(GameType.SURVIVAL);
			}
		}
	}

	public static void init() {
		SpawnPlacements.m_21754_(Root64ModEntities.HASH.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_);
	}
}
