// Stand-in for the client's WidgetPackets: a click on a widget, written to the action log; a
// prayer's button flips that prayer.
package net.unethicalite.api.packets;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Static.getClient().log("widget " + widget.getId() + " 1");
		for (Prayer prayer : Prayer.values())
		{
			if (prayer.getWidgetInfo().getId() == widget.getId() && !Static.getClient().prayers.remove(prayer))
			{
				Static.getClient().prayers.add(prayer);
			}
		}
	}
}
