// Stand-in of a game client NPC: an interaction is logged as the plug-in's action.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class NPC {
	private final String name;
	private final WorldPoint worldLocation;

	public void interact(String option) {
		Static.getClient().act("npc " + name + ": " + option);
	}
}
