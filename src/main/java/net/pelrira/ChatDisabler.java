/*
 * Blocks chat while the player is in any dimension whose namespace is root64. On the client it
 * cancels opening the chat screen and cancels outgoing chat messages. On the server it cancels the
 * chat event of a player whose level is in such a dimension, so the block also applies to messages
 * that reach the server. Each check compares only the namespace of the dimension key, so every
 * root64 dimension matches, whatever its path.
 */
package net.pelrira;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ChatDisabler {

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onScreenOpen(ScreenEvent.Opening event) {
        if (event.getScreen() instanceof ChatScreen) {
            // Without a client world there is no dimension to test, so the screen opens normally.
            if (Minecraft.m_91087_().f_91073_ != null) {
                String dimNamespace = Minecraft.m_91087_().f_91073_.m_46472_()
                        .m_135782_().m_135827_();
                if (dimNamespace.equals("root64")) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onClientChat(ClientChatEvent event) {
        // The same namespace test as above, applied to outgoing chat.
        if (Minecraft.m_91087_().f_91073_ != null) {
            String dimNamespace = Minecraft.m_91087_().f_91073_.m_46472_()
                    .m_135782_().m_135827_();
            if (dimNamespace.equals("root64")) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        // A null player leaves the message untouched.
        if (event.getPlayer() != null) {
            String dimNamespace = event.getPlayer().m_9236_()
                    .m_46472_().m_135782_().m_135827_();
            if (dimNamespace.equals("root64")) {
                event.setCanceled(true);
            }
        }
    }
}
