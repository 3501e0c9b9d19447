// Stand-in of the game client's game tick event.
package net.runelite.api.events;

public class GameTick {
}
