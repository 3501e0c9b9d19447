package gg.normetro.giantsfoundry;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup(SquireGiantsConfig.GROUP)
public interface SquireGiantsConfig extends Config {
	/**
	 * Also used as the group name for config changes.
	 */
	String GROUP = "squiregiantsfoundry";

	@ConfigItem(keyName = "primaryBar", name = "Primary bar", description = "The first bar to fill the crucible with", position = 0)
	default MetalBar primaryBar() {
		return MetalBar.MITHRIL;
	}

	/**
	 * With the defaults, 14 primary and 14 secondary bars make 28, the crucible's capacity.
	 */
	@ConfigItem(keyName = "primaryBarAmount", name = "Primary amount", description = "How many primary bars to take", position = 1)
	default int primaryBarAmount() {
		return 14;
	}

	@ConfigItem(keyName = "secondaryBar", name = "Secondary bar", description = "The second bar to fill the crucible with", position = 2)
	default MetalBar secondaryBar() {
		return MetalBar.ADAMANTITE;
	}

	@ConfigItem(keyName = "secondaryBarAmount", name = "Secondary amount", description = "How many secondary bars to take", position = 3)
	default int secondaryBarAmount() {
		return 14;
	}
}
