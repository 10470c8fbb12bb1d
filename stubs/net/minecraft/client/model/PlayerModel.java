// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	public final ModelPart f_103374_, f_103375_, f_103376_, f_103377_, f_103378_;

	/**
	 * slim is dropped here; the game keeps it for held-item placement and also reads ear and cloak
	 * parts.
	 */
	public PlayerModel(ModelPart root, boolean slim) {
		super(root);
		f_103374_ = root.m_171324_("left_sleeve");
		f_103375_ = root.m_171324_("right_sleeve");
		f_103376_ = root.m_171324_("left_pants");
		f_103377_ = root.m_171324_("right_pants");
		f_103378_ = root.m_171324_("jacket");
	}

	/**
	 * Adds no ear or cloak parts, unlike the game.
	 */
	public static MeshDefinition createMesh(CubeDeformation g, boolean slim) {
		MeshDefinition mesh = HumanoidModel.createMesh(g, 0.0F);
		PartDefinition root = mesh.m_171576_();
		CubeDeformation outer = g.extend(0.25F);
		float armW = slim ? 3.0F : 4.0F, armY = slim ? 2.5F : 2.0F;
		root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48).addBox(-1.0F, -2.0F, -2.0F, armW, 12.0F, 4.0F, g), PartPose.m_171419_(5.0F, armY, 0.0F));
		root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).addBox(1.0F - armW, -2.0F, -2.0F, armW, 12.0F, 4.0F, g), PartPose.m_171419_(-5.0F, armY, 0.0F));
		root.m_171599_("left_sleeve", CubeListBuilder.m_171558_().m_171514_(48, 48).addBox(-1.0F, -2.0F, -2.0F, armW, 12.0F, 4.0F, outer), PartPose.m_171419_(5.0F, armY, 0.0F));
		root.m_171599_("right_sleeve", CubeListBuilder.m_171558_().m_171514_(40, 32).addBox(1.0F - armW, -2.0F, -2.0F, armW, 12.0F, 4.0F, outer), PartPose.m_171419_(-5.0F, armY, 0.0F));
		root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(16, 48).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, g), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		root.m_171599_("left_pants", CubeListBuilder.m_171558_().m_171514_(0, 48).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, outer), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		root.m_171599_("right_pants", CubeListBuilder.m_171558_().m_171514_(0, 32).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, outer), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
		root.m_171599_("jacket", CubeListBuilder.m_171558_().m_171514_(16, 32).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, outer), PartPose.ZERO);
		return mesh;
	}

	protected Iterable<ModelPart> bodyParts() {
		List<ModelPart> parts = new ArrayList<>();
		super.bodyParts().forEach(parts::add);
		parts.addAll(List.of(f_103376_, f_103377_, f_103374_, f_103375_, f_103378_));
		return parts;
	}

	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		f_103376_.copyFrom(f_102814_);
		f_103377_.copyFrom(f_102813_);
		f_103374_.copyFrom(f_102812_);
		f_103375_.copyFrom(f_102811_);
		f_103378_.copyFrom(f_102810_);
	}
}
