// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) { this.screen = screen; }

	public Screen getScreen() { return screen; }

	public static class Opening extends ScreenEvent {
		/**
		 * This stub has no getNewScreen or setNewScreen, so a handler can only cancel the opening.
		 */
		public Opening(Screen screen) { super(screen); }

		public boolean isCancelable() { return true; }
	}

	public abstract static class Init extends ScreenEvent {
		/**
		 * This stub has no addListener or removeListener, as Forge has, so handlers cannot change
		 * the widgets.
		 */
		private final List<GuiEventListener> listeners;

		protected Init(Screen screen, List<GuiEventListener> listeners) {
			super(screen);
			this.listeners = Collections.unmodifiableList(listeners);
		}

		public List<GuiEventListener> getListenersList() { return listeners; }

		public static class Post extends Init {
			public Post(Screen screen, List<GuiEventListener> listeners) { super(screen, listeners); }
		}
	}

	public abstract static class Render extends ScreenEvent {
		private final GuiGraphics guiGraphics;

		protected Render(Screen screen, GuiGraphics guiGraphics) {
			super(screen);
			this.guiGraphics = guiGraphics;
		}

		public GuiGraphics getGuiGraphics() { return guiGraphics; }

		public static class Pre extends Render {
			public Pre(Screen screen, GuiGraphics guiGraphics) { super(screen, guiGraphics); }

			public boolean isCancelable() { return true; }
		}

		public static class Post extends Render {
			public Post(Screen screen, GuiGraphics guiGraphics) { super(screen, guiGraphics); }
		}
	}
}
