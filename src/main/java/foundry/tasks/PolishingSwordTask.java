/*
 * Drives the POLISH step in the same way as hammering, with POLISH_ANIMATION (9454) marking work
 * in progress. The log message is decrypted by decrypt and the interaction option by decryptDes.
 * After each interaction the task calls sleep before reporting true.
 */
package foundry.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDescriptor(name = "Polishing sword", priority = 43, blocking = true)
public class PolishingSwordTask extends FoundryActionTask {
	private static final int POLISH_ANIMATION;
	private static String[] stringConstants;

	private static int[] intConstants;

	static {
		initIntConstants();
		initStringConstants();
		// Read only after initIntConstants has filled index 0, which holds 9454.
		POLISH_ANIMATION = intConstants[0];
	}

	private static String decryptDes(final String encoded, final String key) {
		try {
			// DES takes only the first 8 bytes of the digest as key
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							PolishingSwordTask.intConstants[4]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// Mode 2 is Cipher.DECRYPT_MODE; a failure anywhere above is printed and returns null.
			cipher.init(PolishingSwordTask.intConstants["   ".length()], secretKeySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Inject
	public PolishingSwordTask(final FoundryContext context) {
		super(context, FoundryStep.POLISH);
	}

	private static boolean isNull(final Object o) {
		return o == null

		;
	}

	private static void initIntConstants() {
		// Layout matches the hammering task, plus [4] = 8, the DES key length in bytes.
		intConstants = new int[5];
		intConstants[0] = 9454;
		intConstants[" ".length()] = " ".length();
		intConstants["  ".length()] = 0;
		intConstants["   ".length()] = "  ".length();
		intConstants[4] = 8;
	}

	private static void initStringConstants() {
		stringConstants = new String[PolishingSwordTask.intConstants["   ".length()]];
		stringConstants[PolishingSwordTask.intConstants["  ".length()]] = decrypt("", "");
		// Unlike slot 0, the option string in slot 1 goes through decryptDes.
		stringConstants[PolishingSwordTask.intConstants[" ".length()]] = decryptDes("", "");
	}

	private static String decrypt(final String encoded, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(PolishingSwordTask.intConstants["   ".length()], secretKeySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isEqual(final int n, final int n2) {
		return n == n2

		;
	}

	@Override
	protected boolean isAlreadyWorking() {
		// isAlreadyWorking can issue a click too: any animation other than 9454 falls through to
		// interactWithTarget.
		if (isEqual(Players.getLocal().getAnimation(), PolishingSwordTask.POLISH_ANIMATION)) {
			return PolishingSwordTask.intConstants[" ".length()] != 0;
		}
		return this.interactWithTarget();
	}

	@Override
	protected boolean interactWithTarget() {
		final TileObject object = this.step.findObject();
		if (isNull(object)) {
			Log.info(PolishingSwordTask.stringConstants[PolishingSwordTask.intConstants["  ".length()]]);
			// Slot and return value both come from intConstants[2] = 0, so a missing object logs
			// and returns false.
			return PolishingSwordTask.intConstants["  ".length()] != 0;
		}
		object.interact(PolishingSwordTask.stringConstants[PolishingSwordTask.intConstants[" ".length()]]);
		// Passes intConstants[1], which is 1, to the Task's sleep before reporting true.
		this.sleep(PolishingSwordTask.intConstants[" ".length()]);
		return PolishingSwordTask.intConstants[" ".length()] != 0;
	}
}
