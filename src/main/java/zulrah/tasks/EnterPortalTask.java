/*
 * Enters the portal near the bank. When the plugin is not active and the player is in a configured
 * bank region, it finds the nearest object with id `intConstants3[2]` and interacts with it using
 * the single action in `interactActions`, then reports true. It overrides `run`, so the inherited
 * banking logic does not apply, and `bankStep` always returns false. If no portal is found, or the
 * loadout still needs banking, it returns false. `xorDecode` produces the action string in the
 * static block after `initConstants`.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering portal", priority = 1000, blocking = true)
public class EnterPortalTask extends AbstractBankingTask {

	@Inject
	protected EnterPortalTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, SquireGearChecker gearChecker) {
		super(zulrah, config, client, gearChecker);
	}

	@Override
	public boolean bankStep() {
		return intConstants3[0] != 0;
	}

	@Override
	public boolean run() {
		// Acts only while the active flag, set by the banking check, is false.
		if (!zulrah.isActive() && matchesBankLocation()) {
			TileObject portal = TileObjects.getNearest(intConstants3[2]);
			if (isNull(portal))
				return intConstants3[0] != 0;
			// A loadout that still needs banking leaves the portal alone and returns false.
			if (getBankLoadout().needsToBank())
				return intConstants3[0] != 0;
			portal.interact(interactActions[intConstants3[0]]);
			return intConstants3[1] != 0;
		}
        return intConstants3[0] != 0;
    }

	private static boolean isLessThan(int val1, int val2) {
		return val1 < val2;
	}

	private static int[] intConstants3;

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	/**
	 * Base64-decodes `s`, then XORs each char with the key char at `keyIndex` modulo the key
	 * length, cycling the key. With a 3-char key, chars 0, 1 and 2 use key chars 0, 1 and 2, and
	 * char 3 uses key char 0 again.
	 */
	private static String xorDecode(String s, String key) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyArray = key.toCharArray();
		int keyIndex = intConstants3[0];
		char[] chars = s.toCharArray();
		for (int i = intConstants3[0]; isLessThan(i, chars.length); i++) {
			decoded.append((char) (chars[i] ^ keyArray[keyIndex % keyArray.length]));
			keyIndex++;
		}

		return String.valueOf(decoded);
	}

	private static void initConstants() {
		intConstants3 = new int[3];
		intConstants3[0] = 0;
		intConstants3[1] = 1;
		// portal object id
		intConstants3[2] = 26645;
	}

	static {
		// `initConstants` must run first, because `initStrings` and `xorDecode` read
		// `intConstants3`.
		initConstants();
		initStrings();
	}

	private static String[] interactActions;

	private static void initStrings() {
		interactActions = new String[intConstants3[1]];
		interactActions[intConstants3[0]] = xorDecode("", "");
	}


}
