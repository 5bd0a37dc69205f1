/*
 * Draws a top-left panel each frame showing elapsed run time, the current task, two plugin flags
 * and the kill count with an hourly rate, plus health and phase rows while the tracker holds an
 * NPC. Row labels and the kill-line format come from a static string table, filled once at class
 * load by the decrypt helpers and indexed through a small integer table. The integer table must be
 * filled first, because the string table's size, its slot indices and the helpers' key length and
 * cipher mode all come from it. perHour and render both measure time from the plugin's start
 * instant.
 */
package gg.normetro.zulrah.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import zulrah.tasks.ZulrahTracker;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.util.Text;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

@Singleton
public class ZulrahInfoBox extends OverlayPanel {

	/**
	 * Label and format strings, read by render only through indices taken from constants.
	 */
	private static String[] texts;
	/**
	 * Fourteen integers used as panel sizes, string-table indices, the string-table length, a key
	 * length and a cipher mode.
	 */
	private static int[] constants;

	static {
		// Must stay before initTexts, which reads constants for the table size, every slot index
		// and the helpers' arguments.
		ZulrahInfoBox.initConstants();
		ZulrahInfoBox.initTexts();
	}

	private final ZulrahTracker tracker;
	private final SquireZulrah plugin;

	@Inject
	public ZulrahInfoBox(SquireZulrah plugin, ZulrahTracker tracker) {
		this.plugin = plugin;
		this.tracker = tracker;

		setPosition(OverlayPosition.TOP_LEFT);
		setPriority(OverlayPriority.LOW);
	}

	/**
	 * A zero elapsed time returns 0 instead of dividing by zero. For example, 6 kills over 30
	 * minutes gives 6 * 3,600,000 / 1,800,000 = 12. The result is truncated to int before being
	 * widened to long.
	 */
	public long perHour(int count) {
		Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
		if (!duration.isZero()) {
			return (int) ((double) count * Duration.ofHours(1L).toMillis() / duration.toMillis());
		}
		return 0L;
	}

	@Override
	public Dimension render(Graphics2D graphics) {

		// Returning null draws nothing this frame.
		if (this.plugin.isPaintDisabled()) {
			return null;
		}

		// Sets a 10-pixel value for all four border fields and a preferred size of 258 by 0.
		this.panelComponent.setBorder(new Rectangle(ZulrahInfoBox.constants[0], ZulrahInfoBox.constants[0],
				ZulrahInfoBox.constants[0], ZulrahInfoBox.constants[0]));
		this.panelComponent.setPreferredSize(
				new Dimension(ZulrahInfoBox.constants[1], ZulrahInfoBox.constants[2]));
		final String title = ZulrahInfoBox.texts[ZulrahInfoBox.constants[2]];
		this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(title).build());
		// Rows are added anew on every call, relying on OverlayPanel.render to draw them and then
		// clear the list.
		this.panelComponent.getChildren()
				.add(LineComponent.builder().left(ZulrahInfoBox.texts[ZulrahInfoBox.constants[3]])
						.right(ZulrahInfoBox.texts[ZulrahInfoBox.constants[4]]).build());
		Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
		this.panelComponent.getChildren().add(LineComponent.builder()
				.left(ZulrahInfoBox.texts[ZulrahInfoBox.constants[5]]).right(Time.format(duration)).build());
		this.panelComponent.getChildren()
				.add(LineComponent.builder().left(ZulrahInfoBox.texts[ZulrahInfoBox.constants[6]])
						.right(this.plugin.getManager().getCurrentTask()).build());
		this.panelComponent.getChildren()
				.add(LineComponent.builder().left(ZulrahInfoBox.texts[ZulrahInfoBox.constants[7]])
						.right(String.valueOf(this.plugin.isActive())).build());
		this.panelComponent.getChildren()
				.add(LineComponent.builder().left(ZulrahInfoBox.texts[ZulrahInfoBox.constants[8]])
						.right(String.valueOf(this.plugin.isLootPending())).build());
		int killsPerHour = (int) this.perHour(this.tracker.getKillCount());
		this.panelComponent.getChildren()
				.add(LineComponent.builder().left(ZulrahInfoBox.texts[ZulrahInfoBox.constants[9]])
						.right(String.format(ZulrahInfoBox.texts[ZulrahInfoBox.constants[10]],
								this.tracker.getKillCount(), killsPerHour))
						.build());
		NPC npc = this.tracker.getNpc();
		// The health, phase and attack-style rows appear only while the tracker reports an NPC.
		if (ZulrahInfoBox.isNotNull(npc)) {
			this.panelComponent.getChildren()
					.add(LineComponent.builder().left(ZulrahInfoBox.texts[ZulrahInfoBox.constants[11]])
							.right(String.valueOf((int) (npc.getHealthRatio() * 4.25))).build());
			this.panelComponent.getChildren()
					.add(LineComponent.builder().left(ZulrahInfoBox.texts[ZulrahInfoBox.constants[0]])
							.right(Text.titleCase(this.tracker.getPhase().getData())).build());
			this.panelComponent.getChildren()
					.add(LineComponent.builder().left(ZulrahInfoBox.texts[ZulrahInfoBox.constants[12]])
							.right(Text.titleCase(this.tracker.getPhase().getData().getAttackStyle())).build());
		}
		return super.render(graphics);
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isLess(int n, int limit) {
		return n < limit;
	}

