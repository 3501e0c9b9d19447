package gg.normetro.giantsfoundry;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum MetalBar {
	BRONZE(2349, "Bronze bar"),
	IRON(2351, "Iron bar"),
	STEEL(2353, "Steel bar"),
	MITHRIL(2359, "Mithril bar"),
	ADAMANTITE(2361, "Adamantite bar"),
	RUNITE(2363, "Runite bar");

	private final int itemId;
	/**
	 * The production-menu option to choose, for example "Adamantite bar".
	 */
	private final String productionOption;
}
