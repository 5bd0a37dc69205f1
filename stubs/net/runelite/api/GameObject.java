// Stand-in for the client's GameObject: a tile object that covers an area.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;

public class GameObject extends TileObject
{
	private final WorldArea area;

	public GameObject(int id, String name, WorldArea area)
	{
		super(id, name, area.toWorldPoint());
		this.area = area;
	}

	public WorldArea getWorldArea()
	{
		return area;
	}
}
