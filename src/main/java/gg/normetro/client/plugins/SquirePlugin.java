package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
	@Getter
	private Instant started;

	@Getter
	private TaskManager manager;

	@Getter
	@Setter
	private boolean paintDisabled;

	private boolean running;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	/**
	 * A new manager is built from the task list on every start.
	 */
	@Override
	protected void startUp() {
		started = Instant.now();
		manager = new TaskManager(getInjector(), tasks());
		running = true;
		onStart();
	}

	@Override
	protected void shutDown() {
		running = false;
		onStop();
	}

	/**
	 * Takes the same path as a normal shutdown.
	 */
	public void forceStop() {
		shutDown();
	}

	@Subscribe
	public void onGameTick(GameTick event) {
		if (running) {
			manager.onGameTick();
		}
	}
}
