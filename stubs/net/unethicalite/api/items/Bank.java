// Stand-in of the scripting API's bank: a withdrawal or closing is logged as the plug-in's action.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Bank {
	private Bank() {
	}

	public static boolean isOpen() {
		return Static.getClient().isBankOpen();
	}

	public static void withdraw(int id, int amount) {
		Static.getClient().act("withdraw " + id + " x" + amount);
	}

	public static void close() {
		Static.getClient().act("close bank");
	}
}
