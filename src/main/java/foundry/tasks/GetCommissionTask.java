package foundry.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(
	name = "Getting commission",
	priority = 190
)
public class GetCommissionTask extends ConfigurableFoundryTask
{
	private static final String COMMISSION_OPTION = "Commission";

	@Inject
	public GetCommissionTask(FoundryContext context, SquireGiantsFoundry foundry, SquireGiantsConfig config)
	{
		super(context, foundry, config);
	}

	/**
	 * Acts only without a commission. It continues an open dialog first, otherwise it asks the
	 * nearest Kovac, and returns false when none is near.
	 */
	@Override
	public boolean isAlreadyWorking()
	{
		if (context.hasCommission())
		{
			return false;
		}

		if (Dialog.isOpen())
		{
			Dialog.continueSpace();
			return true;
		}

		return context.interact(COMMISSION_OPTION);
	}
}
