// Stand-in for the client's Worlds: the world list of the stand-in game state; a hop is written to the action log.
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
	private static final Random RANDOM = new Random();

	public static boolean isHopperOpen()
	{
		return Static.getClient().hopperOpen;
	}

	public static World getCurrentWorld()
	{
		return Static.getClient().currentWorld;
	}

	public static World getRandom(Predicate<World> filter)
	{
		List<World> worlds = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
		return worlds.isEmpty() ? null : worlds.get(RANDOM.nextInt(worlds.size()));
	}

	public static void hopTo(World world)
	{
		if (world != null)
		{
			// Only logs; a real hop changes currentWorld.
			Static.getClient().log("hop " + world.getId());
		}
	}
}
