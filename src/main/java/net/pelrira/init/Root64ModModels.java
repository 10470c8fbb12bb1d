/*
 * On the client mod bus only, registers the Modelhash layer at its LAYER_LOCATION, with
 * createBodyLayer supplying the definition when layer definitions are collected.
 */
package net.pelrira.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.client.model.Modelhash;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class Root64ModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelhash.LAYER_LOCATION, Modelhash::createBodyLayer);
	}
}
