package foundry.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;

import org.junit.Test;

public class PluginTest extends FoundryTest {
	@Test
	public void startAddsBothOverlaysAndFillsTheSetupFromTheConfig() {
		assertEquals(2, start.getOverlayManager().getOverlays().size());
		// The default setup holds 14 of each default bar, keyed by item id.
		assertEquals(Map.of(2359, 14, 2361, 14), start.getPlugin().getSetup().getItems());
	}

	@Test
	public void configChangeRebuildsTheSetup() throws Exception {
		// Changing one key keeps the others: the secondary bar stays while its amount changes.
		given("config primaryBar IRON", "config secondaryBarAmount 5");
		assertEquals(Map.of(2351, 14, 2361, 5), start.getPlugin().getSetup().getItems());
	}

	@Test
	public void stoppingRemovesTheOverlaysAndEndsTheTicks() throws Exception {
		given("stop");
		assertTrue(start.getOverlayManager().getOverlays().isEmpty());
		// After stopping, a tick yields no action, not even the commission request.
		assertEquals(List.of(), tick());
	}

	@Test
	public void forceStopEndsTheTicks() {
		start.getPlugin().forceStop();
		assertTrue(start.getOverlayManager().getOverlays().isEmpty());
		assertEquals(List.of(), tick());
	}

	@Test
	public void chatMessageOfAnotherTypeIsIgnored() {
		start.getEventBus().post(new ChatMessage(ChatMessageType.PUBLICCHAT, "anything"));
		// A public chat message changes nothing, so the first tick still asks for a commission.
		assertEquals(List.of("npc Kovac: Commission"), tick());
	}

	@Test
	public void startRunsTheShippedScenarioTickByTick() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output and restores it in finally, even if the run throws.
		System.setOut(new PrintStream(printed, true));
		try {
			FoundryStart.main(new String[]{"start/round.txt"});
		} finally {
			System.setOut(out);
		}
		// The scenario file's first and twenty-seventh ticks must print these actions.
		assertTrue(printed.toString().contains("tick 1\nnpc Kovac: Commission\n"));
		assertTrue(printed.toString().contains("tick 27\nobject 44777: Pick-up\n"));
	}
}
