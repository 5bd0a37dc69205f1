package zulrah.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting to Zul-andra")
public class TeleportToZulAndraTask extends Task {
    @Inject private RegionLocator regionLocator;
    private final Client client;
    private final SquireZulrah zulrah;
    private final SquireZulrahConfig config;

    @Inject
    public TeleportToZulAndraTask(SquireZulrah zulrah, Client client, SquireZulrahConfig config) {
        this.zulrah = zulrah;
        this.client = client;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (zulrah.getState() != TaskState.DONE || zulrah.isActive()) {
            return false;
        }

        if (config.transport() != TransportType.ZUL_ANDRA_TELEPORT) {
            return false;
        }

        if (!regionLocator.isInRegion(13130)) {
            return false;
        }

        // Zul-andra teleport scroll
        Item zulTele = Inventory.getFirst(12938);
        if (zulTele == null) return false;

        zulTele.interact(actionStrings[0]);

        return true;
    }

    private static String[] actionStrings;

    static {
        initStrings();
    }

    private InventorySetup newInventorySetup() {
        return new InventorySetup();
    }

    private static String decryptDes(String base64, String password) {
        try {
            String string = "";

            MessageDigest md = MessageDigest.getInstance(string);
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(md.digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

            return decryptedString;
        } catch (Exception throwable) {
            throwable.printStackTrace();
            return null;

        }
    }

    private static void initStrings() {
        actionStrings = new String[1];

        actionStrings[0] = decryptDes("", "zSOVD");
    }
}
