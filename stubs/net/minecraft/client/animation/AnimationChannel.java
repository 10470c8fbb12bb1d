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
		public static final Target POSITION = ModelPart::offsetPos;
		public static final Target f_232251_ = ModelPart::offsetRotation;
		public static final Target SCALE = ModelPart::offsetScale;
	}

	public static class Interpolations {
		public static final Interpolation f_232229_ = (dest, alpha, k, cur, next, scale) -> {
			Vector3f a = k[cur].target(), b = k[next].target();
			return dest.set((a.x + alpha * (b.x - a.x)) * scale, (a.y + alpha * (b.y - a.y)) * scale, (a.z + alpha * (b.z - a.z)) * scale);
		};
		public static final Interpolation CATMULLROM = (dest, alpha, k, cur, next, scale) -> {
			Vector3f p0 = k[Math.max(0, cur - 1)].target(), p1 = k[cur].target(), p2 = k[next].target(), p3 = k[Math.min(k.length - 1, next + 1)].target();
			return dest.set(catmullrom(alpha, p0.x, p1.x, p2.x, p3.x) * scale, catmullrom(alpha, p0.y, p1.y, p2.y, p3.y) * scale, catmullrom(alpha, p0.z, p1.z, p2.z, p3.z) * scale);
		};

		private static float catmullrom(float t, float a, float b, float c, float d) {
			return 0.5F * (2.0F * b + (c - a) * t + (2.0F * a - 5.0F * b + 4.0F * c - d) * t * t + (3.0F * b - a - 3.0F * c + d) * t * t * t);
		}
	}
}
