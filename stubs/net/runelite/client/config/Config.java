// Stand-in of the game client's config marker interface.
package net.runelite.client.config;

public interface Config {
}
