// Stand-in for the client's Perspective: a plain top-down projection of the scene, 8 pixels a
// tile, north up.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int TILE_PIXELS = 8;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = point.getSceneX() * TILE_PIXELS;
		int y = (103 - point.getSceneY()) * TILE_PIXELS;
		return new Polygon(new int[]{x, x + TILE_PIXELS, x + TILE_PIXELS, x}, new int[]{y, y, y + TILE_PIXELS, y + TILE_PIXELS}, 4);
	}

	/** Where text starts so that it stands centred above the tile, zOffset pixels higher. */
	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset)
	{
		if (point == null)
		{
			return null;
		}
		int width = graphics.getFontMetrics().stringWidth(text);
		int x = point.getSceneX() * TILE_PIXELS + TILE_PIXELS / 2 - width / 2;
		return new Point(x, (103 - point.getSceneY()) * TILE_PIXELS - zOffset);
	}
}
