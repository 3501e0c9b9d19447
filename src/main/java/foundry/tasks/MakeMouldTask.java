package foundry.tasks;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import lombok.RequiredArgsConstructor;

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
	name = "Making mould",
	priority = 180
)
public class MakeMouldTask extends ConfigurableFoundryTask
{
	private static final int NO_MOULD = 0;
	private static final String SETUP_OPTION = "Setup";
	private static final String VIEW_OPTION = "View";
	private static final String SELECT_OPTION = "Select";
	private static final String SET_MOULD_OPTION = "Set mould";

	/**
	 * Each part pairs the varbit holding its chosen mould, which is zero when none is set, with
	 * its tab in the mould panel.
	 */
	@RequiredArgsConstructor
	private enum Part
	{
		FORTE(13910, 12),
		BLADES(13911, 13),
		TIPS(13912, 14);

		private final int mouldVarbit;
		private final int tabChild;
	}

	private final WidgetScanner scanner;
	/**
	 * The tab last viewed. It is cleared whenever the panel is hidden, so a reopened panel starts
	 * by viewing a tab again.
	 */
	private Part openPart;

	@Inject
	public MakeMouldTask(FoundryContext context, SquireGiantsFoundry foundry, SquireGiantsConfig config,
		WidgetScanner scanner)
	{
		super(context, foundry, config);
		this.scanner = scanner;
	}

	@Override
	public boolean isAlreadyWorking()
	{
		if (!context.hasCommission() || context.isMouldSet() || context.isSwordPoured())
		{
			return false;
		}

		if (!scanner.isTargetWidgetVisible())
		{
			openPart = null;
			return interactNearest(FoundryContext.MOULD_JIG_ID, SETUP_OPTION);
		}

		// Parts are handled in order, one action per call. The first part without a mould gets its
		// tab viewed, and on the next call its best mould is selected.
		for (Part part : Part.values())
		{
			if (context.getClient().getVarbitValue(part.mouldVarbit) != NO_MOULD)
			{
				continue;
			}

			if (part != openPart)
			{
				final Widget tab = Widgets.get(WidgetScanner.PANEL_GROUP, part.tabChild);
				if (tab == null)
				{
					return false;
				}
				tab.interact(VIEW_OPTION);
				openPart = part;
				return true;
			}

			final Widget mould = scanner.findBestMould();
			// When this part has nothing to choose, later parts and the set button are never
			// reached.
			if (mould == null)
			{
				Log.info("No unlocked mould for the " + part.name().toLowerCase());
				return false;
			}
			mould.interact(SELECT_OPTION);
			return true;
		}

		// Reached only once every part has a mould.
		final Widget setButton = Widgets.fromId(WidgetScanner.SET_MOULD_BUTTON_ID);
		if (setButton == null)
		{
			return false;
		}
		setButton.interact(SET_MOULD_OPTION);
		return true;
	}
}
