// Stand-in of the game client's client thread: the stand-in runs everything on one thread.
package net.runelite.client.callback;

/**
 * Has no invoke methods, unlike RuneLite's ClientThread.
 */
public class ClientThread {
}
