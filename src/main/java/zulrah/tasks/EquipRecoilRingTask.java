/*
 * Keeps the item with id `intConstants[0]` (2550) in the ring slot. If that item is already
 * equipped, or none is in the inventory, `run` returns false. Otherwise it interacts with the
 * first inventory copy using `interactActions[0]` and returns true. `intConstants` supplies the
 * indices, the booleans, the array size and the cipher mode, so `init` must fill it before
 * `initStrings` builds the action string.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping recoil ring", priority = Integer.MAX_VALUE - 1, blocking = true)
public class EquipRecoilRingTask extends Task {
	@Override
	public boolean run() {
		Item equippedRing = Equipment.fromSlot(EquipmentInventorySlot.RING);
		// Already wearing the ring: false, and no action is taken.
		if (isNotNull(equippedRing) && intEquals(equippedRing.getId(), intConstants[0])) {
			return intConstants[1] != 0;
		}

		// Reached when the slot is empty or holds a different item. Only the first matching
		// inventory item is used.
		Item ring = Inventory.getFirst(intConstants[0]);
		if (isNull(ring)) {
			return intConstants[1] != 0;
		}

		// `intConstants[1]` is 0, so this uses the only action string. Returning on
		// `intConstants[2]`, which is 1, reports true.
		ring.interact(interactActions[intConstants[1]]);
		return intConstants[2] != 0;
	}

	private static int[] intConstants;
	private static String[] interactActions;

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

	private static boolean intEquals(int a, int b) {
		return a == b;
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	/**
	 * The key's digest becomes the Blowfish key, and mode `intConstants[3]` is 2. On failure the
	 * stack trace is printed and null is returned.
	 */
	private static String decryptString(String str, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digestOfKey = md.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(digestOfKey, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[3], keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void init() {
		intConstants = new int[4];
		// ring of recoil item id
		intConstants[0] = 2550;
		intConstants[1] = 0;
		intConstants[2] = 1;
		// Cipher.DECRYPT_MODE
		intConstants[3] = 2;
	}

	static {
		init();
		initStrings();
	}

	private static void initStrings() {
		// Array length `intConstants[2]` is 1, and the slot used is `intConstants[1]`, which is 0.
		interactActions = new String[intConstants[2]];
		interactActions[intConstants[1]] = decryptString("", "");
	}

}
