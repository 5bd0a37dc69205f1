package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.Example;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the plug-in through the example's own loading code, with the player outside any instance.
 */
abstract class SceneTest
{
    static final WorldPoint ANCHOR = Example.ANCHOR;
    static final WorldPoint ZUL_ANDRA = new WorldPoint(2200, 3056, 0);
    static final WorldPoint FEROX_BANK = new WorldPoint(3130, 3630, 0);

    final Example host = new Example();
    final Client client = host.client;
    NPC zulrah;

    @BeforeEach
    void load() throws Exception
    {
        client.localPlayer = new Player("Player", new WorldPoint(3222, 3218, 0));
        client.runEnabled = true;
        host.load();
        loadout(Map.of());
    }

    @AfterEach
    void unload() throws Exception
    {
        host.unload();
    }

    void config(String key, Object value)
    {
        host.configManager.setConfiguration("squirezulrah", key, value);
    }

    void loadout(Map<Integer, Integer> items)
    {
        config("bankLoadout", new ConfigStorageBox<>("Trip", new BankLoadout(items)));
    }

    void gearSetups(int mageId, int rangedId)
    {
        config("mageGear", new ConfigStorageBox<>("Trident setup", new EquipmentSetup(mageId)));
        config("rangedGear", new ConfigStorageBox<>("Blowpipe setup", new EquipmentSetup(rangedId)));
    }

    void ticks(int count)
    {
        for (int i = 0; i < count; i++)
        {
            host.tick();
        }
    }

    boolean logged(String action)
    {
        return client.actions.contains(action);
    }

    boolean loggedPrefix(String prefix)
    {
        return client.actions.stream().anyMatch(action -> action.startsWith(prefix));
    }

    String currentTask()
    {
        return host.plugin.getManager().getCurrentTask();
    }

    ZulrahTracker tracker()
    {
        return host.injector.getInstance(ZulrahTracker.class);
    }

    /** In Zulrah's instance, standing on the given tile, as Zulrah first surfaces. */
    void fight(WorldPoint playerTile)
    {
        host.enterShrine(new Player("Player", playerTile));
        zulrah = host.spawnZulrah(2042, NodeData.INITIAL.getZulrahLocation(ANCHOR));
        surface(NodeData.INITIAL);
    }

    /** Zulrah shows up in the phase's form at its tile, a tick passes, and the tracker follows. */
    void surface(NodeData phase)
    {
        zulrah.id = phase.getAttackStyle().getNpcId();
        zulrah.location = phase.getZulrahLocation(ANCHOR);
        ticks(1);
        assertEquals(phase, tracker().getPhase().getData());
    }

    void dive()
    {
        animate(ZulrahTracker.ANIMATION_PHASE);
    }

    void animate(int animation)
    {
        zulrah.animation = animation;
        host.eventBus.post(new AnimationChanged(zulrah));
    }

    /** Follows the phases from the first surfacing. */
    void follow(NodeData... phases)
    {
        for (NodeData phase : phases)
        {
            dive();
            surface(phase);
        }
    }

    /** An item of a setup, with the equip actions that the gear checker looks for. */
    static Item gear(int id)
    {
        String[] actions = hidden(SquireGearChecker.class, "stringConstants");
        return new Item(id, "Gear", Arrays.copyOfRange(actions, 1, actions.length));
    }

    /** A value that the plug-in decodes from one of its hidden strings, taken as it is. */
    @SuppressWarnings("unchecked")
    static <T> T hidden(Class<?> type, String field)
    {
        try
        {
            Field value = type.getDeclaredField(field);
            value.setAccessible(true);
            return (T) value.get(null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
