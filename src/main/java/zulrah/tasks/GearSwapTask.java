package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Swapping gear", priority = 50)
public class GearSwapTask extends ZulrahFightTask {
    private final SquireGearChecker gearChecker;
    private static int[] gearInts;

    private static boolean sameRef(Object first, Object second) {
        return first == second;
    }

    @Inject
    protected GearSwapTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config, SquireGearChecker gearChecker) {
        super(tracker, client, config);
        this.gearChecker = gearChecker;
    }

    private static void initIntConstants() {
        gearInts = new int[2];
        gearInts[0] = " ".length();
        gearInts[1] = (0xa ^ 0x67 ^ (0x2c ^ 0x56)) & (0xd1 ^ 0x8b ^ (0xe8 ^ 0xa5) ^ -" ".length());
    }

    @Override
    public boolean execute() {
        final boolean magicAttack = sameRef(this.tracker.getPhase().getData().getAttackStyle(), AttackStyle.MAGIC);
        if (magicAttack && this.gearChecker.equipIds(this.gearChecker.getRangedGearIds())) {
            return gearInts[0] != 0;
        }
        if (!magicAttack && this.gearChecker.equipIds(this.gearChecker.getActiveGearIds())) {
            return gearInts[0] != 0;
        }
        return gearInts[1] != 0;
    }

    static {
        initIntConstants();
    }
}
