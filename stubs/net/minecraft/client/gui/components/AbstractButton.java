// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
	public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

	public abstract void onPress();

	public void onClick(double mouseX, double mouseY) { onPress(); }
}
