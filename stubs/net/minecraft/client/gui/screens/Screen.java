// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements Renderable, GuiEventListener {
	protected final Component title;
	protected Minecraft minecraft;
	public int width, height;
	private final List<GuiEventListener> children = new ArrayList<>();
	public final List<Renderable> renderables = new ArrayList<>();

	protected Screen(Component title) { this.title = title; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		children.clear();
		renderables.clear();
		init();
		// Only the Post event is posted; Forge first posts a cancellable Pre event that can stop
		// init() from running.
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children));
	}

	protected void init() {}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	public List<GuiEventListener> children() { return children; }

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable r : renderables) r.render(graphics, mouseX, mouseY, partialTick);
	}

	public boolean isPauseScreen() { return true; }
}
