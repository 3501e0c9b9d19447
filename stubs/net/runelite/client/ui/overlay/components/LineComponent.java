// Stand-in of the game client's line component: left text, and right text further on.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
	static final int LINE_HEIGHT = 16;
	private static final int RIGHT_X = 120;

	private final String left;
	private final String right;

	@Override
	public Dimension render(Graphics2D graphics) {
		PanelComponent.drawLine(graphics, left, 0);
		// Drawn at a fixed x, not right-aligned as in RuneLite.
		PanelComponent.drawLine(graphics, right, RIGHT_X);
		return new Dimension(0, LINE_HEIGHT);
	}
}
