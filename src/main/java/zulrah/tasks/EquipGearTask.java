package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.stream.IntStream;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping gear (deathwalk)", priority = Integer.MAX_VALUE, blocking = true)
public class EquipGearTask extends ZulrahTask
{
	private final SquireGearChecker gearChecker;

	@Inject
	public EquipGearTask(SquireZulrahConfig config, SquireZulrah plugin, Client client, SquireGearChecker gearChecker)
	{
		super(config, plugin, client, TaskState.COLLECTING_ZULRAH);
		this.gearChecker = gearChecker;
	}

	@Override
	public boolean execute()
	{
		// Item 2550 is never counted as gear that still has to be equipped
		if (!Inventory.contains(i -> IntStream.of(gearChecker.getActiveGearIds()).anyMatch(id -> id == i.getId() && id != 2550)))
		{
			return false;
		}

		gearChecker.equipIds(gearChecker.getActiveGearIds());
		return true;
	}
}
