// Stand-in for the client's VarbitChanged event.
package net.runelite.api.events;

import lombok.Value;

@Value
public class VarbitChanged
{
	int varpId;
}
