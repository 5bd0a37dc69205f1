package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Equipping mage gear", priority = 10)
public class EquipMageGearTask extends ZulrahBaseTask {
    private final SquireGearChecker gearChecker;

    @Override
    public boolean performTask() {
        return gearChecker.equipIds(gearChecker.getActiveGearIds());
    }

    @Inject
    protected EquipMageGearTask(Client client, SquireGearChecker gearChecker, SquireZulrahConfig config) {
        super(client, config);
        this.gearChecker = gearChecker;
    }
}
