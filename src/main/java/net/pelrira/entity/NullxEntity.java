/*
 * A monster whose aggression follows NullruManager.areLightsOn for its server level. While that
 * returns true, each AI step drops any target, and its melee and player-targeting goals refuse to
 * start or continue; while false, it calls m_21561_(true) whenever it has a target and accepts any
 * Player as a target. m_6673_ makes it invulnerable except to f_268724_ damage or damage whose
 * m_7639_ is a Player. setHostile changes its speed and, when turned off, also clears its targets.
 */
package net.pelrira.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.pelrira.init.Root64ModEntities;
import net.pelrira.manager.NullruManager;

public class NullxEntity extends Monster {
	public static void init() {
	}

	public NullxEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(Root64ModEntities.NULLX.get(), world);
	}

	public NullxEntity(EntityType<NullxEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
		this.m_6593_(Component.m_237113_("§kobfuscated"));
		this.m_20340_(true);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public boolean m_6673_(DamageSource source) {
		if (source.m_276093_(DamageTypes.f_268724_)) {
			return false;
		}

		if (source.m_7639_() instanceof Player) {
			return false;
		}

		return true;
	}

	@Override
	public void m_8107_() {
		// Clearing happens only when a target exists, so it runs once per light change and not
		// every step.
		super.m_8107_();
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			if (NullruManager.areLightsOn(serverLevel)) {
				if (this.m_5448_() != null) {
					this.m_6710_(null);
					this.m_6703_(null);
					this.m_21561_(false);
					this.m_21573_().m_26573_();
				}
			} else {
				if (this.m_5448_() != null) {
					this.m_21561_(true);
				}
			}
		}
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		// Checking the lights in both m_8036_ and m_8045_ means a running attack also stops once
		// they come on.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, true) {
			@Override
			public boolean m_8036_() {
				if (NullxEntity.this.m_9236_() instanceof ServerLevel serverLevel
						&& NullruManager.areLightsOn(serverLevel)) {
					return false;
				}
				return super.m_8036_();
			}

			@Override
			public boolean m_8045_() {
				if (NullxEntity.this.m_9236_() instanceof ServerLevel serverLevel
						&& NullruManager.areLightsOn(serverLevel)) {
					return false;
				}
				return super.m_8045_();
			}

			@Override
			public void m_8037_() {
				super.m_8037_();
				// Re-paths each tick to a target whose m_20280_ value is under 256 and for which
				// m_142582_ is true, on top of the inherited behaviour.
				LivingEntity target = NullxEntity.this.m_5448_();
				if (target != null && NullxEntity.this.m_20280_(target) < 256.0
						&& NullxEntity.this.m_142582_(target)) {
					NullxEntity.this.m_21573_().m_5624_(target, 1.2);
				}
			}
		});
		this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<Player>(this, Player.class, true, false) {
			@Override
			public boolean m_8036_() {
				if (NullxEntity.this.m_9236_() instanceof ServerLevel serverLevel
						&& NullruManager.areLightsOn(serverLevel)) {
					return false;
				}
				return super.m_8036_();
			}

			@Override
			protected double m_7623_() {
				// Range 48 matches the f_22277_ value in createAttributes.
				return 48.0;
			}
		});
	}

	public void setHostile(boolean hostile) {
		// true only raises speed to 0.38 and leaves targets as they are; false restores the base
		// 0.25 and clears both target fields.
		if (hostile) {
			this.m_21051_(Attributes.f_22279_).m_22100_(0.38);
		} else {
			this.m_21051_(Attributes.f_22279_).m_22100_(0.25);
			this.m_6710_(null);
			this.m_6703_(null);
			this.m_21561_(false);
		}
	}

	@Override
	public boolean m_6779_(LivingEntity target) {
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			// With lights off any Player is accepted outright; every other case defers to super.
			if (!NullruManager.areLightsOn(serverLevel) && target instanceof Player) {
				return true;
			}
		}
		return super.m_6779_(target);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22276_, 50.0)
				.m_22268_(Attributes.f_22281_, 8.0).m_22268_(Attributes.f_22277_, 48.0);
	}
}
