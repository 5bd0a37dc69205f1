// Stand-in for the client's Keyboard: a key typed is written to the action log.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard
{
	public static void type(char key)
	{
		Static.getClient().log("type " + key);
	}
}
