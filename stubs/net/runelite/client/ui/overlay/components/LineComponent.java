// Stand-in for the client's LineComponent: a label on the left, its value on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int height = graphics.getFontMetrics().getHeight();
		graphics.drawString(left + " " + right, 0, height);
		return new Dimension(0, height);
	}
}
