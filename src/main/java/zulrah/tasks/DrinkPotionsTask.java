package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkPotionsTask extends ZulrahFightTask
{
	private static final String[] strings = {
		xorDecode("", "")
	};

	@Inject
	protected DrinkPotionsTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config)
	{
		super(tracker, client, config);
	}

	// Base64 text XORed with a repeating key
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	@Override
	public boolean execute()
	{
		for (var value : PotionType.values())
		{
			if (value.isActive())
			{
				continue;
			}

			Item potion = Inventory.getFirst(i -> i.getName().startsWith(value.getNamePrefix()));

			if (potion == null)
			{
				continue;
			}

			potion.interact(strings[0]);
			return true;

		}

		return false;
	}
}
