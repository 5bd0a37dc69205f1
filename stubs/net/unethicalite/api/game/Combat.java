// Stand-in for the client's Combat: health, special attack, venom and poison of the stand-in game state.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Static.getClient().currentHealth;
	}

	public static int getMissingHealth()
	{
		return Static.getClient().maxHealth - Static.getClient().currentHealth;
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		// Flips at once; in the game it changes after the server answers.
		client.specEnabled = !client.specEnabled;
		client.log("special");
	}

	public static boolean isVenomed()
	{
		return Static.getClient().venomed;
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().poisoned;
	}

	/**
	 * Drinks the first potion carried. The stand-in game keeps no potion boosts, so the boost
	 * threshold is not read.
	 */
	public static boolean drinkBoostingPotion(int threshold)
	{
		Item potion = Inventory.getFirst(item -> item.hasAction("Drink"));
		if (potion == null)
		{
			return false;
		}
		potion.interact("Drink");
		return true;
	}
}
