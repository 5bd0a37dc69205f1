// Stand-in for the client's WorldPoint: a tile of the game world, and its copies in an instance.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.Value;
import net.runelite.api.Actor;
import net.runelite.api.Client;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	public int getRegionID()
	{
		return (x >> 6) << 8 | (y >> 6);
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	/** Tiles between the two, diagonals counting one; a tile on another plane is out of reach. */
	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}

	public int distanceTo2D(WorldPoint other)
	{
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	/** The copies of a template tile in the current instance; outside one, the tile itself. */
	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint template)
	{
		if (!client.isInInstancedRegion())
		{
			return List.of(template);
		}
		List<WorldPoint> copies = new ArrayList<>();
		for (int[] copy : client.instanceCopies)
		{
			copies.add(new WorldPoint(template.x + copy[0], template.y + copy[1], template.plane));
		}
		return copies;
	}

	/** The template tile of a scene tile; outside an instance, the tile itself. */
	public static WorldPoint fromLocalInstance(Client client, LocalPoint local)
	{
		WorldPoint point = new WorldPoint(client.baseX + local.getSceneX(), client.baseY + local.getSceneY(), client.getPlane());
		if (!client.isInInstancedRegion() || client.instanceCopies.isEmpty())
		{
			return point;
		}
		// Every tile maps back by the first copy's offset here, unlike the client, which looks up
		// each tile's template chunk.
		int[] copy = client.instanceCopies.get(0);
		return new WorldPoint(point.x - copy[0], point.y - copy[1], point.plane);
	}
}
