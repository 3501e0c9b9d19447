package foundry.start;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class RoundTest extends FoundryTest {
	// a commission for a narrow, light sword, and the mould panel with its tabs, list and set button
	private static final String[] COMMISSION = {"varbit 13907 2", "varbit 13908 4"};
	private static final String[] PANEL = {
		"widget 718 2 0", "widget 718 9 0", "widget 718 12 0", "widget 718 13 0", "widget 718 14 0", "widget 718 47 0"
	};

	@Test
	public void commissionIsAskedForAndItsDialogContinued() throws Exception {
		assertEquals(List.of("npc Kovac: Commission"), tick());
		given("dialog Bring me a sword.");
		assertEquals(List.of("dialog: continue"), tick());
		// A bare dialog line clears the dialog.
		given("dialog");
		given(COMMISSION);
		assertEquals(List.of("object 44777: Setup"), tick());
	}

	@Test
	public void mouldTakesTheBestUnlockedMouldOfEachPartThenIsSet() throws Exception {
		given(COMMISSION);
		given(PANEL);
		// Stiletto Forte would score 16 for types 2 and 4 but is shown in the other colour.
		// Gladius Edge scores 8 and Chopper Forte scores 0.
		given("child 718 47 2 0 0 ff9040 Chopper Forte", "child 718 47 19 0 0 9f9f9f Stiletto Forte",
			"child 718 47 36 0 0 ff9040 Gladius Edge");
		assertEquals(List.of("widget 718.12: View"), tick());
		assertEquals(List.of("widget 718.47 Gladius Edge: Select"), tick());
		// Once the forte has a mould, the blades tab is viewed next.
		given("varbit 13910 3");
		assertEquals(List.of("widget 718.13: View"), tick());
		// With all three parts set, the set button is used.
		given("varbit 13911 1", "varbit 13912 7");
		assertEquals(List.of("widget 718.9: Set mould"), tick());
		// With the mould set and the panel hidden, banking comes next.
		given("varbit 13951 1", "widget 718 2 0 hidden");
		assertEquals(List.of("object 44630: Use"), tick());
	}

	@Test
	public void mouldWithNoUnlockedChoiceDoesNothing() throws Exception {
		given(COMMISSION);
		given(PANEL);
		given("child 718 47 2 0 0 9f9f9f Stiletto Forte");
		assertEquals(List.of("widget 718.12: View"), tick());
		// With nothing to select there is no action, and the set button is never reached.
		assertEquals(List.of(), tick());
	}

	@Test
	public void bankingWithdrawsOnlyWhatIsMissingThenCloses() throws Exception {
		given(COMMISSION);
		given("varbit 13951 1", "bank open", "inventory 2359 14", "inventory 2361 5");
		// Only the 9 missing adamantite bars are withdrawn, since the 14 mithril bars are already
		// there.
		assertEquals(List.of("withdraw 2361 x9"), tick());
		given("inventory 2361 14");
		assertEquals(List.of("close bank"), tick());
	}

	@Test
	public void fillingTheCrucibleChoosesTheBarThatIsCarried() throws Exception {
		given(COMMISSION);
		given("varbit 13951 1", "inventory 2361 14");
		// The first tick only clicks the crucible with no option. The bar is chosen by its
		// production text once that menu is open.
		assertEquals(List.of("object 44776: null"), tick());
		given("production open");
		assertEquals(List.of("production: Adamantite bar"), tick());
	}

	@Test
	public void fullCrucibleIsPouredAndThePouredSwordPickedUp() throws Exception {
		given(COMMISSION);
		given("varbit 13951 1", "varbit 13950 28");
		// 28 bars with a set mould are poured, and mould state 2 then leads to the pick-up.
		assertEquals(List.of("object 44776: Pour"), tick());
		given("varbit 13951 2");
		assertEquals(List.of("object 44777: Pick-up"), tick());
	}
}
