// Stand-in for the client's TileItems: the items on the ground.
package net.unethicalite.api.entities;

import java.util.List;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static List<TileItem> getAll()
	{
		return Static.getClient().groundItems;
	}
}
