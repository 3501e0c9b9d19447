// Stand-in of the game client's point.
package net.runelite.api;

import lombok.Value;

@Value
public class Point {
	int x;
	int y;
}
