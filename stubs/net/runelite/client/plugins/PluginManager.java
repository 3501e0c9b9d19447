// Stand-in of the game client's plug-in manager: starts and stops a plug-in and (un)registers it on the event bus.
package net.runelite.client.plugins;

import net.runelite.client.eventbus.EventBus;

public class PluginManager {
	private final EventBus eventBus;

	public PluginManager(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	public void startPlugin(Plugin plugin) throws Exception {
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stopPlugin(Plugin plugin) throws Exception {
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
