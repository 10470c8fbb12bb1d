// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
	private static final float DEG = (float) Math.PI / 180.0F;
	public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;

	public HumanoidModel(ModelPart root) {
		f_102808_ = root.m_171324_("head");
		f_102809_ = root.m_171324_("hat");
		f_102810_ = root.m_171324_("body");
		f_102811_ = root.m_171324_("right_arm");
		f_102812_ = root.m_171324_("left_arm");
		f_102813_ = root.m_171324_("right_leg");
		f_102814_ = root.m_171324_("left_leg");
	}

	public static MeshDefinition createMesh(CubeDeformation g, float yOffset) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, g), PartPose.m_171419_(0.0F, yOffset, 0.0F));
		root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, g.extend(0.5F)), PartPose.m_171419_(0.0F, yOffset, 0.0F));
		root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, g), PartPose.m_171419_(0.0F, yOffset, 0.0F));
		root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).addBox(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, g), PartPose.m_171419_(-5.0F, 2.0F + yOffset, 0.0F));
		root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().addBox(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, g), PartPose.m_171419_(5.0F, 2.0F + yOffset, 0.0F));
		root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, g), PartPose.m_171419_(-1.9F, 12.0F + yOffset, 0.0F));
		root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, g), PartPose.m_171419_(1.9F, 12.0F + yOffset, 0.0F));
		return mesh;
	}

	protected Iterable<ModelPart> headParts() { return List.of(f_102808_, f_102809_); }

	protected Iterable<ModelPart> bodyParts() { return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_); }

	/**
	 * Poses only head turn, walking limb swing and idle arm bob; the game also handles crouching,
	 * riding, held-item arm poses, attacks and swimming here.
	 */
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		f_102808_.f_104204_ = netHeadYaw * DEG;
		f_102808_.f_104203_ = headPitch * DEG;
		f_102810_.f_104204_ = 0.0F;
		f_102811_.f_104202_ = 0.0F;
		f_102811_.f_104200_ = -5.0F;
		f_102812_.f_104202_ = 0.0F;
		f_102812_.f_104200_ = 5.0F;
		float swing = limbSwing * 0.6662F;
		f_102811_.f_104203_ = (float) Math.cos(swing + Math.PI) * 2.0F * limbSwingAmount * 0.5F;
		f_102812_.f_104203_ = (float) Math.cos(swing) * 2.0F * limbSwingAmount * 0.5F;
		f_102811_.f_104205_ = 0.0F;
		f_102812_.f_104205_ = 0.0F;
		f_102813_.f_104203_ = (float) Math.cos(swing) * 1.4F * limbSwingAmount;
		f_102814_.f_104203_ = (float) Math.cos(swing + Math.PI) * 1.4F * limbSwingAmount;
		f_102813_.f_104204_ = f_102814_.f_104204_ = f_102813_.f_104205_ = f_102814_.f_104205_ = 0.0F;
		f_102811_.f_104204_ = f_102812_.f_104204_ = 0.0F;
		f_102810_.f_104203_ = 0.0F;
		f_102813_.f_104202_ = f_102814_.f_104202_ = 0.1F;
		f_102813_.f_104201_ = f_102814_.f_104201_ = 12.0F;
		f_102808_.f_104201_ = f_102810_.f_104201_ = 0.0F;
		f_102811_.f_104201_ = f_102812_.f_104201_ = 2.0F;
		bob(f_102811_, ageInTicks, 1.0F);
		bob(f_102812_, ageInTicks, -1.0F);
		f_102809_.copyFrom(f_102808_);
	}

	private static void bob(ModelPart arm, float ageInTicks, float side) {
		arm.f_104205_ += side * ((float) Math.cos(ageInTicks * 0.09F) * 0.05F + 0.05F);
		arm.f_104203_ += side * (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
	}
}
