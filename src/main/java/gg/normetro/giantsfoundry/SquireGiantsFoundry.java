package gg.normetro.giantsfoundry;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.giantsfoundry.overlay.GiantsOverlay;

import foundry.tasks.FoundryTileOverlay;
import foundry.tasks.SwordHandInTask;
import foundry.tasks.HammeringSwordTask;
import foundry.tasks.PolishingSwordTask;
import foundry.tasks.ControlTemperatureTask;
import foundry.tasks.GrindSwordTask;
import foundry.tasks.FillCrucibleTask;
import foundry.tasks.BankBarsTask;
import foundry.tasks.GetCommissionTask;
import foundry.tasks.MakeMouldTask;
import foundry.tasks.OpenBankTask;
import foundry.tasks.PickUpSwordTask;
import foundry.tasks.PourCrucibleTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
	name = "Squire Giants Foundry",
	enabledByDefault = false,
	tags = {"giant", "foundry", "smithing"}
)
public class SquireGiantsFoundry extends SquirePlugin {

	@Inject
	private SquireGiantsConfig config;
	private static int[] intPool;
	private static String[] stringPool;

	static {
		initIntPool();
		initStringPool();
	}

	@Inject
	private GiantsOverlay overlay;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private FoundryTileOverlay helperOverlay;
	
	@Getter
	@Setter
	private InventorySetup setup = new InventorySetup();

	@Subscribe
	public void onConfigChanged(ConfigChanged event) {
		setSetup(new InventorySetup());
		updateBars();
	}
	
	@Subscribe
	public void onChatMessage(ChatMessage event) {

		if (notSame(event.getType(), ChatMessageType.GAMEMESSAGE))
			return;

		if (isNonZero(event.getMessage().contains(stringPool[intPool[1]]) ? 1 : 0)) {
			Log.info(stringPool[intPool[2]]);
			forceStop();
		}
	}

	@Override
	protected void onStart() {
		overlayManager.add(overlay);
		overlayManager.add(helperOverlay);
		updateBars();
	}

	@Provides
	SquireGiantsConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireGiantsConfig.class);
	}

	@Override
	protected void onStop() {
		overlayManager.remove(overlay);
		overlayManager.remove(helperOverlay);
	}

	@Override
	protected Class<?>[] tasks() {
		return new Class[]{
				ControlTemperatureTask.class,
				SwordHandInTask.class,
				HammeringSwordTask.class,
				PolishingSwordTask.class,
				GrindSwordTask.class,
				GetCommissionTask.class,
				MakeMouldTask.class,
				FillCrucibleTask.class,
				BankBarsTask.class,
				PickUpSwordTask.class,
				PourCrucibleTask.class,
				OpenBankTask.class
		};
	}

	private void updateBars() {
		if (isNull(getSetup()))
			setSetup(new InventorySetup());

		getSetup().add(config.primaryBar().getItemId(), config.primaryBarAmount());
		getSetup().add(config.secondaryBar().getItemId(), config.secondaryBarAmount());
	}

	// Index constants used throughout the class
	private static void initIntPool() {
		intPool = new int[13];
		intPool[0] = 12;
		intPool[1] = "".length();
		intPool[2] = " ".length();
		intPool[3] = "  ".length();
		intPool[4] = "   ".length();
		intPool[5] = 4;
		intPool[6] = 5;
		intPool[7] = 6;
		intPool[8] = 7;
		intPool[9] = 8;
		intPool[10] = 9;
		intPool[11] = 10;
		intPool[12] = 11;
	}

	// Decrypts the encoded string table
	private static void initStringPool() {
		stringPool = new String[intPool[3]];
		stringPool[intPool[1]] = decryptBlowfish("", "");
		stringPool[intPool[2]] = decryptDes("", "");
	}
	
	private static String decryptDes(String data, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(
					StandardCharsets.UTF_8)), intPool[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptBlowfish(String data, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(
					Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	private static boolean notSame(Object object, Object object2) {
		return object != object2;
	}
}
