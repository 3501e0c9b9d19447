// Stand-in of the game client's world point.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint {
	int x;
	int y;
	int plane;

	public int distanceTo(WorldPoint other) {
		if (other.plane != plane) {
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public WorldArea toWorldArea() {
		return new WorldArea(x, y, 1, 1, plane);
	}
}
