package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.zulrah.SquireZulrah;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

class DeathWalkTest extends SceneTest
{
    @Test
    void deathMessageStartsBanking()
    {
        String[] messages = hidden(SquireZulrah.class, "stringConstants");
        host.eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, messages[0]));
        host.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, messages[0] + "!"));
        assertEquals(TaskState.DONE, host.plugin.getState());

        host.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, messages[0]));
        assertEquals(TaskState.BANKING, host.plugin.getState());
    }

    @Test
    void walksToTheNearestBankWithPrayersOff()
    {
        host.plugin.setState(TaskState.BANKING);
        client.localPlayer.location = new WorldPoint(3100, 3520, 0);
        client.prayers.add(Prayer.PROTECT_FROM_MAGIC);

        ticks(1);
        assertEquals(1, client.actions.size());
        assertTrue(logged("prayers off"));

        ticks(1);
        assertTrue(logged("walk " + BankLocation.EDGEVILLE_BANK.getArea().getCenter()));
    }

    @Test
    void opensTheBankNearItOrMovesOnWithTheTeleport()
    {
        host.plugin.setState(TaskState.BANKING);
        client.localPlayer.location = FEROX_BANK;
        ticks(1);
        assertTrue(client.bankOpen);

        client.bankOpen = false;
        client.inventory.add(new Item(12938, "Zul-andra teleport"));
        ticks(1);
        assertEquals(TaskState.TRANSPORTING_ZULRAH, host.plugin.getState());
    }

    @Test
    void withdrawsTheTeleportThenClosesTheBank()
    {
        host.plugin.setState(TaskState.BANKING);
        client.bankOpen = true;
        client.bank.add(new Item(12938, "Zul-andra teleport"));
        ticks(1);
        assertEquals(12938, client.inventory.get(0).getId());
        assertTrue(client.bank.isEmpty());

        ticks(1);
        assertFalse(client.bankOpen);
    }

    @Test
    void walksBackToZulrahUntilTheCollectorIsNear()
    {
        host.plugin.setState(TaskState.TRANSPORTING_ZULRAH);
        ticks(1);
        assertTrue(logged("walk " + new WorldPoint(2209, 3057, 0)));

        client.localPlayer.location = ZUL_ANDRA;
        client.mapRegions = new int[]{8751};
        client.npcs.add(new NPC(2033, "Priestess", ZUL_ANDRA.dx(3)));
        ticks(1);
        assertEquals(TaskState.COLLECTING_ZULRAH, host.plugin.getState());
    }

    @Test
    void equipsTheSetupAfterCollecting()
    {
        gearSetups(12899, 12926);
        host.plugin.setState(TaskState.COLLECTING_ZULRAH);
        client.inventory.add(gear(12899));
        ticks(1);
        assertTrue(loggedPrefix("item 12899 "));
        assertEquals("Equipping gear (deathwalk)", currentTask());
    }
}
