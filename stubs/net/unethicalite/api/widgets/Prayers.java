// Stand-in for the client's Prayers: prayers of the stand-in game state; a toggle flips one and is
// written to the action log.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().prayers.contains(prayer);
	}

	public static boolean anyActive()
	{
		return !Static.getClient().prayers.isEmpty();
	}

	public static void toggle(Prayer prayer)
	{
		// Immediate; the client's waits on the server.
		if (!Static.getClient().prayers.remove(prayer))
		{
			Static.getClient().prayers.add(prayer);
		}
		Static.getClient().log("prayer " + prayer);
	}

	public static void disableAll()
	{
		Static.getClient().prayers.clear();
		Static.getClient().log("prayers off");
	}
}
