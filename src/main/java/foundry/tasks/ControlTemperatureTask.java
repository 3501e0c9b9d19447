/*
 * Keeps the foundry temperature within the context's range by interacting with one of two nearby
 * objects. When the current temperature is above getMaxTemperature() it uses the object with
 * DOWNWARD_OBJECT_ID, and otherwise the one with UPWARD_OBJECT_ID. run() drops the remembered
 * target once the player is idle or moving, and stops acting when the temperature is in range. The
 * target and interactedLast fields stop it from clicking the same object with the same option
 * twice in a row.
 */
package foundry.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
	name = "Controlling Temperature",
	priority = Integer.MAX_VALUE,
	blocking = true
)
public class ControlTemperatureTask extends Task
{
	/**
	 * Shared foundry state: the running flag, the current and maximum temperature, and the range
	 * check.
	 */
	private final FoundryContext context;
	/**
	 * Object of the pending interaction, or null when none is pending; cleared when the player
	 * goes idle or moves, and near maxTemp while in range.
	 */
	private TileObject target;
	/**
	 * Whether the larger-gap option was sent last; it is compared with each new choice so the same
	 * click is not repeated.
	 */
	private boolean interactedLast;

	/**
	 * Gap that makes interactUpward pick actions[0]: max 60, temp 35 gives 25 > 20, so actions[0];
	 * temp 45 gives 15, so actions[1].
	 */
	public static final int TEMP_TARGET = 20;

	/**
	 * Downward counterpart: temp 90, max 60 gives 30 > 25, so actions[2]; temp 80 gives 20, so
	 * actions[3].
	 */
	private static final int DOWNWARD_TARGET = 25;
	private static final int UPWARD_OBJECT_ID = 44632;
	private static final int DOWNWARD_OBJECT_ID = 44631;
	private static final int TEMP_SETTING_PRIMARY = 832;
	private static final int TEMP_SETTING_SECONDARY = 827;

	/**
	 * Indexes 0 and 1 are used by interactUpward, and 2 and 3 by interactDownward.
	 */
	private static String[] actions;

	// Interaction options are decoded once when the class loads
	static
	{
		actions = new String[4];
		actions[0] = decryptWithCipher("", "");
		actions[1] = xorDecode("", "");
		actions[2] = decryptWithCipher("", "");
		actions[3] = decryptDes("", "");
	}

	@Inject
	public ControlTemperatureTask(FoundryContext context)
	{
		this.context = context;
	}

	@Override
	public boolean run()
	{
		if (!context.isRunning())
		{
			return false;
		}

		// -1 means no temperature reading is available, so nothing is done.
		if (context.getTemperature() == -1)
		{
			return false;
		}

		// Idle or moving means the earlier interaction is over, so a fresh choice is made below.
		if (target != null && (Players.getLocal().isIdle() || Players.getLocal().isMoving()))
		{
			target = null;
		}

		if (target == null && context.isTemperatureInRange())
		{
			return false;
		}

		int temp = context.getTemperature();
		int maxTemp = context.getMaxTemperature();

		// Within 5 of maxTemp in either direction (temp 57, max 60) and in range: setting the
		// destination to the player's own tile stops it, and the state is reset.
		if (target != null && Math.abs(temp - maxTemp) <= 5 && context.isTemperatureInRange())
		{
			target = null;
			interactedLast = false;
			Movement.setDestination(Players.getLocal().getWorldLocation());
			return true;
		}

		// While the current destination is on or next to the target's tile, the task keeps
		// waiting.
		if (target != null && isDestinationNearby(target))
		{
			return true;
		}

		// When temp equals maxTemp the upward path runs with a difference of 0, which selects
		// actions[1].
		if (maxTemp < temp)
		{
			return interactDownward(maxTemp, temp);
		}

		return interactUpward(maxTemp, temp);
	}

	private boolean interactUpward(int maxTemp, int temp)
	{
		int difference = maxTemp - temp;

		final TileObject nearest = TileObjects.getNearest(UPWARD_OBJECT_ID);

		if (nearest == null)
		{
			return false;
		}

		boolean fire = difference > TEMP_TARGET;
		// Same object and same option as last time, so no click is sent.
		if (this.interactedLast == fire && target == nearest)
		{
			return true;
		}

		nearest.interact(fire ? actions[0] : actions[1]);

		target = nearest;

		this.interactedLast = fire;

		return true;
	}

	private boolean interactDownward(int maxTemp, int temp)
	{
		int difference = temp - maxTemp;

		final TileObject nearest = TileObjects.getNearest(DOWNWARD_OBJECT_ID);

		if (nearest == null)
		{
			return false;
		}

		boolean farAbove = difference > DOWNWARD_TARGET;
		if (this.interactedLast == farAbove && target == nearest)
		{
			return true;
		}

		this.interactedLast = farAbove;

		nearest.interact(farAbove ? actions[2] : actions[3]);

		target = nearest;

		return true;
	}

	/**
	 * False when there is no destination or the player is still moving; true when the destination
	 * lies on the object's tile or within melee distance of it.
	 */
	protected boolean isDestinationNearby(TileObject tileObject)
	{
		final WorldPoint destination = Movement.getDestination();
		if (destination == null || Players.getLocal().isMoving())
		{
			return false;
		}

		WorldArea tile = tileObject.getWorldLocation().toWorldArea();

		return tile.contains(destination)
			|| tile.isInMeleeDistance(destination);
	}

	/**
	 * Base64-decodes the input, then XORs each char with the key, which repeats: with a 3-char
	 * key, char 4 uses key char 1.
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

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			// The DES key is the first 8 bytes of the digest of the key string.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any failure is printed and null is returned, and that null becomes the array entry.
			e.printStackTrace();
			return null;
		}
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
			e.printStackTrace();
			return null;
		}
	}
}
