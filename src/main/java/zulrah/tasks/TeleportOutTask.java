package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting out", priority = 1)
public class TeleportOutTask extends ZulrahAfterKillTask {
	@Inject
	protected TeleportOutTask(Client client, SquireZulrahConfig config) {
		super(client, config);
	}

	private static String[] decodedStrings3;
	private static int[] intConstants16;

	static {
		initConstants();
		initStrings();
	}

	private static void initConstants() {
		intConstants16 = new int[2];
		intConstants16[0] = (0x2b ^ 0x66) & ~(0xe7 ^ 0xaa);
		intConstants16[1] = "\u0001".length();
	}

	private static void initStrings() {
		decodedStrings3 = new String[intConstants16[1]];
		decodedStrings3[intConstants16[0]] = decryptXor("", "");
	}

	private static String decryptXor(String strToDecrypt, String secret) {
		strToDecrypt = new String(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder outBuilder = new StringBuilder();
		char[] secretChars = secret.toCharArray();
		int secretChar = intConstants16[0];
		char[] strChars = strToDecrypt.toCharArray();
		int length = strChars.length;

		for (int index = intConstants16[0]; index < length; ++index) {
			char strChar = strChars[index];
			outBuilder.append((char) (strChar ^ secretChars[secretChar % secretChars.length]));
			++secretChar;
		}

		return String.valueOf(outBuilder);
	}

	@Override
	public boolean performTask() {
		if (!zulrah.isLootPending()) {
			return intConstants16[0] != 0;
		} else {
			int outItems = Inventory.getCount(i -> i.hasAction(decodedStrings3[intConstants16[0]]));
			boolean needCure = intConstants16[0] != (Inventory.contains(i -> i.getName().startsWith(config.cure().getItemPrefix())) ? intConstants16[0] : intConstants16[1]) && config.cure() != CureMode.IGNORE;
			if (outItems < config.multiple() || intConstants16[0] == config.multiple() || (intConstants16[0] != (needCure ? intConstants16[1] : intConstants16[0]))) {
				zulrah.setActive(intConstants16[1] != 0);
				TeleportItem item = config.bankTeleportItem();
				Item tablet = Inventory.getFirst(i -> i.getName().startsWith(item.getItemPrefix()));
				if (tablet != null) {
					item.getUseAction().accept(tablet);
					return intConstants16[1] != 0;
				} else {
					return config.bankLocation().getTravelAction().getAsBoolean();
				}
			} else {
				return intConstants16[0] != 0;
			}
		}
	}
}
