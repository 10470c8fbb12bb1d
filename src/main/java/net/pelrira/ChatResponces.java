/*
 * Answers certain chat lines with replies that look like chat from a made-up sender. The server
 * chat handler normalizes the text and compares it against fixed phrases, then queues a reply with
 * a random delay. The server tick handler counts each delay down and broadcasts the reply when it
 * is due. The queue list is the state shared by the chat and tick handlers. A nested client
 * handler cancels any received message that contains the sender name and re-posts it through
 * m_240964_.
 */
package net.pelrira;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ChatResponces {

    /**
     * Pending replies, filled by scheduleResponse and drained by onServerTick. Each entry's own
     * countdown decides when it is sent, not its place in the list.
     */
    private static final List<ScheduledMessage> messageQueue = new ArrayList<>();
    private static final Random random = new Random();
    /**
     * The same literal is matched by text in ClientChatHandler, so the two must change together.
     */
    private static final String FAKE_SENDER = "wildhu§knter291";

    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        String raw = event.getMessage().getString();
        // Matching uses the normalized form. For example, "Who are you?" is lowercased, the "?"
        // becomes a space, and collapsing and trimming leave "who are you", which hits the branch
        // below.
        String msg = normalize(raw);

        ServerPlayer player = event.getPlayer();

        // The first matching branch wins, and a message that matches none gets no reply.
        if (msg.equals("hello")) {
            scheduleResponse(player, "hey " + player.m_7755_().getString());
        } else if (msg.equals("who are you")) {
            scheduleResponse(player, "wildhu§knter291");
        } else if (msg.equals("why are you here")) {
            scheduleResponse(player, "im forced to be");
        } else if (matchesAny(msg,
                "wdym you are forced to be here",
                "what do you mean you are forced to be here",
                "why do you mean you are forced to be here")) {
            scheduleResponse(player, "this is my life");
        } else if (msg.equals("what do you want")) {
            scheduleResponse(player, "i want to be free");
        } else if (msg.equals("are you trapped")) {
            scheduleResponse(player, "yes, help me");
        } else if (msg.equals("where are you")) {
            scheduleResponse(player, "§knowhere");
        } else if (msg.equals("fuck you")) {
            scheduleResponse(player, "hey, fuck you too");
        } else if (msg.equals("what happened to you")) {
            scheduleResponse(player, "i dont want to talk about it");
        } else if (msg.equals("talk about it")) {
            scheduleResponse(player, "…");
        } else if (msg.equals("why dont you want to talk about it") ||
                   msg.equals("why do you not want to talk about it")) {
            scheduleResponse(player, "its my fault");
        } else if (msg.equals("omniversal")) {
            scheduleResponse(player, "helper5632");
        } else if (msg.equals("helper5632")) {
            scheduleResponse(player, "how do you know about that");
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase runs, so each entry loses exactly one tick per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        Iterator<ScheduledMessage> iterator = messageQueue.iterator();
        while (iterator.hasNext()) {
            ScheduledMessage sm = iterator.next();
            sm.ticksRemaining--;

            if (sm.ticksRemaining <= 0) {
                // A reply whose target or the target's f_8924_ is null is dropped without being
                // sent, but it is still removed.
                if (sm.target != null && sm.target.f_8924_ != null) {
                    sendFakeMessage(sm.target, sm.text);
                }
                iterator.remove();
            }
        }
    }

    // Each reply is delayed 40-100 ticks after the previous one
    private static void scheduleResponse(ServerPlayer player, String... messages) {
        // Delays add up across texts. With rolls of 50 and 70, the entries get 50 and 120 and come
        // out in order. nextInt(61) yields 0 to 60, which gives the 40 to 100 range.
        int currentDelay = 0;
        for (String text : messages) {
            int delay = 40 + random.nextInt(61);
            currentDelay += delay;
            messageQueue.add(new ScheduledMessage(player, text, currentDelay));
        }
    }

    private static void sendFakeMessage(ServerPlayer target, String text) {
        // The result is built as "<" + sender + "> " + text, the angle-bracket layout of player
        // chat.
        MutableComponent senderName = Component.m_237113_(FAKE_SENDER);
        MutableComponent fullMessage = Component.m_237113_("<")
                .m_7220_(senderName)
                .m_130946_("> ")
                .m_7220_(Component.m_237113_(text));

        // The reply goes to each ServerPlayer in the list reached through the target's f_8924_, so
        // everyone in that list sees it, not only the player who triggered it.
        for (ServerPlayer p : target.f_8924_.m_6846_().m_11314_()) {
            p.m_213846_(fullMessage);
        }
    }

    private static boolean matchesAny(String msg, String... options) {
        for (String s : options) {
            // Each option is normalized on every call rather than stored pre-normalized.
            if (msg.equals(normalize(s))) return true;
        }
        return false;
    }

    /**
     * Turns chat text into a canonical form: lowercase, without apostrophes, with every other
     * character outside a-z, 0-9 and whitespace turned into a space, and single-spaced. Some
     * variants are then mapped to the phrase onServerChat expects. For example, "Hey!" becomes
     * "hey" and then "hello".
     */
    private static String normalize(String s) {
        String t = s.toLowerCase(Locale.ROOT).trim();
        // Apostrophes are deleted outright, so "don't" becomes "dont" and "you're" becomes
        // "youre", which lets the "youre" variant below match. Accented letters fall outside a-z
        // and become spaces.
        t = t.replace("'", "").replaceAll("[^a-z0-9\\s]", " ");
        t = t.replaceAll("\\s+", " ").trim();

        if (t.equals("wdym you are forced to be here")) {
            return t;
        }
        // A question cut short before "here" is completed so it reaches the same reply as the full
        // phrase.
        if (t.equals("wdym you are forced to be")) {
            return "wdym you are forced to be here";
        }
        if (t.equals("wdym")) {
            return "wdym";
        }
        if (t.equals("what do you mean you are forced to be here")) {
            return t;
        }
        if (t.equals("what do you mean")) {
            return "what do you mean";
        }

        if (t.equals("what do you mean youre forced to be here")) {
            return "what do you mean you are forced to be here";
        }
        if (t.equals("why dont you want to talk about it")) {
            return t;
        }
        if (t.equals("why dont you wanna talk about it")) {
            return "why dont you want to talk about it";
        }

        // Greeting variants all collapse to "hello" so they share one reply.
        if (t.equals("hello there")) return "hello";
        if (t.equals("hi")) return "hello";
        if (t.equals("hey")) return "hello";

        return t;
    }

    @Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientChatHandler {

        @SubscribeEvent
        public static void onClientChatReceived(ClientChatReceivedEvent event) {
            Component message = event.getMessage();
            String text = message.getString();

            // Only messages whose text contains the made-up sender name are handled.
            if (text.contains("wildhu§knter291")) {
                // A message that another handler has already cancelled stays hidden and is not
                // re-posted.
                if (event.isCanceled()) return;

                event.setCanceled(true);

                // The same component is passed on unchanged, with null for the second and third
                // arguments.
                Minecraft.m_91087_().f_91065_.m_93076_().m_240964_(message, null, null);
            }
        }
    }

    private static class ScheduledMessage {
        ServerPlayer target;
        String text;
        int ticksRemaining;

        public ScheduledMessage(ServerPlayer target, String text, int delay) {
            this.target = target;
            this.text = text;
            this.ticksRemaining = delay;
        }
    }
}
