package foundry.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

@TaskDescriptor(
	name = "Picking up sword",
	priority = 130
)
public class PickUpSwordTask extends ConfigurableFoundryTask
{
	private static final String PICK_UP_OPTION = "Pick-up";

	@Inject
	public PickUpSwordTask(FoundryContext context, SquireGiantsFoundry foundry, SquireGiantsConfig config)
	{
		super(context, foundry, config);
	}

	/**
	 * Acts only while the mould state reads poured, and picks up from the nearest mould jig.
	 */
	@Override
	public boolean isAlreadyWorking()
	{
		if (!context.isSwordPoured())
		{
			return false;
		}

		return interactNearest(FoundryContext.MOULD_JIG_ID, PICK_UP_OPTION);
	}
}
