// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Forge's ModContainer is abstract; here each instance is concrete and owns a fresh EventBus.
 */
public class ModContainer {
	private final String modId;
	private final IEventBus eventBus = new EventBus();

	public ModContainer(String modId) {
		this.modId = modId;
	}

	public String getModId() {
		return modId;
	}

	public IEventBus getEventBus() {
		return eventBus;
	}
}
