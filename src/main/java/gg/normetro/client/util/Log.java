package gg.normetro.client.util;

public final class Log {
	private Log() {
	}

	/**
	 * Prints to standard output with an [info] prefix.
	 */
	public static void info(String message) {
		System.out.println("[info] " + message);
	}
}
