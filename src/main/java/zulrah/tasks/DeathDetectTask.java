/*
 * Reads the client's instance flag, the bank state and the plugin state in turn. Every branch of
 * run returns false, so the task never reports having acted and changes no state.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Detecting death", priority = Integer.MAX_VALUE)
public class DeathDetectTask extends Task {
    private final Client client;
    private final SquireZulrah zulrah;

    @Override
    public boolean run() {
        // The early returns and the final return all yield false. The checks only decide how many
        // client lookups happen before returning.
        if (client.isInInstancedRegion()) {
            // in instance
            return "".length() != 0;
        }
        if (Bank.isOpen()) {
            return "".length() != 0;
        }
        if (isNotSame(zulrah.getState(), TaskState.DONE)) {
            return "".length() != 0;
        }

        return "".length() != 0;
    }

    private static boolean isNotSame(Object obj, Object obj2) {
        return obj != obj2;
    }

    @Inject
    public DeathDetectTask(SquireZulrah zulrah, Client client) {
        this.zulrah = zulrah;
        this.client = client;
    }
}
