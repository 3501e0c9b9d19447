// Stand-in of the game client's overlay base.
package net.runelite.client.ui.overlay;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;

@Setter
public abstract class Overlay implements LayoutableRenderableEntity {
	@Getter
	private OverlayPosition position = OverlayPosition.DYNAMIC;
	private OverlayPriority priority = OverlayPriority.LOW;
}
