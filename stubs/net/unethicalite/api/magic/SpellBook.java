// Stand-in for the client's SpellBook: a spell cast is written to the action log.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class SpellBook
{
	public enum Lunar
	{
		CURE_ME;

		public void cast()
		{
			Static.getClient().log("cast " + name());
		}
	}
}
