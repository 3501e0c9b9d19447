/*
 * Reads game widgets and varbits for mould selection. isTargetWidgetVisible reports whether widget
 * (718, 2) exists and is visible. findBestMould reads the two sword-type varbits and indexes every
 * 17th child of list child 47 by its parsed label, skipping children in TEXT_COLOR. It then
 * returns the widget whose label gives the highest summed bonus for both types. The public
 * constants expose widget and component ids to other code.
 */
package foundry.tasks;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.unethicalite.api.widgets.Widgets;

public class WidgetScanner {
	private static final int TEXT_COLOR;

	public static final int CONTAINER_GROUP;
	public static final int ROW_CHILD;
	static final int SECOND_SWORD_TYPE_VARBIT;
	public static final int SET_MOULD_BUTTON_ID;
	public static final int SLOT_CHILD;
	static final int FIRST_SWORD_TYPE_VARBIT;
	public static final int OPTION_CHILD;

	public static final int ITEM_CHILD;
	public static final int PANEL_GROUP;
	private static final int MOULD_LIST_CHILD = 47;
	private final Client client;

	/**
	 * Indices map to fields in the static block: [0] panel group 718, [4] text colour 0x9f9f9f,
	 * [8] and [9] the two sword-type varbits. Indices [1] to [3] are used directly.
	 */
	private static int[] widgetConstants;

	private final ClientThread clientThread;

	private static void initWidgetConstants() {
		widgetConstants = new int[13];
		widgetConstants[0] = 718;
		widgetConstants[1] = 2;
		widgetConstants[2] = 1;
		widgetConstants[3] = 0;
		widgetConstants[4] = 0x9f9f9f;
		widgetConstants[5] = 6098;
		widgetConstants[6] = 6108;
		widgetConstants[7] = 6093;
		widgetConstants[8] = 13907;
		widgetConstants[9] = 13908;
		widgetConstants[10] = 47054857;
		widgetConstants[11] = 6095;
		widgetConstants[12] = 901389;
	}

	static {
		// The array must be filled before the static finals are copied from it.
		initWidgetConstants();
		CONTAINER_GROUP = widgetConstants[6];
		ROW_CHILD = widgetConstants[11];
		TEXT_COLOR = widgetConstants[4];
		SECOND_SWORD_TYPE_VARBIT = widgetConstants[9];
		SET_MOULD_BUTTON_ID = widgetConstants[10];
		ITEM_CHILD = widgetConstants[12];
		PANEL_GROUP = widgetConstants[0];
		SLOT_CHILD = widgetConstants[7];
		FIRST_SWORD_TYPE_VARBIT = widgetConstants[8];
		OPTION_CHILD = widgetConstants[5];
	}

	@Inject
	public WidgetScanner(final Client client, final ClientThread clientThread) {
		this.client = client;
		this.clientThread = clientThread;
	}

	private static boolean isLessThan(final int n, final int constant) {
		return n < constant

		;
	}

	public boolean isTargetWidgetVisible() {
		final Widget widget = Widgets.get(widgetConstants[0], widgetConstants[1]);
		if (!isNotNull(widget) || !isNonZero(widget.isVisible() ? 1 : 0)) {
			// (0 & 1) is 0, giving false for a missing or hidden widget; (" ".length() & 1) is 1,
			// giving true.
			return (0 & 1) != 0;
		}
		return (" ".length() & 1) != 0;
	}

	// the unlocked mould of the open list whose bonuses for the commission's two sword types sum highest
	public Widget findBestMould() {
		// Without the list widget there is nothing to score, so null is returned.
		final Widget list = Widgets.get(PANEL_GROUP, MOULD_LIST_CHILD);
		if (!isNotNull(list)) {
			return null;
		}
		final int firstType = client.getVarbitValue(FIRST_SWORD_TYPE_VARBIT);
		final int secondType = client.getVarbitValue(SECOND_SWORD_TYPE_VARBIT);
		Widget best = null;
		// Starting at -1 lets the first label with a bonus of 0 or more win. Because of the strict
		// >, a tie keeps the earlier child: bonuses 5, 5 pick the first.
		int bestBonus = -1;
		for (final Map.Entry<WidgetLabel, Widget> entry : indexWidgetsByText(list.getChildren()).entrySet()) {
			final int bonus = entry.getKey().getBonus(firstType) + entry.getKey().getBonus(secondType);
			if (bonus > bestBonus) {
				best = entry.getValue();
				bestBonus = bonus;
			}
		}
		return best;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private Map<WidgetLabel, Widget> indexWidgetsByText(final Widget[] children) {
		final Map<WidgetLabel, Widget> labels = new LinkedHashMap<WidgetLabel, Widget>();
		// Scanning starts at child index 2 and visits 2, 19, 36 and so on while the index is below
		// the child count.
		int i = "  ".length();
		// every 17th child, starting at index 2, whose text color differs from TEXT_COLOR
		while (isLessThan(i, children.length)) {
			final Widget widget = children[i];
			final WidgetLabel label = WidgetLabel.fromText(widget.getText());
			// Children whose text does not parse to a label, or whose text colour equals 0x9f9f9f,
			// are left out. A repeated label replaces the stored widget but keeps its first
			// position in the LinkedHashMap.
			if (isNotNull(label) && isNotEqual(widget.getTextColor(), WidgetScanner.TEXT_COLOR)) {
				labels.put(label, widget);
			}
			i += 17;
		}
		return labels;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isNotEqual(final int n, final int n2) {
		return n != n2;
	}
}
