// Stand-in for the client's WidgetInfo: the prayer book's buttons.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	PRAYER_PROTECT_ITEM,
	PRAYER_EAGLE_EYE,
	PRAYER_MYSTIC_MIGHT,
	PRAYER_PROTECT_FROM_MAGIC,
	PRAYER_PROTECT_FROM_MISSILES,
	PRAYER_PROTECT_FROM_MELEE,
	PRAYER_RIGOUR,
	PRAYER_AUGURY;

	public int getId()
	{
		// Group 541 is the prayer book; its buttons start at child 9.
		return 541 << 16 | (9 + ordinal());
	}
}
