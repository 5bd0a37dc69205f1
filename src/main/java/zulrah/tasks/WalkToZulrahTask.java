/*
 * In TRANSPORTING_ZULRAH it walks toward a fixed tile until the player is in the Zulrah region
 * with the collection NPC nearby. It then switches the state to COLLECTING_ZULRAH, which
 * CollectItemsTask handles.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Going to Zulrah (Deathwalk)")
public class WalkToZulrahTask extends ZulrahTask {
    @Inject
    public WalkToZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
        super(config, zulrah, client, TaskState.TRANSPORTING_ZULRAH);
    }

    @Override
    public boolean execute() {
        var npc = NPCs.getNearest(ITEM_COLLECTION_NPC_ID);

        // Both conditions are needed: being in the region with no NPC loaded keeps the task
        // walking.
        if (isInZulrahRegion() && !isNull(npc)) {
            zulrah.setState(TaskState.COLLECTING_ZULRAH);
            return "".length() != 0;
        }
        if (Movement.shouldWalk()) {
            // Walks to tile x 2209, y 3057 on plane 0, but only when Movement.shouldWalk allows
            // it; the method returns true either way.
            Movement.walkTo(2209, 3057, "".length());
        }
        return " ".length() != 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }
}
