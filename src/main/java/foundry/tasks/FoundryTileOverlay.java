/*
 * Draws the context's current target object on screen. Nothing is drawn when the foundry has
 * painting disabled or there is no target. Otherwise the object's clickbox is outlined and filled
 * in the complete colour when the temperature is in range, or in the error colour when it is not.
 * render returns null on every path.
 */
package foundry.tasks;

import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;

public class FoundryTileOverlay extends Overlay {
	private final FoundryContext context;
	private final SquireGiantsFoundry foundry;

	/**
	 * Holds one value, 20, used as the alpha of the fill on a 0 to 255 scale, so the fill is far
	 * fainter than the opaque outline.
	 */
	private static int[] overlayConstants;

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	static {
		// Fills overlayConstants before any render call reads index 0.
		initOverlayConstants();
	}

	@Inject
	FoundryTileOverlay(final FoundryContext context, final SquireGiantsFoundry foundry) {
		this.context = context;
		this.foundry = foundry;
	}

	private static boolean isNull(final Object o) {
		return o == null

		;
	}

	@Override
	public Dimension render(final Graphics2D graphics2D) {
		if (isNonZero(this.foundry.isPaintDisabled() ? 1 : 0)) {
			return null;
		}
		final TileObject object = this.context.getTargetObject();
		if (isNull(object)) {
			return null;
		}
		Color color;
		// The colour depends only on isTemperatureInRange, the same check FoundryActionTask
		// requires before acting.
		if (isNonZero(this.context.isTemperatureInRange() ? 1 : 0)) {
			color = ColorScheme.PROGRESS_COMPLETE_COLOR;
		} else {
			color = ColorScheme.PROGRESS_ERROR_COLOR;
		}
		final Shape hull = object.getClickbox();
		// A null clickbox skips both draw and fill; render still returns null.
		if (isNotNull(hull)) {
			graphics2D.setColor(color);
			graphics2D.draw(hull);
			// translucent fill in the same color
			graphics2D.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(),
					FoundryTileOverlay.overlayConstants[0]));
			graphics2D.fill(hull);
		}
		return null;
	}

	private static void initOverlayConstants() {
		overlayConstants = new int[1];
		overlayConstants[0] = 20;
	}

	private static boolean isNotNull(final Object o) {
		return o != null

		;
	}
}
