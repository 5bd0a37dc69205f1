package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart", priority = 5)
public class UseImbuedHeartTask extends Task {
    @Inject private SquireZulrah zulrah;

    @Override
    public boolean run() {
        if (zulrah.isActive()) {
            return false;
        }

        // imbued heart or saturated heart
        Item imbHeart = Inventory.getFirst(
                20724,
                27641
        );

        if (imbHeart == null) {
            return false;
        }

        // heart is still on cooldown
        if (Vars.getBit(5361) > 0) {
            return false;
        }

        imbHeart.interact(actionStrings[0]);

        return true;
    }

    private static String[] actionStrings;

    static {
        initStrings();
    }

    private static void initStrings() {
        actionStrings = new String[1];

        actionStrings[0] = decryptXor("", "");
    }

    private static String decryptXor(String base64, String key) {
        base64 = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int i = 0;

        for (char c : base64.toCharArray()) {
            stringBuilder.append((char) (c ^ (keyChars[i % keyChars.length])));

            i++;
        }

        return String.valueOf(stringBuilder);
    }
}
