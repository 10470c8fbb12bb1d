/*
 * Binds each of the seven entity types from Root64ModEntities to its renderer constructor, on the
 * client mod bus only. RegisterRenderers fires after the entity registry is filled, which is why
 * get() can be called here. The list mirrors the one in Root64ModEntities, so a new entity type
 * needs a matching line here.
 */
package net.pelrira.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.client.renderer.BlackndRenderer;
import net.pelrira.client.renderer.ColorsRenderer;
import net.pelrira.client.renderer.EightRenderer;
import net.pelrira.client.renderer.HashRenderer;
import net.pelrira.client.renderer.NullxRenderer;
import net.pelrira.client.renderer.StrayRenderer;
import net.pelrira.client.renderer.WildhunterRenderer;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class Root64ModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(Root64ModEntities.EIGHT.get(), EightRenderer::new);
		event.registerEntityRenderer(Root64ModEntities.STRAY.get(), StrayRenderer::new);
		event.registerEntityRenderer(Root64ModEntities.BLACKND.get(), BlackndRenderer::new);
        event.registerEntityRenderer(Root64ModEntities.HASH.get(), HashRenderer::new);
        event.registerEntityRenderer(Root64ModEntities.NULLX.get(), NullxRenderer::new);
        event.registerEntityRenderer(Root64ModEntities.COLORS.get(), ColorsRenderer::new);
        event.registerEntityRenderer(Root64ModEntities.WILDHUNTER.get(), WildhunterRenderer::new);
	}
}
