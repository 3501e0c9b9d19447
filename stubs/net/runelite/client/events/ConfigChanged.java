// Stand-in of the game client's config changed event.
package net.runelite.client.events;

import lombok.Value;

@Value
public class ConfigChanged {
	String group;
	String key;
	String newValue;
}
