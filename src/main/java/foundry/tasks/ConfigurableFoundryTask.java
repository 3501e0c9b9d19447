/*
 * Abstract base for foundry tasks that act only when idle. run returns false while the context
 * reports a sword in hand or the local player is moving; otherwise it returns the subclass's
 * isAlreadyWorking. Subclasses share the injected context, foundry and config, and can call
 * interactNearest to click the closest object with a given id.
 */
package foundry.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class ConfigurableFoundryTask extends Task {
	protected final FoundryContext context;
	protected final SquireGiantsFoundry foundry;

	protected final SquireGiantsConfig config;
	/**
	 * Set once during class initialization from taskConstants index 1 (" ".length() is 1), which
	 * gives 44776.
	 */
	protected static final int MAX_ATTEMPTS;

	/**
	 * Index 0 holds 0, so every "taskConstants[0] != 0" below evaluates to false.
	 */
	private static int[] taskConstants;

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	static {
		// This must run before MAX_ATTEMPTS is read; otherwise taskConstants is still null and
		// class initialization fails with a NullPointerException.
		initTaskConstants();
		MAX_ATTEMPTS = taskConstants[" ".length()];
	}

	private static void initTaskConstants() {
		taskConstants = new int[2];
		taskConstants[0] = 0;
		taskConstants[" ".length()] = 44776;
	}

	public abstract boolean isAlreadyWorking();

	// uses the nearest object of that id with the option; false when there is none
	protected boolean interactNearest(final int objectId, final String option) {
		final TileObject object = TileObjects.getNearest(objectId);
		if (object == null) {
			return false;
		}
		object.interact(option);
		return true;
	}

	@Override
	public boolean run() {
		// Holding a sword or moving stops here with false, so isAlreadyWorking is consulted only
		// when neither holds.
		if (isNonZero(this.context.hasSword() ? 1 : 0)) {
			return taskConstants[0] != 0;
		}
		if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
			return taskConstants[0] != 0;
		}
		return this.isAlreadyWorking();
	}

	@Inject
	public ConfigurableFoundryTask(final FoundryContext context, final SquireGiantsFoundry foundry,
			final SquireGiantsConfig config) {
		this.context = context;
		this.foundry = foundry;
		this.config = config;
	}
}
