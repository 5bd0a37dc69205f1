// Stand-in for the client's BankLoadout: a saved inventory, each item id with the count to carry.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Map;

import net.unethicalite.api.items.Inventory;

public class BankLoadout
{
	private final Map<Integer, Integer> items;

	public BankLoadout(Map<Integer, Integer> items)
	{
		this.items = items;
	}

	public Map<Integer, Integer> getItems()
	{
		return items;
	}

	/** True while the inventory holds fewer of an item than the loadout asks for. */
	public boolean needsToBank()
	{
		return items.entrySet().stream().anyMatch(e -> Inventory.getCount(i -> i.getId() == e.getKey()) < e.getValue());
	}
}
