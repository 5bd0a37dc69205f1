// Stand-in for the client's Item (with the actions of the item's menu); an interaction is written
// to the action log.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final String[] actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasAction(String action)
	{
		return hasAction(a -> a.equals(action));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}

	public void interact(String... action)
	{
		Static.getClient().log("item " + id + " " + String.join("/", action));
	}

	/** Uses the first of the item's actions that the filter accepts; without one nothing happens. */
	public void interact(Predicate<String> filter)
	{
		Arrays.stream(actions).filter(filter).findFirst().ifPresent(this::interact);
	}

	public void useOn(Item target)
	{
		Static.getClient().log("use " + id + " on " + target.getId());
	}
}
