// Stand-in of the game client's local player.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player {
	private static final int NO_ANIMATION = -1;

	private WorldPoint worldLocation = new WorldPoint(0, 0, 0);
	private int animation = NO_ANIMATION;
	private boolean moving;
	private NPC interacting;

	public boolean isAnimating() {
		return animation != NO_ANIMATION;
	}

	public boolean isIdle() {
		return !moving && !isAnimating();
	}
}
