package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkPotionTask extends ZulrahBaseTask {
    private static int[] potionIds;

    @Override
    public boolean performTask() {
        return Combat.drinkBoostingPotion(potionIds[0]);
    }

    @Inject
    protected DrinkPotionTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    private static void initConstants() {

        potionIds = new int[1];
        potionIds[0] = 142 ^ 188;
    }

    static {
        initConstants();
    }
}
