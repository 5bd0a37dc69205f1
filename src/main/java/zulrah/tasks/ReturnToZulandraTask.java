package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Returning to Zul'Andra", priority = 10, blocking = true)
public class ReturnToZulandraTask extends ZulrahAfterKillTask
{
	@Inject
	protected ReturnToZulandraTask(Client client, SquireZulrahConfig config)
	{
		super(client, config);
	}

	private static int[] intConstants15;
	private static String[] decodedStrings2;

	static
	{
		initConstants();
		initStrings();
	}

	private static void initConstants()
	{
		intConstants15 = new int[6];
		intConstants15[0] = "  ".length() & ("  ".length() ^ -" ".length());
		intConstants15[1] = " ".length();
		intConstants15[2] = -(~0x1924 & 0x5b67) & (~0 & 0x6ff7);
		intConstants15[3] = "  ".length();
		intConstants15[4] = "   ".length();
		intConstants15[5] = 151 + 168 - 255 + 108 ^ 48 + 26 - -32 + 58;
	}

	private static void initStrings()
	{
		decodedStrings2 = new String[intConstants15[4]];
		decodedStrings2[intConstants15[0]] = decryptBlowfish("CsosrdOnMe0=", "");
		decodedStrings2[intConstants15[1]] = decryptDes3("", "");
		decodedStrings2[intConstants15[3]] = decryptDes3("", "");
	}

	private static String decryptDes3(String input, String key)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("");
			SecretKeySpec keySpec = new SecretKeySpec(
				Arrays.copyOf(md.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants15[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants15[3], keySpec);
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean performTask()
	{
		if (Inventory.getCount(i -> i.hasAction(decodedStrings2[intConstants15[3]])) < config.multiple()
			|| intConstants15[0] == config.multiple())
		{
			return intConstants15[0] != 0;
		}
		// A missing cure item only matters when the cure mode is neither CURE_SELF nor IGNORE
		boolean noCure = !Inventory.contains(i -> i.getName().startsWith(config.cure().getItemPrefix()))
			&&
			config.cure() != CureMode.CURE_SELF
			&&
			config.cure() != CureMode.IGNORE;
		if (noCure)
		{
			return intConstants15[0] != 0;
		}
		if (Dialog.isViewingOptions())
		{
			Dialog.chooseOption(decodedStrings2[intConstants15[0]]);
			return intConstants15[1] != 0;
		}
		TileObject nearest = TileObjects.getNearest(intConstants15[2]);
		if (nearest == null)
		{
			return intConstants15[0] != 0;
		}
		nearest.interact(decodedStrings2[intConstants15[1]]);
		return intConstants15[1] != 0;
	}

	private static String decryptBlowfish(String input, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");

			SecretKeySpec keySpec = new SecretKeySpec(md.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants15[3], keySpec);
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
