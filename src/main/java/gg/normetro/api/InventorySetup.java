package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;

public class InventorySetup {
	@Getter
	private final Map<Integer, Integer> items = new LinkedHashMap<>();

	/**
	 * Adding the same item again sums the amounts. Insertion order is kept, so banking checks
	 * items in the order they were added.
	 */
	public void add(int itemId, int amount) {
		items.merge(itemId, amount, Integer::sum);
	}
}
