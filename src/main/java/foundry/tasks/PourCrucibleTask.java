package foundry.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

@TaskDescriptor(
	name = "Pouring crucible",
	priority = 140
)
public class PourCrucibleTask extends ConfigurableFoundryTask
{
	private static final String POUR_OPTION = "Pour";

	@Inject
	public PourCrucibleTask(FoundryContext context, SquireGiantsFoundry foundry, SquireGiantsConfig config)
	{
		super(context, foundry, config);
	}

	/**
	 * Pours only with a full crucible and a set mould. The poured state that follows hands over to
	 * picking up the sword.
	 */
	@Override
	public boolean isAlreadyWorking()
	{
		if (!context.isCrucibleFull() || !context.isMouldSet())
		{
			return false;
		}

		return interactNearest(FillCrucibleTask.CRUCIBLE_ID, POUR_OPTION);
	}
}
