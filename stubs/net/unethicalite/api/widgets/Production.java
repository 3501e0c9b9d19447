// Stand-in of the scripting API's production menu: a choice is logged as the plug-in's action.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public final class Production {
	private Production() {
	}

	public static boolean isOpen() {
		return Static.getClient().isProductionOpen();
	}

	public static void chooseOption(String option) {
		Static.getClient().act("production: " + option);
	}
}
