// Stand-in for the client's NpcLootReceived event.
package net.runelite.client.events;

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcLootReceived
{
	NPC npc;
}
