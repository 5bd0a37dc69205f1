// Stand-in for the client's Widget; an interaction is written to the action log.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget
{
	private final int id;
	public String text = "";
	public boolean visible;

	public Widget(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public String getText()
	{
		return text;
	}

	public void interact(String... actions)
	{
		Static.getClient().log("widget " + id + " " + String.join("/", actions));
	}
}
