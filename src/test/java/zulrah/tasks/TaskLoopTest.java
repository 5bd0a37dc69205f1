package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.Projectile;

import org.junit.jupiter.api.Test;

class TaskLoopTest extends SceneTest
{
    @Test
    void startUpCreatesOrdersAndRegistersTasksAndShutDownRemovesThem() throws Exception
    {
        List<Task> tasks = host.plugin.getManager().getTasks();
        List<Class<?>> order = tasks.stream().map(Object::getClass).collect(Collectors.toList());
        // The first seven and the last task are pinned, since their order decides which acts first
        // in a pass.
        assertEquals(37, tasks.size());
        assertEquals(List.of(PrayerTask.class, EatingForSpaceTask.class, WithdrawTeleportTask.class, EquipGearTask.class,
            PanicTeleportTask.class, DeathDetectTask.class, EquipRecoilRingTask.class), order.subList(0, 7));
        assertEquals(ToggleRunTask.class, order.get(36));
        // Priorities never rise along the list; equal neighbours are allowed.
        for (int i = 1; i < tasks.size(); i++)
        {
            assertTrue(desc(tasks.get(i - 1)).priority() >= desc(tasks.get(i)).priority());
        }
        for (Task task : tasks)
        {
            // A task is on the event bus exactly when its TaskDesc asks to register.
            assertEquals(desc(task).register(), host.eventBus.isRegistered(task), task.getClass().getSimpleName());
        }
        assertTrue(host.eventBus.isRegistered(tracker()));
        assertEquals(3, host.overlayManager.getOverlays().size());

        host.unload();
        assertTrue(tasks.stream().noneMatch(host.eventBus::isRegistered));
        assertFalse(host.eventBus.isRegistered(tracker()));
        assertTrue(host.overlayManager.getOverlays().isEmpty());
        // A projectile posted after unload must not be counted, so the tracker really stopped
        // receiving events.
        host.eventBus.post(new ProjectileSpawned(new Projectile(1044)));
        assertEquals(0, tracker().getProjectileCount());
        host.load();
    }

    @Test
    void blockingTaskThatActedEndsThePass()
    {
        host.plugin.setState(TaskState.BANKING);
        client.bankOpen = true;
        client.bank.add(new Item(12938, "Zul-andra teleport"));
        client.runEnabled = false;

        ticks(1);

        assertEquals("Withdrawing teleport", currentTask());
        assertTrue(logged("withdraw 12938 1"));
        // Run is off, so the last task would act; no run shows the withdrawal ended the pass.
        assertFalse(logged("run"));
    }

    @Test
    void passGoesOnAfterATaskThrows()
    {
        client.venomed = true;
        client.inventory.add(new Item(385, "Shark"));
        client.runEnabled = false;
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        try
        {
            ticks(1);
        }
        finally
        {
            // Restored in finally so a failing tick still leaves System.out as it was.
            System.setOut(out);
        }

        assertTrue(captured.toString().contains("Curing venom failed"));
        assertTrue(logged("run"));
        assertEquals("Turning on run", currentTask());
    }

    @Test
    void sleepSkipsTheNextPasses()
    {
        client.localPlayer.location = FEROX_BANK;
        client.bank.add(new Item(385, "Shark"));
        loadout(Map.of(385, 1));

        ticks(1);
        assertTrue(logged("withdraw 385 1"));
        assertEquals("Banking", currentTask());

        client.runEnabled = false;
        // The two passes after the withdrawal are skipped; the third runs again.
        ticks(2);
        assertFalse(logged("run"));
        ticks(1);
        assertTrue(logged("run"));
    }

    private static TaskDesc desc(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
