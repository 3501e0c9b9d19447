// Stand-in of the scripting API's widgets.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class Widgets {
	private Widgets() {
	}

	public static Widget get(int group, int child) {
		return Static.getClient().getWidget(group, child);
	}

	public static Widget fromId(int id) {
		return get(id >>> 16, id & 0xFFFF);
	}
}
