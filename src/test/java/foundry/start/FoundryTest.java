package foundry.start;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.ui.overlay.Overlay;

import org.junit.Before;

// Starts the plug-in as the start does, in a foundry with Kovac, the mould jig, the bank chest, the crucible and the tools.
public abstract class FoundryTest {
	/**
	 * Each line places the player, Kovac or an object id at x, y and plane, using the ids the
	 * tasks look for.
	 */
	protected static final String[] FOUNDRY = {
		"player 3362 11489 0", "npc Kovac 3361 11496 0", "object 44777 3365 11495 0", "object 44630 3367 11492 0",
		"object 44776 3360 11490 0", "object 44619 3366 11487 0", "object 44620 3358 11486 0",
		"object 44618 3362 11484 0", "object 44632 3356 11490 0", "object 44631 3368 11490 0"
	};

	protected FoundryStart start;

	@Before
	public void startPlugin() throws Exception {
		// Any exception thrown by an event handler fails the test rather than being swallowed.
		start = new FoundryStart(error -> {
			throw new AssertionError(error);
		});
		start.getPluginManager().startPlugin(start.getPlugin());
		given(FOUNDRY);
	}

	protected void given(String... lines) throws Exception {
		for (String line : lines) {
			start.run(line);
		}
	}

	/**
	 * Earlier actions are cleared first, so only this tick's actions are returned.
	 */
	protected List<String> tick() {
		start.getClient().getActions().clear();
		start.tick(1);
		return new ArrayList<>(start.getClient().getActions());
	}

	protected Overlay overlay(Class<? extends Overlay> type) {
		return start.getOverlayManager().getOverlays().stream().filter(type::isInstance).findFirst().orElseThrow();
	}
}
