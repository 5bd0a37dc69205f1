package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Enabling special", priority = 50)
public class EnableSpecialTask extends ZulrahFightTask {

	@Inject
	protected EnableSpecialTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config) {
		super(tracker, client, config);
	}

	@Override
	public boolean execute() {
		if (Combat.isSpecEnabled())
			return 0 > 1;
		var weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
		if (weapon == null)
			return 0 > 1;
		if (weapon.getId() != 12926)
			return 0 > 1;
		if (Combat.getMissingHealth() < 10)
			return 0 > 1;
		if (Combat.getSpecEnergy() < 50)
			return 0 > 1;

		Combat.toggleSpec();
		return 1 > 0;
	}

}
