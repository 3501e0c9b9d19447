// Stand-in of the game client's dialog options.
package net.runelite.api;

public enum DialogOption {
	NPC_CONTINUE,
	PLAYER_CONTINUE,
	PLAIN_CONTINUE,
	CHAT_OPTION_ONE
}
