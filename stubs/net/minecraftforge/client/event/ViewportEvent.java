// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {
	public static class RenderFog extends ViewportEvent {
		/**
		 * Only the two distances are kept; Forge's event also carries the fog mode, fog type and
		 * fog shape.
		 */
		private float nearPlaneDistance, farPlaneDistance;

		public RenderFog(float nearPlaneDistance, float farPlaneDistance) {
			this.nearPlaneDistance = nearPlaneDistance;
			this.farPlaneDistance = farPlaneDistance;
		}

		public boolean isCancelable() { return true; }

		public float getNearPlaneDistance() { return nearPlaneDistance; }

		public float getFarPlaneDistance() { return farPlaneDistance; }

		public void setNearPlaneDistance(float distance) { nearPlaneDistance = distance; }

		public void setFarPlaneDistance(float distance) { farPlaneDistance = distance; }
	}
}
