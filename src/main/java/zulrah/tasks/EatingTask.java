package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import static java.nio.charset.StandardCharsets.UTF_8;

@TaskDesc(name = "Eating", priority = 50)
public class EatingTask extends ZulrahFightTask {

	@Inject
	protected EatingTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config) {
		super(tracker, client, config);
	}

	@Override
	public boolean execute() {
		var item = Inventory.getFirst(i -> {
			String option = decryptDesRaw("", "");
			return i.hasAction(action -> option.equals(action)) && i.getId() != 3144;
		});
		if (item == null)
			item = Inventory.getFirst(i -> {
				String option = xor("", "");
				return i.hasAction(action -> option.equals(action));
			});
		if (item == null)
			return 0 > 1;

		if (Players.getLocal().getAnimation() == 5072) {
			if (Combat.getMissingHealth() > 20) {
				item.interact(xor("", ""));
				return 1 > 0;
			}
			return 0 > 1;
		}

		if (Combat.getCurrentHealth() <= config.eatAtHP()) {
			item.interact(decryptDes("", ""));
			// item 3144 is used right after the first one, unless it was the one just used
			Item other = Inventory.getFirst(3144);
			if (other != null && item.getId() != 3144) {
				other.interact(decryptDes("", ""));
			}

			return 1 > 0;
		}
		return 0 > 1;
	}

	// DES decryption with the first 8 bytes of the hashed key
	private static String decryptDes(String value, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(UTF_8))), UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// decryption with the full hashed key
	private static String decryptDesRaw(String value, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(UTF_8))), UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Base64-decodes the value and XORs it with the repeated key
	private static String xor(String value, String key) {
		value = new String(Base64.getDecoder().decode(value.getBytes(UTF_8)), UTF_8);

		StringBuilder sb = new StringBuilder();

		final char[] keyChars = key.toCharArray();

		for (int i = 0, keyPosition = 0; i < value.length(); i++, keyPosition++) {
			final char c = value.charAt(i);
			sb.append((char) (c ^ keyChars[keyPosition % keyChars.length]));
		}

		return String.valueOf(sb);
	}

}
