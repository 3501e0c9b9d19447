// Stand-in of the scripting API's access to the game client that the host has set.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;

public final class Static {
	@Getter
	@Setter
	private static Client client;

	private Static() {
	}
}
