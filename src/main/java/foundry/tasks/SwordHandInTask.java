/*
 * Hands in a finished sword. run goes on only when the context holds a sword, no step is current
 * and the player is not animating. If the dialog text contains the marker in stringConstants[0],
 * it queues a fixed sequence of five dialog options and returns true. Otherwise, when the player
 * is not interacting with anything, it asks the context to interact using stringConstants[1],
 * sleeps and returns true. Both strings are produced when the class loads.
 */
package foundry.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Handing in sword", priority = 10, blocking = true)
public class SwordHandInTask extends Task {
	private final FoundryContext context;

	/**
	 * Layout: [0] = 0 (false, first slot), [1] = 5 (dialog option count), [2] = 1 (true, second
	 * slot), [3] = 2, [4] = 3, [5] = 4.
	 */
	private static int[] intConstants;

	private static String[] stringConstants;

	private static boolean isNotNull(final Object o) {
		return o != null

		;
	}

	@Override
	public boolean run() {
		// Having no sword, or having any current step, returns false, so this task runs only
		// between the step tasks.
		if (!isNonZero(this.context.hasSword() ? 1 : 0) || isNotNull(this.context.getCurrentStep())) {
			return intConstants[0] != 0;
		}
		if (isNonZero(Players.getLocal().isAnimating() ? 1 : 0)) {
			return intConstants[0] != 0;
		}
		// The marker text is decrypted into slot 0 by initStringConstants.
		if (isNonZero(Dialog.getText().contains(SwordHandInTask.stringConstants[intConstants[0]]) ? 1 : 0)) {
			// Five slots filled in order 0 to 4: NPC_CONTINUE, PLAIN_CONTINUE, CHAT_OPTION_ONE,
			// PLAYER_CONTINUE, NPC_CONTINUE, all sent in one invokeDialog call.
			final DialogOption[] options = new DialogOption[intConstants[" ".length()]];
			options[intConstants[0]] = DialogOption.NPC_CONTINUE;
			options[intConstants["  ".length()]] = DialogOption.PLAIN_CONTINUE;
			options[intConstants["   ".length()]] = DialogOption.CHAT_OPTION_ONE;
			options[intConstants[4]] = DialogOption.PLAYER_CONTINUE;
			options[intConstants[5]] = DialogOption.NPC_CONTINUE;
			Dialog.invokeDialog(options);
			return intConstants["  ".length()] != 0;
		}
		// An existing interaction target means a hand-in may already be under way, so no new click
		// is made.
		if (isNotNull(Players.getLocal().getInteracting())) {
			return intConstants[0] != 0;
		}
		this.context.interact(SwordHandInTask.stringConstants[intConstants["  ".length()]]);
		// intConstants[3] is 2, passed to sleep after the interaction.
		sleep(intConstants["   ".length()]);
		return intConstants["  ".length()] != 0;
	}

	private static void initStringConstants() {
		// Two slots: slot 0 from decrypt holds the dialog marker, slot 1 from decodeXor holds the
		// interaction option.
		SwordHandInTask.stringConstants = new String[SwordHandInTask.intConstants[3]];
		SwordHandInTask.stringConstants[SwordHandInTask.intConstants[0]] = decrypt("", "");
		SwordHandInTask.stringConstants[SwordHandInTask.intConstants[2]] = decodeXor("", "");
	}

	// XORs the Base64-decoded text with the repeating key
	private static String decodeXor(final String encoded, final String key) {
		final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		// keyIndex and i start at 0 and increase together, so character i is XORed with key[i %
		// key length]; with a 3-character key, character 3 reuses key[0].
		int keyIndex = intConstants[0];
		final char[] decodedChars = decoded.toCharArray();
		final int length = decodedChars.length;
		int i = intConstants[0];
		while (isLessThan(i, length)) {
			final char c = decodedChars[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(sb);
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		intConstants[0] = 0;
		intConstants[1] = 5;
		intConstants[2] = 1;
		intConstants[3] = 2;
		intConstants[4] = 3;
		intConstants[5] = 4;
	}

	@Inject
	public SwordHandInTask(final FoundryContext context) {
		this.context = context;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2

		;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static String decrypt(final String encoded, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			final Cipher cipher = Cipher.getInstance("");
			// Mode intConstants[3] is 2, Cipher.DECRYPT_MODE; any exception is printed and returns
			// null.
			cipher.init(SwordHandInTask.intConstants["   ".length()], secretKeySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	static {
		// intConstants must be filled first, because the string table reads it for its size and
		// slot indices.
		initIntConstants();
		initStringConstants();
	}
}
