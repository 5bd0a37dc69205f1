// Stand-in for the client's TileObjects: finds objects of the stand-in game state, nearest to the player first.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static List<TileObject> getAll()
	{
		return Static.getClient().objects;
	}

	public static TileObject getNearest(int id)
	{
		return getNearest(object -> object.getId() == id);
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getAll().stream().filter(filter)
			.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(Players.getLocal())))
			.orElse(null);
	}
}
