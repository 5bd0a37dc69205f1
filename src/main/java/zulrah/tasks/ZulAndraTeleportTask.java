package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Teleporting to Zul'Andra", priority = 5)
public class ZulAndraTeleportTask extends AbstractBankingTask
{
    @Inject
    protected ZulAndraTeleportTask(final SquireZulrah zulrah, final SquireZulrahConfig config, final Client client,
            final SquireGearChecker gearChecker)
    {
        super(zulrah, config, client, gearChecker);
    }

    public static final int teleportValue = 13130;

    @Override
    public int getSentinel()
    {
        return teleportValue;
    }

    @Override
    public boolean bankStep()
    {
        if (getBankLoadout().needsToBank())
        {
            return false;
        }
        if (Bank.isOpen())
        {
            return false;
        }
        if (Dialog.isEnterInputOpen())
        {
            Dialog.enterAmount(0);
        }

        return true;
    }
}
