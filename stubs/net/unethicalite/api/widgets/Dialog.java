// Stand-in for the client's Dialog: the dialog of the stand-in game state; an answer is written
// to the action log.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().dialogOpen;
	}

	public static boolean canContinue()
	{
		return isOpen() && Static.getClient().canContinue;
	}

	public static boolean isViewingOptions()
	{
		return isOpen() && Static.getClient().viewingOptions;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	/**
	 * Only logs; the client's call answers the dialog.
	 */
	public static void continueSpace()
	{
		Static.getClient().log("continue");
	}

	public static void chooseOption(String option)
	{
		Static.getClient().log("option " + option);
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().log("amount " + amount);
	}
}
