// Stand-in of the game client's overlay priorities.
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
	LOW
}
