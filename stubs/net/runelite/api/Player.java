// Stand-in for the client's Player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	/**
	 * Nothing in this stub changes the flag on its own, whereas the client's player reports
	 * movement as the game updates it.
	 */
	public boolean moving;

	public Player(String name, WorldPoint location)
	{
		super(name, location);
	}

	public boolean isMoving()
	{
		return moving;
	}

	public boolean isIdle()
	{
		return !moving && animation == -1 && interacting == null;
	}
}
