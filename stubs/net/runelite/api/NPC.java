// Stand-in for the client's NPC; an interaction is written to the action log.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	public int id;
	/**
	 * A new NPC reports a ratio of 30 here, while the client gives -1 for an actor whose health
	 * bar is not shown.
	 */
	public int healthRatio = 30;
	public boolean dead;

	public NPC(int id, String name, WorldPoint location)
	{
		super(name, location);
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public boolean isDead()
	{
		return dead;
	}

	/**
	 * Only logs the index here, whereas the client would perform that menu action on the NPC.
	 */
	public void interact(int index)
	{
		Static.getClient().log("npc " + id + " " + index);
	}

	public void interact(String action)
	{
		Static.getClient().log("npc " + id + " " + action);
	}
}
