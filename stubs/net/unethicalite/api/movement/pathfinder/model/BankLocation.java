// Stand-in for the client's BankLocation: a few of the game's banks.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	FEROX_ENCLAVE_BANK(new WorldArea(3127, 3627, 9, 7, 0)),
	CASTLE_WARS_BANK(new WorldArea(2441, 3082, 4, 4, 0)),
	EDGEVILLE_BANK(new WorldArea(3091, 3488, 8, 12, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	/** The bank whose centre lies nearest the player, or null when none is on the player's plane. */
	public static BankLocation getNearest()
	{
		return Arrays.stream(values())
			.filter(bank -> bank.area.getCenter().distanceTo(Players.getLocal()) != Integer.MAX_VALUE)
			.min(Comparator.comparingInt(bank -> bank.area.getCenter().distanceTo(Players.getLocal())))
			.orElse(null);
	}
}
