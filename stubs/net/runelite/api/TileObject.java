// Stand-in of a game client tile object: an interaction is logged; its clickbox is a plain square on its tile.
package net.runelite.api;

import java.awt.Rectangle;
import java.awt.Shape;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class TileObject {
	private static final int TILE_SIZE = 32;
	private static final int TILES_SHOWN = 16;

	private final int id;
	private final WorldPoint worldLocation;

	public void interact(String option) {
		Static.getClient().act("object " + id + ": " + option);
	}

	/**
	 * Never null here, unlike RuneLite's nullable clickbox.
	 */
	public Shape getClickbox() {
		return new Rectangle(worldLocation.getX() % TILES_SHOWN * TILE_SIZE,
				worldLocation.getY() % TILES_SHOWN * TILE_SIZE, TILE_SIZE, TILE_SIZE);
	}
}
