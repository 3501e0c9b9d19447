// Stand-in of the game client's title component.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
	private final String text;
	private final Color color;

	@Override
	public Dimension render(Graphics2D graphics) {
		graphics.setColor(color);
		// The real title centres its text, but this draws it left-aligned.
		PanelComponent.drawLine(graphics, text, 0);
		return new Dimension(0, LineComponent.LINE_HEIGHT);
	}
}
