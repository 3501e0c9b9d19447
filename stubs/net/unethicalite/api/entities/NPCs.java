// Stand-in of the scripting API's NPCs: the nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Comparator;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs {
	private NPCs() {
	}

	public static NPC getNearest(String name) {
		return Static.getClient().getNpcs().stream()
				.filter(npc -> npc.getName().equals(name))
				.min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
				.orElse(null);
	}
}
