package foundry.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.util.Map;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
	name = "Banking bars",
	priority = 170
)
public class BankBarsTask extends ConfigurableFoundryTask
{
	@Inject
	public BankBarsTask(FoundryContext context, SquireGiantsFoundry foundry, SquireGiantsConfig config)
	{
		super(context, foundry, config);
	}

	/**
	 * With the bank open, each call withdraws the shortfall of the first short setup item, or
	 * closes the bank once none is short, and returns true either way.
	 */
	@Override
	public boolean isAlreadyWorking()
	{
		if (!Bank.isOpen())
		{
			return false;
		}

		for (Map.Entry<Integer, Integer> item : foundry.getSetup().getItems().entrySet())
		{
			// Wanting 14 with 5 carried withdraws 9; carrying extra gives a negative count, which
			// is skipped.
			final int missing = item.getValue() - Inventory.getCount(item.getKey());
			if (missing > 0)
			{
				Bank.withdraw(item.getKey(), missing);
				return true;
			}
		}

		Bank.close();
		return true;
	}
}
