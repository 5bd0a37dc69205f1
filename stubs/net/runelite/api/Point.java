// Stand-in for the client's canvas Point.
package net.runelite.api;

import lombok.Value;

@Value
public class Point
{
	int x;
	int y;
}
