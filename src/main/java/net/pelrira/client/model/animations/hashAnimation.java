/*
 * Builds a one-second walk animation for the parts named right_arm, left_arm, right_leg and
 * left_leg. One helper produces a three-keyframe swing about a single axis for each part.
 */
package net.pelrira.client.model.animations;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public class hashAnimation {
	public static final AnimationDefinition walk = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_()
			.m_232279_("right_arm", swing(30.0F))
			.m_232279_("left_arm", swing(-30.0F))
			.m_232279_("right_leg", swing(-30.0F))
			.m_232279_("left_leg", swing(30.0F))
			.m_232282_();

	/**
	 * swing(d) puts d at 0 s, -d at 0.5 s and d again at 1 s, so the last frame matches the first.
	 * The right arm and left leg get 30 while the left arm and right leg get -30, which puts each
	 * arm opposite the leg on the same side.
	 */
	private static AnimationChannel swing(float degrees) {
		return new AnimationChannel(AnimationChannel.Targets.f_232251_,
				new Keyframe(0.0F, KeyframeAnimations.m_253186_(degrees, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.5F, KeyframeAnimations.m_253186_(-degrees, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(1.0F, KeyframeAnimations.m_253186_(degrees, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_));
	}
}
