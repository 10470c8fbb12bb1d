/*
 * Humanoid model that makes its wearer jitter: after the standard pose, five parts are reset to
 * offsets captured at construction, then shifted by seeded random amounts. The seed depends on the
 * entity's m_19879_ value and its tick count divided by 3. Offsets are non-zero only on ticks
 * divisible by 3, so the figure snaps out of place one tick in three, and the jolt is the same on
 * every frame of that tick.
 */
package net.pelrira.client.glitch;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

public class WildhunterGlitchModel<T extends LivingEntity> extends HumanoidModel<T> {
	private final float baseHeadX;
	private final float baseHeadY;
	private final float baseHeadZ;
	private final float baseHatX;
	private final float baseHatY;
	private final float baseHatZ;
	private final float baseBodyX;
	private final float baseBodyY;
	private final float baseBodyZ;
	private final float baseRightArmX;
	private final float baseRightArmY;
	private final float baseRightArmZ;
	private final float baseLeftArmX;
	private final float baseLeftArmY;
	private final float baseLeftArmZ;

	public WildhunterGlitchModel(ModelPart root) {
		super(root);
		// These are the positions as built from root; m_6973_ restores them on each call so
		// offsets never accumulate across frames.
		this.baseHeadX = this.f_102808_.f_104200_;
		this.baseHeadY = this.f_102808_.f_104201_;
		this.baseHeadZ = this.f_102808_.f_104202_;
		this.baseHatX = this.f_102809_.f_104200_;
		this.baseHatY = this.f_102809_.f_104201_;
		this.baseHatZ = this.f_102809_.f_104202_;
		this.baseBodyX = this.f_102810_.f_104200_;
		this.baseBodyY = this.f_102810_.f_104201_;
		this.baseBodyZ = this.f_102810_.f_104202_;
		this.baseRightArmX = this.f_102811_.f_104200_;
		this.baseRightArmY = this.f_102811_.f_104201_;
		this.baseRightArmZ = this.f_102811_.f_104202_;
		this.baseLeftArmX = this.f_102812_.f_104200_;
		this.baseLeftArmY = this.f_102812_.f_104201_;
		this.baseLeftArmZ = this.f_102812_.f_104202_;
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		this.f_102808_.f_104200_ = this.baseHeadX;
		this.f_102808_.f_104201_ = this.baseHeadY;
		this.f_102808_.f_104202_ = this.baseHeadZ;
		this.f_102809_.f_104200_ = this.baseHatX;
		this.f_102809_.f_104201_ = this.baseHatY;
		this.f_102809_.f_104202_ = this.baseHatZ;
		this.f_102810_.f_104200_ = this.baseBodyX;
		this.f_102810_.f_104201_ = this.baseBodyY;
		this.f_102810_.f_104202_ = this.baseBodyZ;
		this.f_102811_.f_104200_ = this.baseRightArmX;
		this.f_102811_.f_104201_ = this.baseRightArmY;
		this.f_102811_.f_104202_ = this.baseRightArmZ;
		this.f_102812_.f_104200_ = this.baseLeftArmX;
		this.f_102812_.f_104201_ = this.baseLeftArmY;
		this.f_102812_.f_104202_ = this.baseLeftArmZ;
		// For example, tick 10 gives cycle 1 and m 0, so every offset is 0, while tick 9 gives
		// cycle 0, m 1 and a seed group of 3.
		int tick = entity.f_19797_;
		int cycle = tick % 3;
		float m = (cycle == 0) ? 1.0F : 0.0F;
		// Multiplication and division bind before ^, so this is (id * 912931) ^ ((tick / 3) *
		// 341873128712), and ticks 9, 10 and 11 share a seed.
		long seed = entity.m_19879_() * 912931L ^ tick / 3 * 341873128712L;
		RandomSource r = RandomSource.m_216335_(seed);
		// Each draw minus 0.5 lies in [-0.5, 0.5), so the head shift stays within ±0.825 on x and
		// z and ±0.65 on y.
		float hx = (r.m_188501_() - 0.5F) * 1.65F * m;
		float hy = (r.m_188501_() - 0.5F) * 1.30F * m;
		float hz = (r.m_188501_() - 0.5F) * 1.65F * m;
		float ax = (r.m_188501_() - 0.5F) * 1.35F * m;
		float ay = (r.m_188501_() - 0.5F) * 1.35F * m;
		float az = (r.m_188501_() - 0.5F) * 1.35F * m;
		float bx = (r.m_188501_() - 0.5F) * 0.95F * m;
		float by = (r.m_188501_() - 0.5F) * 0.75F * m;
		float bz = (r.m_188501_() - 0.5F) * 0.95F * m;
		// The tenth draw adds a stronger jolt about 12% of the time; the arm shifts then scale by
		// 1.7 and can reach about ±1.15.
		if (r.m_188501_() < 0.12F && cycle == 0) {
			hx *= 2.0F;
			hy *= 2.0F;
			hz *= 2.0F;
			ax *= 1.7F;
			ay *= 1.7F;
			az *= 1.7F;
			bx *= 1.5F;
			by *= 1.5F;
			bz *= 1.5F;
		}
		this.f_102808_.f_104200_ += hx;
		this.f_102808_.f_104201_ += hy;
		this.f_102808_.f_104202_ += hz;
		this.f_102809_.f_104200_ += hx;
		this.f_102809_.f_104201_ += hy;
		this.f_102809_.f_104202_ += hz;
		this.f_102811_.f_104200_ += ax;
		this.f_102811_.f_104201_ += ay;
		this.f_102811_.f_104202_ += az;
		// x and z are subtracted here so this arm mirrors the other, while y moves both arms the
		// same way.
		this.f_102812_.f_104200_ -= ax;
		this.f_102812_.f_104201_ += ay;
		this.f_102812_.f_104202_ -= az;
		this.f_102810_.f_104200_ += bx;
		this.f_102810_.f_104201_ += by;
		this.f_102810_.f_104202_ += bz;
	}
}
