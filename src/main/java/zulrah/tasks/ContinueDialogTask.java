/*
 * Presses continue on any open dialog. When the dialog text contains the single marker in
 * `continueTextMarkers`, it first resets the tracked location on the shared `ZulrahTracker`. It
 * reports true when it pressed continue and false when no dialog could be continued. The static
 * block builds the marker through `initStrings`, which needs `init` to have filled `intConstants`
 * first.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pressing continue", priority = Integer.MAX_VALUE - 2, blocking = true)
public class ContinueDialogTask extends Task {

	@Inject
	public ContinueDialogTask(ZulrahTracker tracker) {
		this.tracker = tracker;
	}

	private final ZulrahTracker tracker;

	@Override
	public boolean run() {
		if (Dialog.canContinue()) {
			// The reset happens only for text with the marker; the dialog is continued either way.
			if (Dialog.getText().contains(continueTextMarkers[intConstants[0]]))
				tracker.resetLocation();
			Dialog.continueSpace();
			return intConstants[1] != 0;
		}
		return intConstants[0] != 0;
	}

	private static String[] continueTextMarkers;

	private static int[] intConstants;

	/**
	 * Digests the key and uses the digest as a Blowfish key, in mode `intConstants[2]`, which is 2
	 * (decrypt). It runs the cipher over the Base64-decoded input. On any failure it prints the
	 * stack trace and returns null.
	 */
	private static String decryptString(String str, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digestOfKey = md.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(digestOfKey, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[2], keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void init() {
		// Indices 0 and 1 act as false/true, array index and array size. Index 2 is the cipher
		// mode.
		intConstants = new int[3];
		intConstants[0] = 0;
		intConstants[1] = 1;
		// Cipher.DECRYPT_MODE
		intConstants[2] = 2;
	}

	static {
		init();
		initStrings();
	}

	private static void initStrings() {
		continueTextMarkers = new String[intConstants[1]];
		continueTextMarkers[intConstants[0]] = decryptString("", "");
	}
}
