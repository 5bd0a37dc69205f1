package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Opening bank", priority = 5, blocking = true)
public class BankOpenTask extends AbstractBankingTask
{
    @Inject
    protected BankOpenTask(final SquireZulrah zulrah,
                           final SquireZulrahConfig config, final Client client,
                           final SquireGearChecker gearChecker)
    {
        super(zulrah, config, client, gearChecker);
    }

    @Override
    public boolean bankStep()
    {
        return false;
    }
}
