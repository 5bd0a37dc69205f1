// Stand-in for the client's GameTick event.
package net.runelite.api.events;

import lombok.Value;

@Value
public class GameTick
{
}
