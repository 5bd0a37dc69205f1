/*
 * Base for the Zulrah tasks. Each subclass binds one TaskState, and run calls its execute only
 * while the shared plugin state equals that value. The class also holds the injected config,
 * plugin and client, and provides a map-region check the subclasses share.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class ZulrahTask extends Task {
    protected final SquireZulrahConfig config;
    /**
     * The single state this task is active in, fixed by the subclass constructor.
     */
    private final TaskState state;
    protected final SquireZulrah zulrah;
    protected final Client client;
    protected static final int ITEM_COLLECTION_NPC_ID = 2033;
    private static final int ZULRAH_REGION_ID = 8751;

    public ZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, TaskState state) {
        this.config = config;
        this.zulrah = zulrah;
        this.client = client;
        this.state = state;
    }

    public abstract boolean execute();

    @Override
    public boolean run() {
        var shouldYield = "".length();
        // States are compared by reference with ==. When they differ, run returns false without
        // calling execute.
        if (isSame(zulrah.getState(), state)) {
            if (execute()) {
                shouldYield = " ".length();
            }
        }
        // shouldYield is 1 only when execute returned true, so run returns exactly that result, or
        // false when the task is not active.
        return (shouldYield & " ".length()) != 0;
    }

    private static boolean isSame(Object obj, Object obj2) {
        return obj == obj2;
    }

    protected boolean isInZulrahRegion() {
        // Scans the loaded map regions in order. The first one equal to 8751 returns true; no
        // match, or an empty array, returns false.
        var regions = client.getMapRegions();
        var regionsLength = regions.length;
        int i = "".length();
        while (lessThan(i, regionsLength)) {
            var region = regions[i];
            if (isEqualInt(region, ZULRAH_REGION_ID)) {
                return " ".length() != 0;
            }
            ++i;
        }
        return "".length() != 0;
    }

    private static boolean isEqualInt(int n, int n2) {
        return n == n2;
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }
}
