package foundry.tasks;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Equipment;

/**
 * Reads the foundry's state from varbits, widgets and equipment. Progress and heat read NOT_WORKED
 * (-1) unless the preform item is equipped.
 */
public class FoundryContext
{
	public static final int MOULD_JIG_ID = 44777;

	private static final int HEAT_VARBIT = 13948;
	private static final int PROGRESS_VARBIT = 13949;
	private static final int BAR_SCALE = 1000;
	private static final int NOT_WORKED = -1;
	private static final int[] SWORD_TYPE_VARBITS = {WidgetScanner.FIRST_SWORD_TYPE_VARBIT,
		WidgetScanner.SECOND_SWORD_TYPE_VARBIT};
	private static final int CRUCIBLE_BARS_VARBIT = 13950;
	private static final int CRUCIBLE_CAPACITY = 28;
	private static final int MOULD_STATE_VARBIT = 13951;
	private static final int MOULD_SET = 1;
	private static final int SWORD_POURED = 2;
	private static final int PREFORM_ID = 27010;
	private static final int FOUNDRY_GROUP = 754;
	// the heat bar's children are its zones, low to high; the stage bar's children name each stage's tool
	private static final int HEAT_BAR_CHILD = 8;
	private static final int STAGE_BAR_CHILD = 75;
	private static final int BONUS_CUE_CHILD = 77;
	private static final String KOVAC = "Kovac";

	@Getter
	private final Client client;

	@Inject
	public FoundryContext(Client client)
	{
		this.client = client;
	}

	public boolean hasSword()
	{
		return Equipment.contains(PREFORM_ID);
	}

	public int getProgress()
	{
		return hasSword() ? client.getVarbitValue(PROGRESS_VARBIT) : NOT_WORKED;
	}

	public int getTemperature()
	{
		return hasSword() ? client.getVarbitValue(HEAT_VARBIT) : NOT_WORKED;
	}

	/**
	 * Maps each slot to its heat zone's span on a 0-1000 scale. A bar 300 wide with a zone at x
	 * 100 and width 100 gives (333, 666). The map is empty when the bar is missing or zero wide,
	 * which also keeps the division by width from failing.
	 */
	public Map<FoundrySlot, Point> getSlotPoints()
	{
		Map<FoundrySlot, Point> points = new EnumMap<>(FoundrySlot.class);
		Widget bar = client.getWidget(FOUNDRY_GROUP, HEAT_BAR_CHILD);
		if (bar == null || bar.getWidth() == 0)
		{
			return points;
		}
		Widget[] zones = bar.getChildren();
		for (FoundrySlot slot : FoundrySlot.values())
		{
			// Slots beyond the bar's child count get no entry.
			if (slot.ordinal() < zones.length)
			{
				Widget zone = zones[slot.ordinal()];
				points.put(slot, new Point(zone.getRelativeX() * BAR_SCALE / bar.getWidth(),
					(zone.getRelativeX() + zone.getWidth()) * BAR_SCALE / bar.getWidth()));
			}
		}
		return points;
	}

	public int getCurrentIndex()
	{
		int progress = getProgress();
		Widget[] stages = getStages();
		if (progress == NOT_WORKED || stages.length == 0)
		{
			return NOT_WORKED;
		}
		// Progress splits evenly over the stages. With three stages, 400 gives 400*3/1000 = 1. A
		// progress of 1000 gives 3, which is out of range, so the result is NOT_WORKED.
		int index = progress * stages.length / BAR_SCALE;
		return index < stages.length ? index : NOT_WORKED;
	}

	public FoundryStep getCurrentStep()
	{
		int index = getCurrentIndex();
		// Null when no stage is being worked or the stage text matches no step.
		return index == NOT_WORKED ? null : FoundryStep.fromStageText(getStages()[index].getText());
	}

	public boolean isRunning()
	{
		return getCurrentStep() != null;
	}

	/**
	 * Both bounds are inclusive. The result is false whenever there is no current step or zone.
	 */
	public boolean isTemperatureInRange()
	{
		Point zone = getCurrentZone();
		int temperature = getTemperature();
		return zone != null && temperature >= zone.getX() && temperature <= zone.getY();
	}

	/**
	 * The top of the current step's zone, or NOT_WORKED when there is none.
	 */
	public int getMaxTemperature()
	{
		Point zone = getCurrentZone();
		return zone == null ? NOT_WORKED : zone.getY();
	}

	public boolean isCrucibleFull()
	{
		// 28 or more bars counts as full.
		return client.getVarbitValue(CRUCIBLE_BARS_VARBIT) >= CRUCIBLE_CAPACITY;
	}

	public boolean hasCommission()
	{
		// Any non-zero sword-type varbit counts as a commission.
		for (int varbit : SWORD_TYPE_VARBITS)
		{
			if (client.getVarbitValue(varbit) != 0)
			{
				return true;
			}
		}
		return false;
	}

	public boolean isMouldSet()
	{
		return client.getVarbitValue(MOULD_STATE_VARBIT) == MOULD_SET;
	}

	public boolean isSwordPoured()
	{
		return client.getVarbitValue(MOULD_STATE_VARBIT) == SWORD_POURED;
	}

	/**
	 * Checks the cue on the client passed in, not on the field.
	 */
	public boolean shouldInteract(Client client)
	{
		Widget cue = client.getWidget(FOUNDRY_GROUP, BONUS_CUE_CHILD);
		return cue != null && cue.isVisible();
	}

	public TileObject getTargetObject()
	{
		FoundryStep step = getCurrentStep();
		return step == null ? null : step.findObject();
	}

	public boolean interact(String option)
	{
		NPC kovac = NPCs.getNearest(KOVAC);
		if (kovac == null)
		{
			return false;
		}
		kovac.interact(option);
		return true;
	}

	private Point getCurrentZone()
	{
		FoundryStep step = getCurrentStep();
		return step == null ? null : getSlotPoints().get(step.getSlot());
	}

	private Widget[] getStages()
	{
		Widget bar = client.getWidget(FOUNDRY_GROUP, STAGE_BAR_CHILD);
		return bar == null ? new Widget[0] : bar.getChildren();
	}
}
