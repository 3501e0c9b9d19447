package foundry.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
	name = "Opening bank",
	priority = 160
)
public class OpenBankTask extends ConfigurableFoundryTask
{
	private static final int BANK_CHEST_ID = 44630;
	private static final String USE_OPTION = "Use";

	@Inject
	public OpenBankTask(FoundryContext context, SquireGiantsFoundry foundry, SquireGiantsConfig config)
	{
		super(context, foundry, config);
	}

	/**
	 * Opens the chest only when a mould is set, the crucible is not full and the bank is shut. It
	 * also skips when Inventory.contains holds for the two configured bar ids.
	 */
	@Override
	public boolean isAlreadyWorking()
	{
		if (!context.isMouldSet() || context.isCrucibleFull() || Bank.isOpen())
		{
			return false;
		}

		if (Inventory.contains(config.primaryBar().getItemId(), config.secondaryBar().getItemId()))
		{
			return false;
		}

		return interactNearest(BANK_CHEST_ID, USE_OPTION);
	}
}
