// Stand-in of the scripting API's inventory.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Inventory {
	private Inventory() {
	}

	public static int getCount(int id) {
		return Static.getClient().getInventory().getOrDefault(id, 0);
	}

	public static boolean contains(int... ids) {
		for (int id : ids) {
			if (getCount(id) > 0) {
				return true;
			}
		}
		return false;
	}
}
