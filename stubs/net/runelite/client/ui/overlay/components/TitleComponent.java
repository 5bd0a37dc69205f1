// Stand-in for the client's TitleComponent: a panel's coloured title.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	/**
	 * Draws the title at the left edge with no shadow and reports zero width, whereas RuneLite
	 * centres a title across the panel. The colour stays set on the graphics for the children
	 * drawn after it.
	 */
	@Override
	public Dimension render(Graphics2D graphics)
	{
		int height = graphics.getFontMetrics().getHeight();
		graphics.setColor(color);
		graphics.drawString(String.valueOf(text), 0, height);
		return new Dimension(0, height);
	}
}
