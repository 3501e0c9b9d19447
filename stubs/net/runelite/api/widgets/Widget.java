// Stand-in of a game client widget: an interaction is logged as the plug-in's action.
package net.runelite.api.widgets;

import lombok.Getter;
import lombok.Setter;

import net.unethicalite.client.Static;

@Getter
@Setter
public class Widget {
	private final int id;
	private boolean visible = true;
	private String text;
	private int textColor;
	/**
	 * Empty array, where RuneLite's getChildren can give null.
	 */
	private Widget[] children = new Widget[0];
	private int relativeX;
	private int width;

	public Widget(int id) {
		this.id = id;
	}

	public void interact(String option) {
		Static.getClient().act("widget " + (id >>> 16) + "." + (id & 0xFFFF)
				+ (text == null ? "" : " " + text) + ": " + option);
	}
}
