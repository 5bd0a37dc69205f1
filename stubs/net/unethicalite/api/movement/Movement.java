// Stand-in for the client's Movement: a walk, a destination or a run toggle is written to the
// action log; the stand-in game does not move the player.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
	public static void setDestination(int sceneX, int sceneY)
	{
		Static.getClient().log("destination " + sceneX + " " + sceneY);
	}

	/** A click on a tile. */
	public static void walk(WorldPoint point)
	{
		Static.getClient().log("walk " + point);
	}

	/** A walk along a path, however far. */
	public static void walkTo(WorldPoint point)
	{
		Static.getClient().log("walk " + point);
	}

	public static void walkTo(int x, int y, int plane)
	{
		walkTo(new WorldPoint(x, y, plane));
	}

	public static void walkTo(WorldArea area)
	{
		walkTo(area.getCenter());
	}

	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		// Flips at once; in the game it changes after the server answers.
		client.runEnabled = !client.runEnabled;
		client.log("run");
	}
}
