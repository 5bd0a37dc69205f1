/*
 * Runs in the BANKING state and moves the player toward an open bank, one action per call. Holding
 * item 12938 switches the state to TRANSPORTING_ZULRAH at once. Otherwise it turns off active
 * prayers, does nothing inside the Zulrah region or with the bank already open, and else opens the
 * nearest bank or walks to its area.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Opening bank for zulrah teleport", priority = Integer.MAX_VALUE - 2, blocking = true)
public class OpenBankTask extends ZulrahTask {
    @Override
    public boolean execute() {
        // item already in inventory, move on to transporting
        if (Inventory.getFirst(12938) != null) {
            zulrah.setState(TaskState.TRANSPORTING_ZULRAH);
            return "".length() != 0;
        }
        // Prayers are switched off before any banking step. Returning true ends this call, so
        // banking starts on a later one.
        if (Prayers.anyActive()) {
            Prayers.disableAll();
            return " ".length() != 0;
        }
        // Returns false while in the Zulrah region, so no banking action is taken there.
        if (isInZulrahRegion()) {
            return "".length() != 0;
        }
        if (Bank.isOpen()) {
            return "".length() != 0;
        }

        var location = BankLocation.getNearest();

        if (isNull(location)) {
            return "".length() != 0;
        }
        // Bank.open is tried first. Only when it returns false does the task walk, and only if
        // Movement.shouldWalk allows a new step; either way it returns true.
        if (Bank.open()) {
            return " ".length() != 0;
        }
        if (Movement.shouldWalk()) {
            Movement.walkTo(location.getArea());
        }
        return " ".length() != 0;
    }

    @Inject
    public OpenBankTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
        super(config, zulrah, client, TaskState.BANKING);
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }
}
