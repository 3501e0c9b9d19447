/*
 * Works the sword during the HAMMER step. isAlreadyWorking returns true while the local player's
 * animation is HAMMER_ANIMATION (9455); otherwise it clicks again through interactWithTarget.
 * interactWithTarget asks the step for its object: if there is none, it logs a message and returns
 * false; if there is one, it interacts with an option string and returns true. Both strings are
 * decrypted into stringConstants when the class loads.
 */
package foundry.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDescriptor(name = "Hammering sword", priority = 100, blocking = true)
public class HammeringSwordTask extends FoundryActionTask {
	private static final int HAMMER_ANIMATION;
	/**
	 * Two slots, sized by intConstants[3] = 2: index 0 holds the log message for a missing object,
	 * index 1 the interaction option.
	 */
	private static String[] stringConstants;

	private static int[] intConstants;

	static {
		// intConstants must be filled first, because initStringConstants reads it for the array
		// size and slot indices, and decrypt reads it for the cipher mode.
		initIntConstants();
		initStringConstants();
		HAMMER_ANIMATION = intConstants[0];
	}

	private static void initStringConstants() {
		stringConstants = new String[HammeringSwordTask.intConstants["   ".length()]];
		stringConstants[HammeringSwordTask.intConstants["  ".length()]] = decrypt("", "");
		stringConstants[HammeringSwordTask.intConstants[" ".length()]] = decrypt("", "");
	}

	@Override
	protected boolean isAlreadyWorking() {
		// A matching animation means the player is already hammering, so true is returned
		// (intConstants[1] is 1) without clicking again.
		if (isEqual(Players.getLocal().getAnimation(), HammeringSwordTask.HAMMER_ANIMATION)) {
			return HammeringSwordTask.intConstants[" ".length()] != 0;
		}
		return this.interactWithTarget();
	}

	private static boolean isEqual(final int n, final int n2) {
		return n == n2

		;
	}

	/**
	 * Hashes the key's UTF-8 bytes with MessageDigest, uses the digest as the secret key,
	 * Base64-decodes the input and runs it through the cipher. Any exception is printed and turns
	 * into null, which is then stored in stringConstants.
	 */
	private static String decrypt(final String encoded, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			final Cipher cipher = Cipher.getInstance("");
			// Mode intConstants[3] is 2, which is Cipher.DECRYPT_MODE.
			cipher.init(HammeringSwordTask.intConstants["   ".length()], secretKeySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	protected boolean interactWithTarget() {
		final TileObject object = this.step.findObject();
		if (isNull(object)) {
			Log.info(HammeringSwordTask.stringConstants[HammeringSwordTask.intConstants["  ".length()]]);
			// intConstants[2] is 0, so a missing object yields false.
			return HammeringSwordTask.intConstants["  ".length()] != 0;
		}
		object.interact(HammeringSwordTask.stringConstants[HammeringSwordTask.intConstants[" ".length()]]);
		return HammeringSwordTask.intConstants[" ".length()] != 0;
	}

	/**
	 * Layout: [0] = 9455, the animation id; [1] = 1, used as true and as the option slot; [2] = 0,
	 * used as false and as the message slot; [3] = 2, the array size and the cipher mode.
	 */
	private static void initIntConstants() {
		intConstants = new int[4];
		intConstants[0] = 9455;
		intConstants[" ".length()] = " ".length();
		intConstants["  ".length()] = 0;
		intConstants["   ".length()] = "  ".length();
	}

	private static boolean isNull(final Object o) {
		return o == null

		;
	}

	@Inject
	public HammeringSwordTask(final FoundryContext context) {
		super(context, FoundryStep.HAMMER);
	}
}
