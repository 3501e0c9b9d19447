package foundry.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import foundry.tasks.FoundryStep;
import foundry.tasks.FoundryTileOverlay;

import gg.normetro.giantsfoundry.overlay.GiantsOverlay;

import java.awt.Graphics2D;
import java.util.List;

import net.runelite.client.ui.ColorScheme;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class SmithingTest extends FoundryTest {
	// heat zones low 0-333, medium 333-666, high 666-1000; stages hammer, grindstone, polishing wheel
	private static final String[] BARS = {
		"widget 754 8 300", "child 754 8 0 0 100 0", "child 754 8 1 100 100 0", "child 754 8 2 200 100 0",
		"widget 754 75 0", "child 754 75 0 0 0 0 Trip hammer", "child 754 75 1 0 0 0 Grindstone",
		"child 754 75 2 0 0 0 Polishing wheel", "equip 27010"
	};

	/**
	 * Every test starts holding the preform, so progress and heat are read from their varbits.
	 */
	@Before
	public void holdSword() throws Exception {
		given(BARS);
	}

	@Test
	public void heatControlHeatsUpStopsNearTheTopAndCoolsDown() throws Exception {
		given("varbit 13949 0", "varbit 13948 100");
		// Progress 0 is the hammer step, which needs the high zone of 666-1000. Heat 100 is below
		// that, so object 44632 is clicked.
		assertEquals(List.of("object 44632: null"), tick());
		given("animation 832", "varbit 13948 997");
		// At 997, just under the zone top of 1000, the action is a walk to the player's own tile.
		assertEquals(List.of("walk 3362 11489 0"), tick());
		given("varbit 13949 700", "varbit 13948 900", "animation -1");
		// Progress 700 gives 2, the polishing wheel in the low zone of 0-333. Heat 900 is above
		// that, so object 44631 is clicked.
		assertEquals(List.of("object 44631: null"), tick());
	}

	@Test
	public void heatControlLeavesHeatInRangeAloneAndNeedsTheSword() throws Exception {
		// Progress 400 is the grindstone in the medium zone of 333-666, and heat 500 fits, so
		// nothing is done.
		given("varbit 13949 400", "varbit 13948 500", "animation 9454");
		assertEquals(List.of(), tick());
		// Without the preform no step runs, and the commission request takes over.
		given("unequip 27010");
		assertEquals(List.of("npc Kovac: Commission"), tick());
	}

	@Test
	public void eachToolActsOnItsStepWaitsWhileWorkingAndTakesTheBonusCue() throws Exception {
		given("varbit 13949 0", "varbit 13948 800");
		// Heat 800 is inside the high zone, so the trip hammer is used.
		assertEquals(List.of("object 44619: null"), tick());
		given("animation 9455");
		// No new action while the tool animation plays.
		assertEquals(List.of(), tick());
		given("widget 754 77 0");
		// A visible bonus cue clicks the tool again despite the animation.
		assertEquals(List.of("object 44619: null"), tick());
		given("widget 754 77 0 hidden", "animation -1", "varbit 13949 400", "varbit 13948 500");
		// Progress 400 with heat 500 is the grindstone, in range.
		assertEquals(List.of("object 44620: null"), tick());
		given("varbit 13949 700", "varbit 13948 200");
		// Progress 700 with heat 200 is the polishing wheel, within its low zone.
		assertEquals(List.of("object 44618: null"), tick());
		assertEquals(List.of(), tick());
	}

	@Test
	public void tileOverlayOutlinesTheToolGreenInRangeAndRedOutOfIt() throws Exception {
		given("varbit 13949 0", "varbit 13948 800");
		Graphics2D graphics = mock(Graphics2D.class);
		overlay(FoundryTileOverlay.class).render(graphics);
		// In range, the tool's clickbox is drawn in the complete colour. At heat 100, below the
		// high zone, it switches to the error colour.
		verify(graphics).setColor(ColorScheme.PROGRESS_COMPLETE_COLOR);
		verify(graphics).draw(FoundryStep.HAMMER.findObject().getClickbox());
		given("varbit 13948 100");
		overlay(FoundryTileOverlay.class).render(graphics);
		verify(graphics).setColor(ColorScheme.PROGRESS_ERROR_COLOR);
	}

	@Test
	public void panelShowsRunTimeAndTaskUntilPaintIsOff() throws Exception {
		given("unequip 27010");
		tick();
		Graphics2D graphics = mock(Graphics2D.class);
		overlay(GiantsOverlay.class).render(graphics);
		ArgumentCaptor<String> texts = ArgumentCaptor.forClass(String.class);
		verify(graphics, atLeastOnce()).drawString(texts.capture(), anyInt(), anyInt());
		assertTrue(texts.getAllValues().contains("Getting commission"));
		// Run time is drawn as hh:mm:ss.
		assertTrue(texts.getAllValues().stream().anyMatch(text -> text.matches("\\d\\d:\\d\\d:\\d\\d")));
		start.getPlugin().setPaintDisabled(true);
		// With paint off, both overlays draw nothing and return null.
		assertNull(overlay(GiantsOverlay.class).render(graphics));
		assertNull(overlay(FoundryTileOverlay.class).render(graphics));
	}
}
