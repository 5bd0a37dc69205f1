// Stand-in for the client's ScenePoint: a tile given by its place in the loaded scene.
package net.unethicalite.api.coords;

import lombok.Value;
import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class ScenePoint
{
	int x;
	int y;

	public static ScenePoint fromWorld(WorldPoint point)
	{
		Client client = Static.getClient();
		return new ScenePoint(point.getX() - client.baseX, point.getY() - client.baseY);
	}
}
