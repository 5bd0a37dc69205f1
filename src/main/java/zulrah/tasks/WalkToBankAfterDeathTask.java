/*
 * Also bound to BANKING, it walks the player to the nearest bank area and stops once standing
 * inside it, without opening the bank. It does nothing in the Zulrah region, with the bank open,
 * or with no bank found. Prayers are disabled only once the player is known to be outside the bank
 * area, just before walking.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Walking to bank (death)", priority = Integer.MAX_VALUE - 5, blocking = true)
public class WalkToBankAfterDeathTask extends ZulrahTask {
    @Override
    public boolean execute() {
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

        var myLoc = Players.getLocal().getWorldLocation();
        // contains2D compares x and y only, so standing in the area on another plane still counts
        // as arrived.
        if (location.getArea().contains2D(myLoc)) {
            return "".length() != 0;
        }

        // This check comes after the arrival test, so prayers left on inside the bank area are
        // never switched off by this task.
        if (Prayers.anyActive()) {
            Prayers.disableAll();
            return " ".length() != 0;
        }
        if (Movement.shouldWalk()) {
            Movement.walkTo(location.getArea());
        }

        return " ".length() != 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    @Inject
    public WalkToBankAfterDeathTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
        super(config, zulrah, client, TaskState.BANKING);
    }

}
