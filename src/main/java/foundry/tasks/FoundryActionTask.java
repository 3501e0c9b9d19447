/*
 * Base for tasks bound to one FoundryStep, fixed at construction. run checks the context in a
 * fixed order: the step must be current, progress must not be -1, a sword must be held and the
 * temperature must be in range. Any failed check returns false. After that, shouldInteract hands
 * control to the subclass's interactWithTarget; otherwise a moving player yields false and a
 * standing one defers to isAlreadyWorking.
 */
package foundry.tasks;

import gg.normetro.client.plugins.fw.Task;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;

public abstract class FoundryActionTask extends Task {
	protected final FoundryContext context;
	protected final Client client;
	protected final FoundryStep step;

	/**
	 * Index 0 is 0 and gives every false result. Index 1 is -1, the progress value that stops the
	 * task.
	 */
	private static int[] actionConstants;

	private static void initActionConstants() {
		actionConstants = new int[2];
		actionConstants[0] = 0;
		actionConstants[" ".length()] = -1;
	}

	static {
		initActionConstants();
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	protected abstract boolean isAlreadyWorking();

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}

	protected abstract boolean interactWithTarget();

	@Override
	public boolean run() {
		// only act while this task's step is the current one
		if (isNotSame(this.context.getCurrentStep(), this.step)) {
			// Steps are compared by reference, so only the very instance passed to the constructor
			// matches.
			return actionConstants[0] != 0;
		}
		// A progress of -1 (actionConstants[1]) ends the check with false before any sword or
		// temperature test.
		if (isEqual(this.context.getProgress(), actionConstants[" ".length()])) {
			return actionConstants[0] != 0;
		}
		if (isZero(this.context.hasSword() ? 1 : 0)) {
			return actionConstants[0] != 0;
		}
		if (isZero(this.context.isTemperatureInRange() ? 1 : 0)) {
			return actionConstants[0] != 0;
		}
		// shouldInteract is tested before movement, so an interaction can be issued while the
		// player is still walking; its return value becomes run's result.
		if (isNonZero(this.context.shouldInteract(this.client) ? 1 : 0)) {
			return this.interactWithTarget();
		}
		if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
			return actionConstants[0] != 0;
		}
		return this.isAlreadyWorking();
	}

	@Inject
	public FoundryActionTask(final FoundryContext context, final FoundryStep step) {
		this.context = context;
		// The client is taken from the context once, here, and kept for every later shouldInteract
		// call.
		this.client = context.getClient();
		this.step = step;
	}

	private static boolean isNotSame(final Object o, final Object o2) {
		return o != o2;
	}
}
