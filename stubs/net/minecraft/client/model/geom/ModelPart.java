// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class ModelPart {
	public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int u, int v, boolean mirror) {}

	public final String name;
	public float f_104200_, f_104201_, f_104202_;
	public float f_104203_, f_104204_, f_104205_;
	public boolean f_104207_ = true;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(String name, List<Cube> cubes, Map<String, ModelPart> children) {
		this.name = name;
		this.cubes = cubes;
		this.children = children;
	}

	public void setInitialPose(PartPose pose) { initialPose = pose; }

	public void m_233569_() { loadPose(initialPose); }

	public void loadPose(PartPose pose) {
		f_104200_ = pose.x();
		f_104201_ = pose.y();
		f_104202_ = pose.z();
		f_104203_ = pose.xRot();
		f_104204_ = pose.yRot();
		f_104205_ = pose.zRot();
	}

	public void copyFrom(ModelPart other) {
		f_104203_ = other.f_104203_;
		f_104204_ = other.f_104204_;
		f_104205_ = other.f_104205_;
		f_104200_ = other.f_104200_;
		f_104201_ = other.f_104201_;
		f_104202_ = other.f_104202_;
	}

	public boolean hasChild(String name) { return children.containsKey(name); }

	public ModelPart m_171324_(String name) {
		ModelPart part = children.get(name);
		if (part == null) throw new NoSuchElementException("Can't find part " + name);
		return part;
	}

	public void offsetRotation(Vector3f v) {
		f_104203_ += v.x;
		f_104204_ += v.y;
		f_104205_ += v.z;
	}

	/**
	 * Unlike the game, which turns the pose by the part's angles and emits each cube's vertices,
	 * this stub only moves the pose by the offsets and records one entry per part that has cubes,
	 * with its raw offsets and angles.
	 */
	public void m_104306_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) return;
		pose.m_85836_();
		pose.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
		if (!cubes.isEmpty()) consumer.addPart(name, f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_, pose.yRot());
		for (ModelPart child : children.values()) child.m_104306_(pose, consumer, light, overlay, r, g, b, a);
		pose.m_85849_();
	}

	public Stream<ModelPart> m_171331_() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_)); }
}
