// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private float health, lastHurt;
	protected boolean dead;
	public float f_20883_, f_20885_, yHeadRotO;
	public int f_20919_, hurtTime, swingTime;
	public boolean swinging;
	protected boolean jumping;
	private int noJumpDelay;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
		this.health = m_21233_();
		this.m_274367_(0.6F);
		this.f_20883_ = this.f_20885_ = m_146908_();
	}

	protected void m_8097_() { }
	public void m_7380_(CompoundTag tag) {
		tag.putFloat("Health", health);
		tag.m_128405_("DeathTime", f_20919_);
		tag.putFloat("BodyRot", f_20883_);
		tag.putFloat("HeadRot", f_20885_);
	}
	public void m_7378_(CompoundTag tag) {
		if (tag.m_128441_("Health")) m_21153_(tag.getFloat("Health"));
		f_20919_ = tag.m_128451_("DeathTime");
		f_20883_ = tag.getFloat("BodyRot");
		f_20885_ = tag.getFloat("HeadRot");
	}

	public AttributeMap getAttributes() { return attributes; }
	public AttributeInstance m_21051_(Attribute a) { return attributes.getInstance(a); }
	public double getAttributeValue(Attribute a) { return attributes.getValue(a); }

	public float m_21223_() { return health; }
	public final float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
	public void m_21153_(float v) { health = Math.max(0.0F, Math.min(m_21233_(), v)); }
	/**
	 * No heal event is posted here, unlike Forge, where LivingHealEvent can change or cancel the
	 * amount.
	 */
	public void heal(float amount) { if (health > 0.0F) m_21153_(health + amount); }
	public boolean m_21224_() { return health <= 0.0F; }
	public boolean m_6084_() { return !m_213877_() && health > 0.0F; }
	public float getEyeHeight() { return m_20206_() * 0.85F; }
	public float getViewYRot(float pt) { return pt == 1.0F ? f_20885_ : yHeadRotO + (f_20885_ - yHeadRotO) * pt; }
	public void setYHeadRot(float v) { f_20885_ = v; }
	public MobType m_6336_() { return MobType.f_21640_; }

	/**
	 * No applicability check or Forge effect events run here; Minecraft first asks canBeAffected.
	 */
	public final boolean m_7292_(MobEffectInstance inst) {
		MobEffectInstance old = activeEffects.get(inst.m_19544_());
		if (old == null) {
			activeEffects.put(inst.m_19544_(), new MobEffectInstance(inst.m_19544_(), inst.getDuration(), inst.getAmplifier(), inst.isAmbient(), inst.isVisible()));
			return true;
		}
		return old.update(inst);
	}
	public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
	public boolean hasEffect(MobEffect e) { return activeEffects.containsKey(e); }
	public boolean removeAllEffects() { boolean any = !activeEffects.isEmpty(); activeEffects.clear(); return any; }

	protected void tickEffects() {
		for (MobEffectInstance inst : new ArrayList<>(activeEffects.values()))
			if (!inst.tick()) activeEffects.remove(inst.m_19544_());
	}

	public void m_6674_(InteractionHand hand) { swinging = true; swingTime = 0; }
	public void m_6853_(boolean v) { jumping = v; }

	public void m_6703_(LivingEntity e) {}

	public boolean canBeSeenAsEnemy() { return m_6084_(); }
	public boolean m_6779_(LivingEntity target) { return target.canBeSeenAsEnemy(); }

	public boolean m_142582_(Entity e) {
		if (e.m_9236_() != m_9236_()) return false;
		Vec3 from = m_146892_(), to = e.m_146892_();
		if (from.m_82546_(to).m_82556_() > 128.0 * 128.0) return false;
		return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
	}

	public boolean m_7327_(Entity target) { return false; }

	/**
	 * Only invulnerability time and armor reduce damage here; Forge's attack and hurt events,
	 * enchantment protection, resistance and absorption are not applied.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
		if (f_19802_ > 10) {
			if (amount <= lastHurt) return false;
			float extra = amount - lastHurt;
			lastHurt = amount;
			amount = extra;
		} else {
			lastHurt = amount;
			f_19802_ = 20;
			hurtTime = 10;
		}
		if (!source.bypassesArmor()) {
			double armor = getAttributeValue(Attributes.f_22284_), toughness = getAttributeValue(Attributes.ARMOR_TOUGHNESS);
			double reduction = Math.min(20.0, Math.max(armor / 5.0, armor - amount / (2.0 + toughness / 4.0)));
			amount = (float) (amount * (1.0 - reduction / 25.0));
		}
		LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F || m_21224_()) return true;
		m_21153_(health - event.getAmount());
		if (m_21224_()) m_6667_(source);
		return true;
	}

	/**
	 * No loot drops or death broadcast follow here, unlike Minecraft.
	 */
	public void m_6667_(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
		if (m_213877_() || dead) return;
		dead = true;
	}

	protected void m_6153_() {
		++f_20919_;
		if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) m_142687_(Entity.RemovalReason.KILLED);
	}

	protected void onBelowWorld() { m_6469_(m_269291_().fellOutOfWorld(), 4.0F); }

	public void baseTick() {
		yHeadRotO = f_20885_;
		super.baseTick();
		if (f_19802_ > 0) --f_19802_;
		if (hurtTime > 0) --hurtTime;
		if (!m_21224_()) tickEffects();
		if (m_21224_() && !m_213877_()) m_6153_();
	}

	public void m_8119_() {
		baseTick();
		if (m_213877_()) return;
		m_8107_();
		if (swinging && ++swingTime >= 6) { swinging = false; swingTime = 0; }
	}

	protected boolean isEffectiveAi() { return true; }
	protected boolean isImmobile() { return m_21224_(); }
	protected void serverAiStep() { }

	public void m_8107_() {
		f_19862_ = false;
		if (noJumpDelay > 0) --noJumpDelay;
		if (isImmobile()) jumping = false;
		else if (isEffectiveAi()) serverAiStep();
		if (jumping) {
			if (m_20069_() || m_20077_()) m_20256_(m_20184_().m_82520_(0, 0.04, 0));
			else if (onGround() && noJumpDelay == 0) { jumpFromGround(); noJumpDelay = 10; }
		} else noJumpDelay = 0;
		if (isEffectiveAi() && !m_20159_()) travel();
	}

	/**
	 * Jump speed is a fixed 0.42; Minecraft scales it by the block's jump factor, adds jump boost
	 * and sprint push, and Forge posts a jump event.
	 */
	protected void jumpFromGround() {
		Vec3 d = m_20184_();
		m_20334_(d.f_82479_, 0.42, d.f_82481_);
	}

	/**
	 * Friction is fixed, 0.546 on ground, and no movement-speed input is applied; Minecraft
	 * multiplies the friction of the block below by 0.91.
	 */
	protected void travel() {
		boolean blocked = f_19862_; // a step the navigation took this tick counts too
		m_6478_(MoverType.SELF, m_20184_());
		f_19862_ |= blocked;
		applyGravityAndDrag(onGround() ? 0.546 : 0.91);
	}
}
