// Stand-in of the game client's plug-in base: a Guice module whose injector the host sets.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import lombok.Getter;
import lombok.Setter;

public abstract class Plugin implements Module {
	@Getter
	@Setter
	private Injector injector;

	@Override
	public void configure(Binder binder) {
	}

	protected void startUp() throws Exception {
	}

	protected void shutDown() throws Exception {
	}
}
