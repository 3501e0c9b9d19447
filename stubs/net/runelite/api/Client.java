// Stand-in of the game client: a plain world state that the start and the tests set, and a log of the plug-in's actions.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

@Getter
@Setter
public class Client {
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private final Player localPlayer = new Player();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final Map<Integer, Integer> inventory = new HashMap<>();
	private final Set<Integer> equipment = new HashSet<>();
	private final List<String> actions = new ArrayList<>();
	private boolean bankOpen;
	private boolean productionOpen;
	private String dialogText;
	private WorldPoint destination;

	public int getVarbitValue(int varbit) {
		return varbits.getOrDefault(varbit, 0);
	}

	public Widget getWidget(int group, int child) {
		return widgets.get(group << 16 | child);
	}

	public Widget addWidget(int group, int child) {
		Widget widget = new Widget(group << 16 | child);
		widgets.put(widget.getId(), widget);
		return widget;
	}

	/**
	 * Not part of the real client interface; this stub prints each interaction the other stubs
	 * report and appends it to the actions list in call order.
	 */
	public void act(String action) {
		System.out.println(action);
		actions.add(action);
	}
}
