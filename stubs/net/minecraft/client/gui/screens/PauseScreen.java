// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
	private final boolean showPauseMenu;

	public PauseScreen(boolean showPauseMenu) {
		super(Component.m_237113_(showPauseMenu ? "Game Menu" : "Game Paused"));
		this.showPauseMenu = showPauseMenu;
	}

	protected void init() {
		if (!showPauseMenu) return;
		int x = width / 2 - 102, y = height / 4 + 8;
		addRenderableWidget(Button.builder(Component.m_237113_("Back to Game"), b -> minecraft.m_91152_(null)).bounds(x, y, 204, 20).build());
		// the stand-in has no options screen
		addRenderableWidget(Button.builder(Component.m_237113_("Options..."), b -> {}).bounds(x, y + 24, 204, 20).build());
		addRenderableWidget(Button.builder(Component.m_237113_("Save and Quit to Title"), b -> {
			minecraft.logout();
			minecraft.m_91152_(null);
		}).bounds(x, y + 48, 204, 20).build());
	}
}
