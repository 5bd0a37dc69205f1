// Stand-in for the client's Bank: opens near a bank, closes, and moves withdrawn items into the inventory.
package net.unethicalite.api.items;

import java.util.Iterator;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	/** Opens the bank when the player stands in a bank; answers whether it is open. */
	public static boolean open()
	{
		BankLocation nearest = BankLocation.getNearest();
		if (nearest == null || !nearest.getArea().contains2D(Players.getLocal().getWorldLocation()))
		{
			return false;
		}
		Static.getClient().bankOpen = true;
		Static.getClient().log("bank open");
		return true;
	}

	public static void close()
	{
		Static.getClient().bankOpen = false;
		Static.getClient().log("bank close");
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		client.log("withdraw " + id + " " + amount);
		if (!client.bankOpen)
		{
			return;
		}
		// Moves at once; in the game withdrawn items arrive on a later tick.
		for (Iterator<Item> it = client.bank.iterator(); it.hasNext() && amount > 0; )
		{
			Item item = it.next();
			if (item.getId() == id)
			{
				it.remove();
				client.inventory.add(item);
				amount--;
			}
		}
	}
}
