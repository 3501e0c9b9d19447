package gg.normetro.client.plugins.fw;

public abstract class Task {
	private int sleepTicks;

	public abstract boolean run();

	/**
	 * Sets how many ticks the manager waits after this run.
	 */
	protected void sleep(int ticks) {
		sleepTicks = ticks;
	}

	/**
	 * Reset on read, so one sleep call causes only a single pause.
	 */
	int takeSleepTicks() {
		int ticks = sleepTicks;
		sleepTicks = 0;
		return ticks;
	}

	TaskDescriptor getDescriptor() {
		return getClass().getAnnotation(TaskDescriptor.class);
	}

	@Override
	public String toString() {
		return getDescriptor().name();
	}
}
