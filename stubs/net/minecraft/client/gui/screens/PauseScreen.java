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

	/**
	 * Only three inert buttons; the game's menu has more, such as statistics.
	 */
	protected void init() {
		if (!showPauseMenu) return;
		int x = width / 2 - 102, y = height / 4 + 8;
		addRenderableWidget(new Button(x, y, 204, 20, Component.m_237115_("menu.returnToGame")));
		addRenderableWidget(new Button(x, y + 24, 204, 20, Component.m_237115_("menu.options")));
		addRenderableWidget(new Button(x, y + 48, 204, 20, Component.m_237115_("menu.returnToMenu")));
	}
}
