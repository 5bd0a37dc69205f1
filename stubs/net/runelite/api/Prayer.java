// Stand-in for the client's Prayer, each with the widget of its button in the prayer book.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	PROTECT_ITEM,
	EAGLE_EYE,
	MYSTIC_MIGHT,
	PROTECT_FROM_MAGIC,
	PROTECT_FROM_MISSILES,
	PROTECT_FROM_MELEE,
	RIGOUR,
	AUGURY;

	public WidgetInfo getWidgetInfo()
	{
		return WidgetInfo.valueOf("PRAYER_" + name());
	}
}
