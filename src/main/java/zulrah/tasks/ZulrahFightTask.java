package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public abstract class ZulrahFightTask extends Task {
    @Inject protected SquireZulrah zulrah;
    protected final Client client; // Shared game client instance
    protected final ZulrahTracker tracker; // Follows Zulrah's rotation
    protected final SquireZulrahConfig config; // User plugin configuration values
    private static int[] taskInts;

    private static boolean isNull(Object object) {
        return object == null;
    }

    protected ZulrahFightTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config) {
        this.tracker = tracker;
        this.client = client;
        this.config = config;
    }

    private static void initIntConstants() {
        taskInts = new int[1];
        taskInts[0] = (0x2e ^ 0x62) & ~(1 ^ 0x4d);
    }

    static {
        initIntConstants();
    }

    // Child task implementation hook
    public abstract boolean execute();

    // Returns expected player world location
    protected WorldPoint getPlayerLocation() {
        return this.getPhaseData().getStandLocation(this.tracker.getExpectedLocation());
    }

    @Override
    public boolean run() {
        if (!this.client.isInInstancedRegion()) {
            return taskInts[0] != 0;
        }
        if (isNull(this.tracker.getPhase())) {
            return taskInts[0] != 0;
        }
        return this.execute();
    }

    // Returns current expected phase node
    protected NodeData getPhaseData() {
        return this.tracker.getPhase().getData();
    }
}
