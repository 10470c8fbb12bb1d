// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.client.event.sound;

import net.minecraftforge.eventbus.api.Event;

public abstract class SoundEvent extends Event {
	protected SoundEvent() {}
}
