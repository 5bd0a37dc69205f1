// Stand-in for the client's BankLoadouts: withdraws what a loadout misses through the bank.
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class BankLoadouts
{
	/** Tries up to the given count; answers whether the inventory then holds the loadout. */
	public static Boolean withdrawWithRetries(BankLoadout loadout, int tries)
	{
		for (int i = 0; i < tries && loadout.needsToBank(); i++)
		{
			if (!Bank.isOpen() && !Bank.open())
			{
				continue;
			}
			loadout.getItems().forEach((id, count) ->
			{
				int missing = count - Inventory.getCount(item -> item.getId() == id);
				if (missing > 0)
				{
					Bank.withdraw(id, missing, Bank.WithdrawMode.ITEM);
				}
			});
		}
		return !loadout.needsToBank();
	}
}
