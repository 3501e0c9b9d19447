// Stand-in of the scripting API's dialog: a choice is logged as the plug-in's action.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public final class Dialog {
	private Dialog() {
	}

	public static boolean isOpen() {
		return Static.getClient().getDialogText() != null;
	}

	public static String getText() {
		return isOpen() ? Static.getClient().getDialogText() : "";
	}

	public static void continueSpace() {
		Static.getClient().act("dialog: continue");
	}

	public static void invokeDialog(DialogOption... options) {
		Static.getClient().act("dialog: " + Arrays.toString(options));
	}
}
