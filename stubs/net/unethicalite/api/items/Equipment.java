// Stand-in for the client's Equipment: reads the worn items of the stand-in game state.
package net.unethicalite.api.items;

import java.util.stream.IntStream;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().equipment.get(slot);
	}

	public static Item getFirst(int... ids)
	{
		return Static.getClient().equipment.values().stream()
			.filter(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()))
			.findFirst().orElse(null);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}
}
