// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
	private final int x, y, width, height;
	private final Component message;
	public boolean f_93623_ = true;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public Component m_6035_() { return message; }

	/**
	 * Fills a grey box, darker when inactive, instead of drawing the game's widget.
	 */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280509_(x, y, x + width, y + height, f_93623_ ? 0xFF6F6F6F : 0xFF2F2F2F);
	}
}
