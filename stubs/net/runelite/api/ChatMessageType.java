// Stand-in of the game client's chat message types.
package net.runelite.api;

public enum ChatMessageType {
	GAMEMESSAGE,
	PUBLICCHAT
}
