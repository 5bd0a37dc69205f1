// Stand-in for the client's TileItem, an item on the ground; an interaction is written to the action log.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem
{
	private final int id;
	private final WorldPoint location;

	public TileItem(int id, WorldPoint location)
	{
		this.id = id;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public void interact(String action)
	{
		Static.getClient().log("ground " + id + " " + action);
	}
}
