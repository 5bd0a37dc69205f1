package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class ZulrahBaseTask extends Task {
    private final Client client;
    @Inject private RegionLocator regionLocator;
    protected final SquireZulrahConfig config;
    @Inject protected SquireZulrah zulrah;

    protected ZulrahBaseTask(Client client, SquireZulrahConfig config) {
        this.client = client;
        this.config = config;
    }

    public abstract boolean performTask();

    @Override
    public boolean run() {
        if (client.isInInstancedRegion()) {
            return false;
        } else if (zulrah.isActive()) {
            return false;
        } else if (regionLocator.isInRegion(zulAndraRegionId)) {
            return performTask();
        }
        return false;
    }

    // region of the Zul-Andra arrival point
    private static final int zulAndraRegionId = 8751;
}
