package foundry.start;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import lombok.Getter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

// Does the game client's part for the plug-in: builds its injectors, starts it, and plays a scenario on the stand-in.
public class FoundryStart {
	/**
	 * Overlays positioned bottom-left are shifted down 352 of the 512 pixels, leaving 160 for the
	 * panel.
	 */
	private static final int IMAGE_SIZE = 512;
	private static final int PANEL_TOP = 352;

	@Getter
	private final Client client = new Client();
	private final ConfigManager configManager = new ConfigManager();
	@Getter
	private final OverlayManager overlayManager = new OverlayManager();
	@Getter
	private final SquireGiantsFoundry plugin = new SquireGiantsFoundry();
	@Getter
	private final EventBus eventBus;
	@Getter
	private final PluginManager pluginManager;
	private int ticks;

	/**
	 * The handler receives exceptions thrown by event subscribers.
	 */
	public FoundryStart(Consumer<Throwable> exceptionHandler) {
		eventBus = new EventBus(exceptionHandler);
		pluginManager = new PluginManager(eventBus);
		// Set before any injector is built, so the static helpers read this client.
		Static.setClient(client);
		Injector parent = Guice.createInjector(binder -> {
			binder.bind(Client.class).toInstance(client);
			binder.bind(ClientThread.class).toInstance(new ClientThread());
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		// The plugin is its own module in a child injector, on top of the shared client, thread,
		// config and overlay bindings.
		plugin.setInjector(parent.createChildInjector(
				binder -> binder.bind(SquireGiantsFoundry.class).toInstance(plugin), plugin));
	}

	/**
	 * Plays the scenario file named by the single argument. Blank lines and lines starting with #
	 * are skipped, and a failing line is printed while the rest still run.
	 */
	public static void main(String[] args) throws Exception {
		FoundryStart start = new FoundryStart(error -> System.out.println("  handler threw: " + error));
		start.pluginManager.startPlugin(start.plugin);
		List<String> lines = Files.readAllLines(Paths.get(args[0]));
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> line " + (i + 1) + ": " + line);
			try {
				start.run(line);
			} catch (Exception e) {
				System.out.println("  line " + (i + 1) + " threw: " + e);
			}
		}
	}

	// One scenario line: a piece of world state, or an event for the plug-in.
	public void run(String line) throws Exception {
		String[] words = line.split("\\s+");
		// Everything after the first two words, used as the chat text or config value; it is empty
		// with two words or fewer.
		String rest = String.join(" ", Arrays.copyOfRange(words, Math.min(words.length, 2), words.length));
		Player player = client.getLocalPlayer();
		// The first word picks the command, and an unknown one throws.
		switch (words[0]) {
			case "varbit":
				client.getVarbits().put(number(words[1]), number(words[2]));
				break;
			case "player":
				player.setWorldLocation(point(words, 1));
				break;
			case "animation":
				player.setAnimation(number(words[1]));
				break;
			case "moving":
				player.setMoving(Boolean.parseBoolean(words[1]));
				break;
			case "interacting":
				player.setInteracting(NPCs.getNearest(words[1]));
				break;
			case "object":
				client.getTileObjects().add(new TileObject(number(words[1]), point(words, 2)));
				break;
			case "npc":
				client.getNpcs().add(new NPC(words[1], point(words, 2)));
				break;
			case "inventory":
				client.getInventory().put(number(words[1]), number(words[2]));
				break;
			case "equip":
				client.getEquipment().add(number(words[1]));
				break;
			case "unequip":
				client.getEquipment().remove(number(words[1]));
				break;
			case "bank":
				// Any word other than "open" closes the bank.
				client.setBankOpen(words[1].equals("open"));
				break;
			case "production":
				client.setProductionOpen(words[1].equals("open"));
				break;
			case "dialog":
				// Keeps the whole text after the first space; a bare "dialog" sets it to null.
				client.setDialogText(words.length > 1 ? line.substring(line.indexOf(' ') + 1) : null);
				break;
			case "widget":
				widget(words);
				break;
			case "child":
				child(words);
				break;
			case "tick":
				tick(number(words[1]));
				break;
			case "chat":
				// words[1] must name a ChatMessageType constant, or valueOf throws.
				eventBus.post(new ChatMessage(ChatMessageType.valueOf(words[1]), rest));
				break;
			case "config":
				// The value is stored before the change is posted, so listeners that read the
				// config see the new value.
				configManager.setConfiguration(SquireGiantsConfig.GROUP, words[1], rest);
				eventBus.post(new ConfigChanged(SquireGiantsConfig.GROUP, words[1], rest));
				break;
			case "stop":
				pluginManager.stopPlugin(plugin);
				break;
			case "paint":
				paint(new File(words[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown scenario line: " + line);
		}
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			// The counter runs on across tick lines, so tick numbers are scenario-wide.
			System.out.println("tick " + ++ticks);
			eventBus.post(new GameTick());
		}
	}

	// widget GROUP CHILD WIDTH [hidden]
	private void widget(String[] words) {
		Widget widget = client.addWidget(number(words[1]), number(words[2]));
		widget.setWidth(number(words[3]));
		// Visible unless the fifth word is "hidden".
		widget.setVisible(words.length < 5 || !words[4].equals("hidden"));
	}

	// child GROUP CHILD INDEX X WIDTH COLOUR [TEXT]: the widget's children grow to reach INDEX
	private void child(String[] words) {
		Widget parent = client.getWidget(number(words[1]), number(words[2]));
		int index = number(words[3]);
		Widget[] children = parent.getChildren();
		// Children grow to INDEX+1, and new widgets fill the gap while existing ones are kept.
		if (children.length <= index) {
			children = Arrays.copyOf(children, index + 1);
			for (int i = parent.getChildren().length; i < children.length; i++) {
				children[i] = new Widget(parent.getId());
			}
			parent.setChildren(children);
		}
		Widget child = children[index];
		child.setRelativeX(number(words[4]));
		child.setWidth(number(words[5]));
		// The colour is parsed as hex, for example ff9040.
		child.setTextColor(Integer.parseInt(words[6], 16));
		// The text joins the words from the eighth on, and is null without them.
		child.setText(words.length > 7 ? String.join(" ", Arrays.copyOfRange(words, 7, words.length)) : null);
	}

	public void paint(File file) throws Exception {
		BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_ARGB);
		for (Overlay overlay : overlayManager.getOverlays()) {
			Graphics2D graphics = image.createGraphics();
			if (overlay.getPosition() == OverlayPosition.BOTTOM_LEFT) {
				graphics.translate(0, PANEL_TOP);
			}
			try {
				overlay.render(graphics);
			} catch (RuntimeException e) {
				System.out.println("  " + overlay.getClass().getSimpleName() + " threw: " + e);
			} finally {
				// Each overlay gets its own graphics, so one overlay's translate does not carry
				// over to the next.
				graphics.dispose();
			}
		}
		ImageIO.write(image, "png", file);
	}

	private static WorldPoint point(String[] words, int from) {
		return new WorldPoint(number(words[from]), number(words[from + 1]), number(words[from + 2]));
	}

	/**
	 * A non-numeric word throws NumberFormatException, which main reports for its line.
	 */
	private static int number(String word) {
		return Integer.parseInt(word);
	}
}
