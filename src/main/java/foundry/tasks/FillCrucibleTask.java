/*
 * Loads bars into the crucible. isAlreadyWorking returns false as soon as any precondition fails:
 * crucible full, target widget visible, bank open, no crucible nearby, or neither configured bar
 * in the inventory. With the production menu open it chooses the primary bar's option before the
 * secondary's, then sleeps. Otherwise it interacts with the nearest crucible.
 */
package foundry.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Production;

@TaskDescriptor(
	name = "Filling crucible",
	priority = 150
)
public class FillCrucibleTask extends ConfigurableFoundryTask
{
	/**
	 * Passed to sleep after a production option is chosen.
	 */
	private static final int SELECT_DELAY = 4;

	static final int CRUCIBLE_ID = 44776;

	private static String[] strings;

	// The interaction option is decoded once when the class loads
	static
	{
		strings = new String[1];
		strings[0] = decryptBlowfish("", "");
	}

	/**
	 * Used only to check whether its target widget is visible.
	 */
	@Inject
	private WidgetScanner helper;

	@Inject
	public FillCrucibleTask(FoundryContext context, SquireGiantsFoundry foundry, SquireGiantsConfig config)
	{
		super(context, foundry, config);
	}

	@Override
	public boolean isAlreadyWorking()
	{
		if (context.isCrucibleFull())
		{
			return false;
		}

		if (helper.isTargetWidgetVisible())
		{
			return false;
		}

		if (Bank.isOpen())
		{
			return false;
		}

		final TileObject crucibleTile = TileObjects.getNearest(CRUCIBLE_ID);

		if (crucibleTile == null)
		{
			return false;
		}

		if (!Inventory.contains(config.primaryBar().getItemId()) && !Inventory.contains(config.secondaryBar().getItemId()))
		{
			return false;
		}

		// The check above guarantees that one of the bars is present, so with the menu open one of
		// these branches always returns.
		if (Production.isOpen())
		{
			if (Inventory.contains(config.primaryBar().getItemId()))
			{
				Production.chooseOption(config.primaryBar().getProductionOption());
				sleep(SELECT_DELAY);
				return true;
			}

			if (Inventory.contains(config.secondaryBar().getItemId()))
			{
				Production.chooseOption(config.secondaryBar().getProductionOption());
				sleep(SELECT_DELAY);
				return true;
			}
		}

		// Reached only when the production menu is closed.
		crucibleTile.interact(strings[0]);

		return true;
	}

	/**
	 * Uses the whole digest of the key string as the Blowfish key, and prints the error and
	 * returns null on any failure.
	 */
	private static String decryptBlowfish(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)),
				"Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return (new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
