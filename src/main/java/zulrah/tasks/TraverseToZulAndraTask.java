package zulrah.tasks;

import com.google.inject.Inject;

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

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Zul-andra")
public class TraverseToZulAndraTask extends Task {
    private static final int bankRegionId = 10068;
    private static final int destinationRegionId = 8751;
    private static final WorldPoint destination = new WorldPoint(2200, 3056, 0);
    private final SquireZulrahConfig config;
    private final SquireZulrah zulrah;
    private final Client client;
    private final ZulrahTracker tracker;

    @Inject
    protected TraverseToZulAndraTask(SquireZulrahConfig config, SquireZulrah zulrah, ZulrahTracker tracker, Client client, SquireGearChecker gearChecker) {
        this.config = config;
        this.zulrah = zulrah;
        this.tracker = tracker;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (zulrah.getState() != TaskState.DONE || zulrah.isActive()) {
            return false;
        }

        if (config.transport() == TransportType.ZUL_ANDRA_TELEPORT) {
            return false;
        }

        WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        if (client.isInInstancedRegion()) {
            for (int region : client.getMapRegions()) {
                if (region == 9008) {
                    return false;
                }
            }
        }

        int count = Inventory.getCount(item -> item.hasAction(actionStrings[1]));

        // 1 when a cure is carried or curing is ignored
        int cureState = !Inventory.contains(item -> item.getName().startsWith(config.cure().getItemPrefix())) && config.cure() != CureMode.IGNORE ? 0 : 1;

        if (count < config.multiple() || cureState == 0) {
            // do nothing
        } else {
            if (config.bankLocation().getRegionIds().contains(worldLocation.getRegionID())) {
                return false;
            } else {
                if (destination.distanceTo(worldLocation) <= 16 && worldLocation.getX() >= destination.getX()) {
                    return false;
                } else {
                    TileObject portal = TileObjects.getNearest(26645);
                    if (portal == null) {
                        return worldLocation.getRegionID() != 12344 ? walkToDestination() : false;
                    }

                    portal.interact(actionStrings[0]);

                    sleep(4);
                    return true;
                }
            }
        }

        return false;
    }

    private boolean walkToDestination() {
        if (Movement.shouldWalk()) {
            Movement.walkTo(destination);
        }

        return true;
    }

    private static String[] actionStrings;

    static {
        initStrings();
    }

    private static void initStrings() {
        actionStrings = new String[2];

        actionStrings[0] = decryptDes("", "");
        actionStrings[1] = decryptDesNoKey("", "");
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

    private static String decryptDesNoKey(String base64, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(md.digest(password.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

            return decryptedString;
        } catch (Exception throwable) {
            throwable.printStackTrace();
            return null;

        }
    }
}
