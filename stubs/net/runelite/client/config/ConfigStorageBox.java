// Stand-in for the client's ConfigStorageBox: a setting that holds one of the entries the client
// saved (a bank loadout, an equipment setup), chosen by its name.
package net.runelite.client.config;

public class ConfigStorageBox<T>
{
	private final String selected;
	private final T entry;

	public ConfigStorageBox(String selected, T entry)
	{
		this.selected = selected;
		this.entry = entry;
	}

	/** The name of the chosen entry. */
	public String getSelected()
	{
		return selected;
	}

	/** The chosen entry, or null when none is chosen. */
	public T selected(Class<T> type)
	{
		return type.cast(entry);
	}
}
