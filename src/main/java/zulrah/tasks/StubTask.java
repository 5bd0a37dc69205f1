package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public class StubTask extends ZulrahTask
{
    @Inject
    public StubTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, TaskState state)
    {
        super(config, zulrah, client, state);
    }

    @Override
    public boolean execute()
    {
        return false;
    }
}
