// Stand-in of the scripting API's movement: a new destination is logged as the plug-in's action.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Movement {
	private Movement() {
	}

	public static WorldPoint getDestination() {
		return Static.getClient().getDestination();
	}

	public static void setDestination(WorldPoint destination) {
		Static.getClient().setDestination(destination);
		Static.getClient().act("walk " + destination.getX() + " " + destination.getY() + " " + destination.getPlane());
	}
}
