// Stand-in for the client's Text utilities.
package net.runelite.api.util;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Text
{
	/** GREEN_EAST_NE becomes "Green East Ne". */
	public static String titleCase(Enum<?> value)
	{
		return Arrays.stream(value.name().split("_"))
			.map(word -> word.charAt(0) + word.substring(1).toLowerCase())
			.collect(Collectors.joining(" "));
	}
}
