// Stand-in for the client's OverlayManager: holds the overlays and draws them onto one frame; an
// overlay that throws is logged and the others still draw.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class OverlayManager
{
	private final List<Overlay> overlays = new ArrayList<>();

	public void add(Overlay overlay)
	{
		overlays.add(overlay);
	}

	public void remove(Overlay overlay)
	{
		overlays.remove(overlay);
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public void render(Graphics2D graphics)
	{
		// Ignores position, priority, layer, unlike the client.
		for (Overlay overlay : overlays)
		{
			try
			{
				overlay.render((Graphics2D) graphics.create());
			}
			catch (RuntimeException e)
			{
				System.out.println("[OverlayManager] " + overlay.getClass().getSimpleName() + " threw " + e);
			}
		}
	}
}
