package gg.normetro.giantsfoundry.overlay;

import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import foundry.tasks.FoundryContext;
import foundry.tasks.FoundrySlot;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Point;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class GiantsOverlay extends OverlayPanel {
    private final SquireGiantsFoundry foundry;
    private final FoundryContext context;
    private static String[] stringPool;
    private static int[] intPool;
    static {
        initIntPool();
        initStringPool();
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (isNonZero(foundry.isPaintDisabled() ? 1 : 0))
            return null;

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(stringPool[intPool[0]])
                .build());

        Duration duration = Duration.between(foundry.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringPool[intPool[1]])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringPool[intPool[2]])
                .right(String.valueOf(isNull(context.getCurrentStep()) ? stringPool[intPool[3]] : context.getCurrentStep()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringPool[intPool[4]])
                .right(String.valueOf(foundry.getManager().getCurrentTask()))
                .build());

        // -1 means there is nothing in progress to show details for
        if (notEqual(context.getCurrentIndex(), -" ".length())) {
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(stringPool[intPool[6]])
                    .right(String.valueOf(context.getCurrentIndex()))
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(stringPool[intPool[7]])
                    .right(isNonZero(context.isTemperatureInRange() ? 1 : 0) ? stringPool[intPool[8]] : stringPool[intPool[9]])
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(stringPool[intPool[10]])
                    .right(String.valueOf(context.getProgress()))
                    .build());

            Map<FoundrySlot, Point> points = context.getSlotPoints();
            for (FoundrySlot slot : FoundrySlot.values()) {

                panelComponent.getChildren().add(LineComponent.builder()
                        .left(String.format(stringPool[intPool[11]], slot))
                        .right(String.format(stringPool[intPool[12]], points.get(slot).getX(), points.get(slot).getY()))
                        .build());
            }
        }

        panelComponent.setPreferredSize(new Dimension(intPool[13] + intPool[14], intPool[0]));

        return super.render(graphics);
    }

    @Inject
    public GiantsOverlay(SquireGiantsFoundry foundry, FoundryContext context) {
        this.foundry = foundry;
        this.context = context;
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Index and size constants used throughout the class
    private static void initIntPool() {
        intPool = new int[15 + 1];
        intPool[0] = 0;
        intPool[1] = " ".length();
        intPool[2] = "  ".length();
        intPool[3] = "   ".length();
        intPool[4] = 4;
        intPool[5] = -" ".length();
        intPool[6] = 5;
        intPool[7] = 6;
        intPool[8] = 7;
        intPool[9] = (11 ^ 3);
        intPool[10] = 9;
        intPool[11] = 10;
        intPool[12] = 11;
        intPool[13] = 258;
        intPool[14] = 20;
        intPool[15] = 12;
    }

    // Decrypts the encoded string table
    private static void initStringPool() {
        stringPool = new String[intPool[15]];
        stringPool[intPool[0]] = decryptBlowfish("", "");
        stringPool[intPool[1]] = decryptDes("", "");
        stringPool[intPool[2]] = decryptBlowfish("", "");
        stringPool[intPool[3]] = xorDecode("", "");
        stringPool[intPool[4]] = xorDecode("", "");
        stringPool[intPool[6]] = decryptBlowfish("", "");
        stringPool[intPool[7]] = decryptDes("", "");
        stringPool[intPool[8]] = decryptDes("", "");
        stringPool[intPool[9]] = xorDecode("", "");
        stringPool[intPool[10]] = decryptBlowfish("", "");
        stringPool[intPool[11]] = decryptBlowfish("", "");
        stringPool[intPool[12]] = decryptBlowfish("", "");
    }

    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intPool[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intPool[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = intPool[0];
        while (isLessThan(n3, n2)) {
            char c = cArray2[n3];
            String string3 = String.valueOf((char) (c ^ cArray[n % cArray.length]));
            "".length();
            sb.append(string3);
            ++n;
            ++n3;
            "".length();
            if (" ".length() != -" ".length()) continue;
            return null;
        }
        return String.valueOf(sb);
    }

    private static String decryptBlowfish(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
