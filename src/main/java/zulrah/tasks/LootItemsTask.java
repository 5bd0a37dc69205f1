package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

// Task to interact with ground items, first using an inventory item when the inventory is full
@TaskDesc(name = "Looting items", priority = 10, blocking = true)
public class LootItemsTask extends ZulrahAfterKillTask {
    private static String[] lootStrings;
    private static int[] lootInts;

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initIntConstants() {
        lootInts = new int[5];
        lootInts[0] = (0x7f ^ 0x30) & ~(0x31 ^ 0x7e);
        lootInts[1] = " ".length();
        lootInts[2] = "  ".length();
        lootInts[3] = "   ".length();
        lootInts[4] = 0x1f ^ 0x74 ^ (0x4c ^ 0x2f);
    }

    @Inject
    protected LootItemsTask(Client client, SquireZulrahConfig config) {
        super(client, config);
    }

    @Override
    public boolean performTask() {
        final List<TileItem> groundItems = TileItems.getAll();
        if (groundItems.isEmpty()) {
            return lootInts[0] != 0;
        } else if (Inventory.isFull()) {
            final Item inventoryItem = Inventory.getFirst(item -> {
                final String action = lootStrings[lootInts[2]];
                return item.hasAction(itemAction -> action.equals(itemAction));
            });
            if (isNull(inventoryItem)) {
                return lootInts[0] != 0;
            } else {
                inventoryItem.interact(lootStrings[lootInts[0]]);
            }
        }
        groundItems.get(lootInts[0]).interact(lootStrings[lootInts[1]]);
        return lootInts[1] != 0;
    }

    private static String decryptDes2(String encryptedValue, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), lootInts[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(lootInts[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedValue.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String encodedValue, String key) {
        encodedValue = new String(Base64.getDecoder().decode(encodedValue.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = lootInts[0];
        final char[] valueChars = encodedValue.toCharArray();
        int length = valueChars.length;
        int index = lootInts[0];
        while (isLessThan(index, length)) {
            final char valueChar = valueChars[index];
            builder.append((char)(valueChar ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(builder);
    }

    private static void initStringConstants() {
        lootStrings = new String[lootInts[3]];
        lootStrings[lootInts[0]] = decryptDes2("", "");
        lootStrings[lootInts[1]] = decodeXor("", "");
        lootStrings[lootInts[2]] = decryptDes2("", "");
    }

    static {
        initIntConstants();
        initStringConstants();
    }
}
