// Stand-in of the game client's world area.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea {
	int x;
	int y;
	int width;
	int height;
	int plane;

	public boolean contains(WorldPoint point) {
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
				&& point.getY() >= y && point.getY() < y + height;
	}

	public boolean isInMeleeDistance(WorldPoint point) {
		boolean besideX = point.getX() == x - 1 || point.getX() == x + width;
		boolean besideY = point.getY() == y - 1 || point.getY() == y + height;
		boolean alongX = point.getX() >= x && point.getX() < x + width;
		boolean alongY = point.getY() >= y && point.getY() < y + height;
		return point.getPlane() == plane && (besideX && alongY || besideY && alongX);
	}
}
