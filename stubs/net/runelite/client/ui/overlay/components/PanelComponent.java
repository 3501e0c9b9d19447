// Stand-in of the game client's panel: draws its children one under the other.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PanelComponent implements LayoutableRenderableEntity {
	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	@Setter
	private Dimension preferredSize = new Dimension();

	/**
	 * Unlike the real panel, this draws no background, border or gaps, and its height is the sum
	 * of the child heights.
	 */
	@Override
	public Dimension render(Graphics2D graphics) {
		int height = 0;
		for (LayoutableRenderableEntity child : children) {
			graphics.translate(0, height);
			int childHeight = child.render(graphics).height;
			graphics.translate(0, -height);
			height += childHeight;
		}
		return new Dimension(preferredSize.width, height);
	}

	static void drawLine(Graphics2D graphics, String text, int x) {
		graphics.drawString(text == null ? "" : text, x, LineComponent.LINE_HEIGHT - 4);
	}
}
