// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.animation;

import com.mojang.math.Vector3f;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;

public class KeyframeAnimations {
	private static final float DEG = (float) Math.PI / 180.0F;

	public static void animate(HierarchicalModel<?> model, AnimationDefinition animation, long elapsedMillis, float scale) {
		float seconds = elapsedMillis / 1000.0F;
		float t = animation.looping() ? seconds % animation.lengthInSeconds() : seconds;
		Vector3f value = new Vector3f();
		for (Map.Entry<String, List<AnimationChannel>> bone : animation.boneAnimations().entrySet()) {
			Optional<ModelPart> part = model.getAnyDescendantWithName(bone.getKey());
			if (part.isEmpty()) continue;
			for (AnimationChannel channel : bone.getValue()) {
				Keyframe[] k = channel.keyframes();
				int first = 0;
				while (first < k.length && t > k[first].timestamp()) first++;
				int cur = Math.max(0, first - 1), next = Math.min(k.length - 1, cur + 1);
				float alpha = next != cur ? Math.max(0.0F, Math.min(1.0F, (t - k[cur].timestamp()) / (k[next].timestamp() - k[cur].timestamp()))) : 0.0F;
				k[next].interpolation().apply(value, alpha, k, cur, next, scale);
				channel.target().apply(part.get(), value);
			}
		}
	}

	public static Vector3f m_253186_(float x, float y, float z) { return new Vector3f(x * DEG, y * DEG, z * DEG); }
}
