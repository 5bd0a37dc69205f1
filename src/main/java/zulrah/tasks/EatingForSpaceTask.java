package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

import static java.nio.charset.StandardCharsets.UTF_8;

@TaskDesc(name = "Eating for space", priority = Integer.MAX_VALUE, register = true)
public class EatingForSpaceTask extends ZulrahFightTask {

	// set by a matching game message, cleared on the next run
	private boolean triggered = 0 > 1;

	@Inject
	protected EatingForSpaceTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config) {
		super(tracker, client, config);
	}

	@Override
	public boolean execute() {
		if (! triggered)
			return 0 > 1;
		Item item = Inventory.getFirst(e -> {
			String option = xor("", "");
			return e.hasAction(action -> option.equals(action));
		});
		triggered = 0 > 1;
		if (item == null)
			return 0 > 1;
		item.interact(decryptDes("", ""));
		return 1 > 0;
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

	@Subscribe
	public void onChatMessage(ChatMessage chatMessage) {
		if (chatMessage.getType() != ChatMessageType.GAMEMESSAGE)
			return;

		if (! chatMessage.getMessage().contains(decryptDes("", "")))
			return;

		triggered = 1 > 0;
	}

}
