package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.events.VarbitChanged;
import net.unethicalite.api.coords.ScenePoint;

import org.junit.jupiter.api.Test;

class FightTest extends SceneTest
{
    @Test
    void prayerTaskTurnsOnThePhasesProtectionAndTheRangePrayer()
    {
        fight(ANCHOR);
        ticks(1);
        assertTrue(clicked(Prayer.PROTECT_FROM_MISSILES));
        assertTrue(clicked(Prayer.RIGOUR));
        assertFalse(clicked(Prayer.PROTECT_FROM_MAGIC));
    }

    @Test
    void prayerFollowsTheProjectilesInTheJadPhase()
    {
        fight(ANCHOR);
        follow(NodeData.GREEN_EAST_NE, NodeData.MAGMA_CENTER_NW, NodeData.TANZ_WEST_W, NodeData.GREEN_SOUTH_W,
            NodeData.TANZ_EAST_E, NodeData.GREEN_CENTER_W, NodeData.GREEN_WEST_W, NodeData.TANZ_CENTER_E,
            NodeData.JAD_PHASE_E);
        ticks(2);
        assertTrue(clicked(Prayer.PROTECT_FROM_MISSILES));
        client.actions.clear();

        host.eventBus.post(new ProjectileSpawned(new Projectile(PrayerTask.MAGIC_PROJECTILE_ID)));
        ticks(2);
        assertTrue(clicked(Prayer.PROTECT_FROM_MAGIC));
        assertFalse(clicked(Prayer.PROTECT_FROM_MISSILES));
    }

    @Test
    void dodgeStepsBetweenItsTilesOnlyWhileZulrahFacesThePlayer()
    {
        WorldPoint safe = NodeData.MAGMA_CENTER_NE.getStandLocation(ANCHOR);
        fight(safe.dy(-3));
        follow(NodeData.MAGMA_CENTER_NE);
        ticks(2);
        assertTrue(logged("walk " + safe));

        client.localPlayer.location = safe;
        zulrah.orientation = 1000;
        client.localPlayer.orientation = 0;
        ticks(4);
        assertEquals("Dodging Melee", currentTask());
        assertFalse(logged("walk " + safe.dx(-2)));

        zulrah.orientation = 1024;
        client.localPlayer.orientation = 1024;
        ticks(4);
        assertTrue(logged("walk " + safe.dx(-2)));
    }

    @Test
    void movesToTheStandTileUnlessItIsClouded()
    {
        WorldPoint stand = NodeData.INITIAL.getStandLocation(ANCHOR);
        client.objects.add(new GameObject(11700, "Cloud", new WorldArea(stand.getX() - 1, stand.getY() - 1, 3, 3, 0)));
        fight(ANCHOR.dy(-12));
        ticks(3);
        assertFalse(loggedPrefix("destination"));

        client.objects.clear();
        ticks(2);
        assertTrue(logged(destination(stand)));
        assertEquals("Moving to safespot", currentTask());
    }

    @Test
    void jadWestStandsOnTheNextPhasesTileAfterTenProjectiles()
    {
        fight(ANCHOR.dy(-12));
        follow(NodeData.MAGMA_CENTER_NE, NodeData.TANZ_CENTER_E, NodeData.GREEN_SOUTH_W, NodeData.MAGMA_CENTER_W,
            NodeData.TANZ_WEST_W, NodeData.GREEN_SOUTH_E, NodeData.TANZ_SOUTH_CW, NodeData.JAD_PHASE_W);
        ticks(3);
        assertTrue(logged(destination(NodeData.JAD_PHASE_W.getStandLocation(ANCHOR))));

        for (int i = 0; i < 10; i++)
        {
            host.eventBus.post(new ProjectileSpawned(new Projectile(1046)));
        }
        ticks(3);
        assertTrue(logged(destination(NodeData.MAGMA_CENTER_NE.getStandLocation(ANCHOR))));
    }

    @Test
    void gearSwapWearsRangedGearAgainstBlueAndMageGearOtherwise()
    {
        gearSetups(12899, 12926);
        client.inventory.add(gear(12899));
        client.inventory.add(gear(12926));
        fight(ANCHOR);
        assertTrue(loggedPrefix("item 12899 "));
        assertFalse(loggedPrefix("item 12926 "));

        client.actions.clear();
        follow(NodeData.TANZ_EAST_NE);
        ticks(2);
        assertTrue(loggedPrefix("item 12926 "));
        assertFalse(loggedPrefix("item 12899 "));
    }

    @Test
    void specialAttackWithTheBlowpipeWhenHurt()
    {
        fight(ANCHOR);
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(12926, "Blowpipe"));
        client.currentHealth = 95;
        ticks(2);
        assertFalse(logged("special"));

        client.currentHealth = 89;
        ticks(2);
        assertTrue(client.specEnabled);
    }

    @Test
    void curesVenomUnlessItChangedInTheLastFourteenSeconds() throws InterruptedException
    {
        config("cure", CureMode.CURE_SELF);
        client.venomed = true;
        ticks(1);
        assertTrue(logged("cast CURE_ME"));

        client.actions.clear();
        host.eventBus.post(new VarbitChanged(102));
        ticks(1);
        assertFalse(logged("cast CURE_ME"));

        Thread.sleep(15_000);
        ticks(1);
        assertTrue(logged("cast CURE_ME"));
    }

    @Test
    void panicTeleportLeavesTheFightOnlyWhenAnItemTeleports()
    {
        fight(ANCHOR);
        client.currentHealth = 20;
        ticks(3);
        assertFalse(host.plugin.isActive());

        client.inventory.add(new Item(2552, "Ring of dueling"));
        ticks(3);
        assertTrue(loggedPrefix("item 2552 "));
        assertFalse(host.plugin.isActive());

        client.equipment.put(EquipmentInventorySlot.RING, client.inventory.remove(0));
        ticks(3);
        assertTrue(host.plugin.isActive());
    }

    private boolean clicked(Prayer prayer)
    {
        return logged("widget " + prayer.getWidgetInfo().getId() + " 1");
    }

    private static String destination(WorldPoint tile)
    {
        ScenePoint point = ScenePoint.fromWorld(tile);
        return "destination " + point.getX() + " " + point.getY();
    }
}
