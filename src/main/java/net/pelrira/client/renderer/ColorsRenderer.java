/*
 * Picks one of nine textures for ColorsEntity on each lookup, using two values read from the
 * entity: whether it is angry and its colour state. The nine ResourceLocations are built once as
 * static constants and shared by all instances. The model is a PlayerModel rather than a
 * HumanoidModel, and no extra layers are added.
 */
package net.pelrira.client.renderer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.pelrira.entity.ColorsEntity;

public class ColorsRenderer
extends MobRenderer<ColorsEntity, PlayerModel<ColorsEntity>> {

    /**
     * DOWNLOAD serves both as the calm texture and as the fallback for unknown colour states.
     */
    private static final ResourceLocation DOWNLOAD =
            new ResourceLocation(
                    "root64:textures/entities/download.png");

    private static final ResourceLocation RED =
            new ResourceLocation(
                    "root64:textures/entities/red.png");

    private static final ResourceLocation GREEN =
            new ResourceLocation(
                    "root64:textures/entities/green.png");

    private static final ResourceLocation BLUE =
            new ResourceLocation(
                    "root64:textures/entities/blue.png");

    private static final ResourceLocation ORANGE =
            new ResourceLocation(
                    "root64:textures/entities/orange.png");

    private static final ResourceLocation YELLOW =
            new ResourceLocation(
                    "root64:textures/entities/yellow.png");

    private static final ResourceLocation PURPLE =
            new ResourceLocation(
                    "root64:textures/entities/purple.png");

    private static final ResourceLocation WHITE =
            new ResourceLocation(
                    "root64:textures/entities/white.png");

    private static final ResourceLocation PINK =
            new ResourceLocation(
                    "root64:textures/entities/pink.png");

    public ColorsRenderer(EntityRendererProvider.Context context) {

        // Passing false selects PlayerModel's wide-arm variant, and the body is baked from the
        // same f_171162_ layer as the humanoid renderers.
        super(
                context,
                new PlayerModel<>(
                        context.m_174023_(
                                ModelLayers.f_171162_),
                        false),
                0.5f
        );
    }

    @Override
    public ResourceLocation m_5478_(
            ColorsEntity entity) {

        // The anger check comes first, so a calm entity shows DOWNLOAD even when its colour state
        // is 3.
        if (!entity.isAngry()) {
            return DOWNLOAD;
        }

        // States 1 through 8 map one-to-one onto the eight colour textures; for example, an angry
        // entity with state 5 gets YELLOW.
        switch (entity.getColorState()) {

            case 1:
                return RED;

            case 2:
                return GREEN;

            case 3:
                return BLUE;

            case 4:
                return ORANGE;

            case 5:
                return YELLOW;

            case 6:
                return PURPLE;

            case 7:
                return WHITE;

            case 8:
                return PINK;

            // Any other state, such as 0 or 9, falls back to DOWNLOAD, so an angry entity whose
            // state is outside 1..8 looks the same as a calm one.
            default:
                return DOWNLOAD;
        }
    }
}
