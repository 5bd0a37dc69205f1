package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.api.widgets.Prayers;

// Task to toggle off currently active prayers
@TaskDesc(name = "Disabling prayers", priority = 100)
public class PrayerDisableTask extends ZulrahAfterKillTask {
    private static int[] disableInts;

    @Inject
    protected PrayerDisableTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    private static void initIntConstants() {
        disableInts = new int[2];
        disableInts[0] = (0x95 ^ 0x89) & ~(0xab ^ 0xb7);
        disableInts[1] = " ".length();
    }

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    static {
        initIntConstants();
    }

    @Override
    public boolean performTask() {
        boolean toggledAny = disableInts[0] != 0;
        final Prayer[] prayers = Prayer.values();
        int length = prayers.length;
        int index = disableInts[0];
        while (isLessThan(index, length)) {
            final Prayer prayer = prayers[index];
            if (Prayers.isEnabled(prayer)) {
                Prayers.toggle(prayer);
                toggledAny = disableInts[1] != 0;
            }
            ++index;
        }
        return toggledAny;
    }
}