	/**
	 * Slots 2 through 11 hold the values 0 through 9, slot 12 holds 11 and slot 13 holds 12, which
	 * sets the length of the string table.
	 */
	private static void initConstants() {
		ZulrahInfoBox.constants = new int[14];
		ZulrahInfoBox.constants[0] = 10;
		ZulrahInfoBox.constants[1] = 258;
		ZulrahInfoBox.constants[2] = 0;
		ZulrahInfoBox.constants[3] = 1;
		ZulrahInfoBox.constants[4] = 2;
		ZulrahInfoBox.constants[5] = 3;
		ZulrahInfoBox.constants[6] = 4;
		ZulrahInfoBox.constants[7] = 5;
		ZulrahInfoBox.constants[8] = 6;
		ZulrahInfoBox.constants[9] = 7;
		ZulrahInfoBox.constants[10] = 8;
		ZulrahInfoBox.constants[11] = 9;
		ZulrahInfoBox.constants[12] = 11;
		ZulrahInfoBox.constants[13] = 12;
	}

	private static void initTexts() {
		// Fills slots 0 through 11. A helper that fails leaves null in its slot.
		ZulrahInfoBox.texts = new String[ZulrahInfoBox.constants[13]];
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[2]] = desDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[3]] = desDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[4]] = xorDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[5]] = cipherDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[6]] = desDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[7]] = xorDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[8]] = xorDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[9]] = desDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[10]] = cipherDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[11]] = desDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[0]] = desDecrypt("", "");
		ZulrahInfoBox.texts[ZulrahInfoBox.constants[12]] = xorDecrypt("", "");
	}

	/**
	 * Hashes the passphrase and uses the digest as the key, Base64-decodes the input, then
	 * decrypts it with mode value 2, which is Cipher.DECRYPT_MODE. Any exception is printed and
	 * null is returned.
	 */
	private static String cipherDecrypt(String ciphertext, final String passphrase) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(ZulrahInfoBox.constants[4], secretKeySpec);
			final byte[] decode = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
			final byte[] doFinal = cipher.doFinal(decode);
			ciphertext = new String(doFinal, StandardCharsets.UTF_8);
			return ciphertext;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Base64-decodes the input to a UTF-8 string, then XORs each character with the key character
	 * at the running index modulo the key length. With a three-character key, the fifth input
	 * character (index 4) uses key character 1.
	 */
	private static String xorDecrypt(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = ZulrahInfoBox.constants[2];
		final char[] array = s.toCharArray();
		final int length = array.length;
		int i = ZulrahInfoBox.constants[2];
		while (ZulrahInfoBox.isLess(i, length)) {
			final char c = array[i];
			sb.append((char) (c ^ charArray[n % charArray.length]));
			"".length();
			++n;
			++i;
			"".length();
			if ((4 ^ 0) < 0) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	/**
	 * Cuts or zero-pads the key digest to 8 bytes with Arrays.copyOf, the key length DES takes. It
	 * then decrypts the Base64-decoded data. Any exception is printed and null is returned.
	 */
	private static String desDecrypt(String data, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					ZulrahInfoBox.constants[10]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(ZulrahInfoBox.constants[4], secretKeySpec);
			data = new String(
					instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
			return data;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

}
