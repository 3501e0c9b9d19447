package foundry.tasks;

// The moulds the mould panel lists by name, with their bonus for each sword type in the order of the commission's
// sword-type varbit values 1 to 6: broad, narrow, heavy, light, spiked, flat.
public enum WidgetLabel
{
	CHOPPER_FORTE("Chopper Forte", 4, 0, 4, 0, 0, 0),
	GLADIUS_EDGE("Gladius Edge", 0, 4, 0, 4, 0, 0),
	STILETTO_FORTE("Stiletto Forte", 0, 8, 0, 8, 0, 0),
	SAW_BLADE("Saw Blade", 4, 0, 0, 0, 4, 0),
	FISH_BLADE("Fish Blade", 0, 0, 4, 0, 0, 4),
	FLAMBERGE_BLADE("Flamberge Blade", 0, 6, 0, 0, 6, 0),
	SAW_TIP("Saw Tip", 4, 0, 0, 0, 4, 0),
	PEAK_TIP("Peak Tip", 0, 0, 4, 4, 0, 0),
	NEEDLE_POINT("Needle Point", 0, 6, 0, 6, 0, 0);

	private final String text;
	private final int[] bonuses;

	/**
	 * Bonuses are given in sword-type order, so position n holds the bonus for type n+1.
	 */
	WidgetLabel(String text, int... bonuses)
	{
		this.text = text;
		this.bonuses = bonuses;
	}

	/**
	 * Types outside 1 to the listed count, such as 0 for no commission, score 0. CHOPPER_FORTE
	 * gives 4 for type 1 and 0 for type 2.
	 */
	public int getBonus(int swordType)
	{
		return swordType >= 1 && swordType <= bonuses.length ? bonuses[swordType - 1] : 0;
	}

	public static WidgetLabel fromText(String text)
	{
		for (WidgetLabel label : values())
		{
			if (label.text.equals(text))
			{
				return label;
			}
		}
		return null;
	}
}
