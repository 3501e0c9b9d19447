package foundry.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

/**
 * A step's stage text must match a stage bar child exactly, and its slot picks the heat zone it
 * needs.
 */
@Getter
@RequiredArgsConstructor
public enum FoundryStep
{
	HAMMER("Trip hammer", 44619, FoundrySlot.HIGH),
	GRINDSTONE("Grindstone", 44620, FoundrySlot.MEDIUM),
	POLISH("Polishing wheel", 44618, FoundrySlot.LOW);

	private final String stageText;
	private final int objectId;
	private final FoundrySlot slot;

	public TileObject findObject()
	{
		return TileObjects.getNearest(objectId);
	}

	/**
	 * Returns null for any text, null included, that names no step.
	 */
	static FoundryStep fromStageText(String text)
	{
		for (FoundryStep step : values())
		{
			if (step.stageText.equals(text))
			{
				return step;
			}
		}
		return null;
	}
}
