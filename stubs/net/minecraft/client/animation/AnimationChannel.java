// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.animation;

import com.mojang.math.Vector3f;
import net.minecraft.client.model.geom.ModelPart;

public record AnimationChannel(AnimationChannel.Target target, Keyframe... keyframes) {
	public interface Target {
		void apply(ModelPart part, Vector3f value);
	}

	public interface Interpolation {
		Vector3f apply(Vector3f dest, float alpha, Keyframe[] keyframes, int current, int next, float scale);
	}

	public static class Targets {
		public static final Target f_232251_ = ModelPart::offsetRotation;
	}

	public static class Interpolations {
		public static final Interpolation f_232229_ = (dest, alpha, k, cur, next, scale) -> {
			Vector3f a = k[cur].target(), b = k[next].target();
			return dest.set((a.x + alpha * (b.x - a.x)) * scale, (a.y + alpha * (b.y - a.y)) * scale, (a.z + alpha * (b.z - a.z)) * scale);
		};
	}
}
