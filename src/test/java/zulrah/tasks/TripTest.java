/*
 * Each test sets up the shared client state from SceneTest (the player's location, inventory,
 * bank, world list, settings), advances game ticks, then checks the result. A test checks the
 * action log that the stubs write, the plugin's active and loot flags, or the name of the current
 * task. Together the tests follow the trip around: leaving after a kill, travelling to the bank
 * location and withdrawing the loadout, then at ZUL_ANDRA drinking, wearing gear and hopping.
 */
package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Widgets;

import org.junit.jupiter.api.Test;

class TripTest extends SceneTest
{
    @Test
    void afterTheKillPrayersGoOffAndTheTabletTeleportsOut()
    {
        // The kill is modelled by despawning Zulrah and emptying the NPC list. The tablet is added
        // only afterwards, so within three ticks the plugin must drop protect from magic and break
        // the tablet. It must also stay active for the rest of the trip.
        fight(ANCHOR.dy(-10));
        host.eventBus.post(new NpcDespawned(zulrah));
        client.npcs.clear();
        client.prayers.add(Prayer.PROTECT_FROM_MAGIC);
        client.inventory.add(new Item(8013, "Teleport to house (tablet)", "Break"));
        ticks(3);

        assertTrue(client.prayers.isEmpty());
        assertTrue(logged("item 8013 Break"));
        assertTrue(host.plugin.isActive());
    }

    @Test
    void withoutATabletTheBankLocationIsTravelledTo()
    {
        // With loot pending and no tablet in the inventory, the ring's Rub action is the way out
        // that one tick must use.
        host.enterShrine(client.localPlayer);
        client.localPlayer.location = ANCHOR;
        host.plugin.setLootPending(true);
        client.inventory.add(new Item(2552, "Ring of dueling(8)", "Rub"));
        ticks(1);
        assertTrue(logged("item 2552 Rub"));
    }

    @Test
    void atZulAndraDrinksWearsMageGearAndHopsOnlyAfterTheInterval()
    {
        client.localPlayer.location = ZUL_ANDRA;
        gearSetups(12899, 12926);
        client.inventory.add(gear(12899));
        client.inventory.add(new Item(2444, "Ranging potion(4)", "Drink"));
        client.objects.add(new TileObject(10068, "Boat", ZUL_ANDRA.dx(2)));
        // Only world 333 matches the current world 330 in being members, normal and at location 0.
        // World 331 is not members and 332 has location 1, so 333 is the only valid hop target.
        World current = new World(330, true, true, 0);
        client.currentWorld = current;
        client.worlds.add(current);
        client.worlds.add(new World(331, false, true, 0));
        client.worlds.add(new World(332, true, true, 1));
        client.worlds.add(new World(333, true, true, 0));
        config("hop", true);

        // Starting from tick count 5999, the first tick must drink and wear the mage gear without
        // hopping, and the second tick must hop. The hop interval therefore ends between these two
        // ticks.
        client.tickCount = 5999;
        ticks(1);
        assertTrue(logged("item 2444 Drink"));
        assertTrue(loggedPrefix("item 12899 "));
        assertFalse(loggedPrefix("hop"));

        ticks(1);
        assertTrue(logged("hop 333"));
    }

    @Test
    void walksTowardsZulAndraWhenNoPortalIsNear()
    {
        // No portal object is added to client.objects. With transport set to WALK and the cure
        // ignored, the only expected action is a walk to ZUL_ANDRA.
        config("transport", TransportType.WALK);
        config("cure", CureMode.IGNORE);
        ticks(1);
        assertTrue(logged("walk " + ZUL_ANDRA));
    }

    @Test
    void activeTripWalksToTheBankLocation()
    {
        host.plugin.setActive(true);
        loadout(Map.of(385, 2));
        ticks(1);
        assertTrue(logged("walk " + new WorldPoint(3130, 3631, 0)));
    }

    @Test
    void inTheHouseTheJewelleryBoxIsAnswered()
    {
        host.plugin.setActive(true);
        loadout(Map.of(385, 2));
        // The instanced scene with map region 7513 and base 3200,3200 stands for the house. The
        // widget at group 590, child 0 is made visible, so one tick must answer it with the logged
        // input type 3.
        client.instanced = true;
        client.mapRegions = new int[]{7513};
        client.baseX = 3200;
        client.baseY = 3200;
        Widget box = Widgets.get(590, 0);
        box.visible = true;
        ticks(1);
        assertTrue(logged("type 3"));
    }

    @Test
    void atTheBankLocationGearIsWornThenTheLoadoutWithdrawn()
    {
        // The first tick must act on the gear item and start the trip. Clearing the inventory
        // before the second tick keeps the gear item out of slot 0, so slot 0 can only hold the
        // withdrawn shark.
        client.localPlayer.location = FEROX_BANK;
        gearSetups(12899, 12926);
        client.inventory.add(gear(12899));
        client.bank.add(new Item(385, "Shark"));
        loadout(Map.of(385, 1));
        ticks(1);
        assertTrue(loggedPrefix("item 12899 "));
        assertTrue(host.plugin.isActive());

        client.inventory.clear();
        ticks(1);
        assertEquals(385, client.inventory.get(0).getId());
        assertEquals("Banking", currentTask());
    }

    @Test
    void bankLocationDecidesWhetherATripNeedsBanking()
    {
        // Away from FEROX_BANK an unmet loadout starts nothing. At the bank the trip starts, and
        // once the shark is in the inventory it ends within three ticks.
        loadout(Map.of(385, 1));
        ticks(1);
        assertFalse(host.plugin.isActive());

        client.localPlayer.location = FEROX_BANK;
        ticks(1);
        assertTrue(host.plugin.isActive());

        client.inventory.add(new Item(385, "Shark"));
        ticks(3);
        assertFalse(host.plugin.isActive());
    }

    @Test
    void failedWithdrawalEndsNoPassAndAFilledLoadoutClosesTheBank()
    {
        // The bank holds no shark, so all five withdrawals in one tick log the same line and the
        // pass is not left in Banking. Run is off, so a "run" action is expected as well.
        client.localPlayer.location = FEROX_BANK;
        loadout(Map.of(385, 1));
        client.runEnabled = false;
        ticks(1);
        assertEquals(5, client.actions.stream().filter("withdraw 385 1"::equals).count());
        assertNotEquals("Banking", currentTask());
        assertTrue(logged("run"));

        client.localPlayer.location = ZUL_ANDRA;
        client.inventory.add(new Item(385, "Shark"));
        ticks(1);
        assertTrue(logged("bank close"));
    }

    @Test
    void runIsTurnedOnFromFiveEnergy()
    {
        // Energy 4 leaves run off, and 5 is the lowest value at which the tick turns it on.
        client.runEnabled = false;
        client.runEnergy = 4;
        ticks(1);
        assertFalse(logged("run"));

        client.runEnergy = 5;
        ticks(1);
        assertTrue(client.runEnabled);
    }
}
