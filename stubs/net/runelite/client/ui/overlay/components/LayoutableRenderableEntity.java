// Stand-in of the game client's renderable entity.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
	Dimension render(Graphics2D graphics);
}
