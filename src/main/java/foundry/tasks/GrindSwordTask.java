/*
 * Runs the grindstone step of the foundry. isAlreadyWorking returns true while the player plays
 * GRIND_ANIMATION; otherwise it calls interactWithTarget. interactWithTarget finds the step's
 * object, logs strings[0] and returns false when the object is missing, or interacts using
 * strings[1] and returns true.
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

@TaskDescriptor(
	name = "Grinding sword",
	priority = 100,
	blocking = true
)
public class GrindSwordTask extends FoundryActionTask
{
	/**
	 * Animation id treated as proof that grinding is in progress, so no new click is sent.
	 */
	private static final int GRIND_ANIMATION = 9454;

	private static String[] strings;

	// Messages and options are decoded once when the class loads
	static
	{
		strings = new String[2];
		strings[0] = xorDecode("", "");
		strings[1] = decryptWithCipher("", "");
	}

	@Inject
	public GrindSwordTask(FoundryContext context)
	{
		// Sets the step whose findObject() locates the grindstone.
		super(context, FoundryStep.GRINDSTONE);
	}

	@Override
	protected boolean isAlreadyWorking()
	{
		if (Players.getLocal().getAnimation() == GRIND_ANIMATION)
		{
			return true;
		}

		return interactWithTarget();
	}

	@Override
	protected boolean interactWithTarget()
	{
		// A null result means no grindstone was found for this step.
		TileObject grindstone = step.findObject();
		if (grindstone == null)
		{
			Log.info(strings[0]);
			return false;
		}

		grindstone.interact(strings[1]);
		return true;
	}

	/**
	 * Base64-decodes the input, then XORs each char with the key, which repeats cyclically through
	 * its chars.
	 */
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;

		for (char c : encoded.toCharArray())
		{
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(decoded);
	}

	private static String decryptWithCipher(String encoded, String key)
	{
		try
		{
			// The whole digest of the key string is used as the key.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// The error is printed and null returned, which leaves strings[1] null.
			e.printStackTrace();
			return null;
		}
	}
}
