// Stand-in of the scripting API's equipment.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Equipment {
	private Equipment() {
	}

	public static boolean contains(int id) {
		return Static.getClient().getEquipment().contains(id);
	}
}
