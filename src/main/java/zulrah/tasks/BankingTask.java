/*
 * Performs one banking step for the selected loadout. If the loadout no longer needs banking, it
 * closes the bank and reports false. Otherwise it tries to equip the active gear ids, then
 * withdraws the loadout with retries and pauses. The retry count, the pause and the false/true
 * results come from `intConstants2`. The static block fills that array before `initStrings` builds
 * the log message through `decryptString`.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Banking", priority = 10, blocking = true)
public class BankingTask extends AbstractBankingTask {

	@Inject
	protected BankingTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, SquireGearChecker gearChecker) {
		super(zulrah, config, client, gearChecker);
	}

	@Override
	public boolean bankStep() {
		// This is checked first, so a finished loadout closes the bank instead of equipping or
		// withdrawing again.
		if (!getBankLoadout().needsToBank()) {
			Bank.close();
			return intConstants2[0] != 0;
		}

		// When `equipIds` returns true, the step reports true (`intConstants2[1]` is 1) and the
		// withdraw is left for a later run.
		if (gearChecker.equipIds(gearChecker.getActiveGearIds())) {
			return intConstants2[1] != 0;
		}

		// Inside an instanced region nothing is withdrawn and false is returned.
		if (client.isInInstancedRegion()) {
			return intConstants2[0] != 0;
		}

		// Retries up to `intConstants2[2]`, which is 5. A false result logs `logMessages[0]` and
		// returns false.
		if (!BankLoadouts.withdrawWithRetries(getBankLoadout(), intConstants2[2]).booleanValue()) {
			Log.info(logMessages[intConstants2[0]]);
			return intConstants2[0] != 0;
		}

		// Pauses for `intConstants2[3]`, which is 2, before reporting true.
		sleep(intConstants2[3]);

		return intConstants2[1] != 0;
	}

	private static int[] intConstants2;

	/**
	 * Digests the key with the named `MessageDigest` and uses the digest as a Blowfish key. It
	 * then runs the cipher in mode `intConstants2[3]` over the Base64-decoded input. Any exception
	 * is printed and null is returned.
	 */
	private static String decryptString(String str, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digestOfKey = md.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(digestOfKey, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants2[3], keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void init() {
		intConstants2 = new int[4];
		intConstants2[0] = 0;
		intConstants2[1] = 1;
		// withdraw retries
		intConstants2[2] = 5;
		// sleep time, also Cipher.DECRYPT_MODE
		intConstants2[3] = 2;
	}

	static {
		// `init` must run first: `initStrings` sizes its array and `decryptString` picks its
		// cipher mode from `intConstants2`.
		init();
		initStrings();
	}

	private static String[] logMessages;
	private static void initStrings() {
		// There is one message slot, since `intConstants2[1]` is 1.
		logMessages = new String[intConstants2[1]];
		logMessages[intConstants2[0]] = decryptString("", "");
	}
}
