// Stand-in of the scripting API's tile objects: the nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Comparator;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects {
	private TileObjects() {
	}

	public static TileObject getNearest(int id) {
		return Static.getClient().getTileObjects().stream()
				.filter(object -> object.getId() == id)
				.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
				.orElse(null);
	}
}
