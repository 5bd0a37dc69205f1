// Stand-in for the client's Actor: a player or NPC in the stand-in game state.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor
{
	public String name;
	public WorldPoint location;
	public int animation = -1;
	public int orientation;
	public Actor interacting;

	protected Actor(String name, WorldPoint location)
	{
		this.name = name;
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	/**
	 * Gives the centre of the actor's tile, computed from location, whereas in the client an
	 * actor's local position moves smoothly between tiles.
	 */
	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), location);
	}

	public int getAnimation()
	{
		return animation;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public Actor getInteracting()
	{
		return interacting;
	}
}
