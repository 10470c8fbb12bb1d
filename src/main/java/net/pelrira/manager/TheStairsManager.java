/*
 * On the client, after any screen finishes initialising, disables the pause-screen buttons whose
 * labels match the translated return-to-menu or disconnect text, but only while the loaded level's
 * key string is root64:the_stairs.
 */
package net.pelrira.manager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TheStairsManager {

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Only run for the pause screen while in The Stairs dimension
        if (event.getScreen() instanceof PauseScreen) {
            // f_91073_ is null-checked before its key is read, so a pause screen opened with no
            // level loaded is left alone.
            if (Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_46472_().m_135782_().toString().equals("root64:the_stairs")) {
                for (GuiEventListener widget : event.getListenersList()) {
                    if (widget instanceof Button button) {
                        // Labels are matched as displayed strings against the same keys translated
                        // in the current language, so a button whose text differs from those
                        // translations stays enabled.
                        Component message = button.m_6035_();
                        
                        // Disable Save and Quit/Disconnect buttons, in the client's language
                        if (message.getString().equals(Component.m_237115_("menu.returnToMenu").getString()) || message.getString().equals(Component.m_237115_("menu.disconnect").getString())) {
                            button.f_93623_ = false; 
                        }
                    }
                }
            }
        }
    }
}
