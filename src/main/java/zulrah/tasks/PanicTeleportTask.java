package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Panic tping", priority = Integer.MAX_VALUE, blocking = true)
public class PanicTeleportTask extends ZulrahFightTask
{
    private static int[] intConstants;
    private static String[] stringConstants;

    @Inject
    protected PanicTeleportTask(ZulrahTracker zulrahTracker, Client client, SquireZulrahConfig config)
    {
        super(zulrahTracker, client, config);
    }

    @Override
    public boolean execute()
    {
        if (!client.isInInstancedRegion()) return intConstants[0] != 0;

        if(isPositive(Inventory.getCount(i -> i.hasAction(a -> stringConstants[intConstants[1]].equals(a))))) return intConstants[0] != 0;

        if(isGreaterThan(Combat.getCurrentHealth(), this.config.eatAtHP())) return intConstants[0] != 0;

        boolean equipped = false, teleported = false;
        for(var itemAction : ItemAction.values()) {
            if(!Inventory.contains(itemAction.getItemIds()) && !Equipment.contains(itemAction.getItemIds())) {}
            else if(itemAction.isWearable()) {
                if(Inventory.contains(itemAction.getItemIds())) {
                    Inventory.getFirst(itemAction.getItemIds()).interact(new String[]{stringConstants[intConstants[0]], stringConstants[intConstants[2]]});
                    equipped = true;
                }

                if(Equipment.contains(itemAction.getItemIds())) {
                    Equipment.getFirst(itemAction.getItemIds()).interact(itemAction.getAction());
                    teleported = true;
                    break;
                }
            }
            else if(Inventory.contains(itemAction.getItemIds())) {
                Inventory.getFirst(itemAction.getItemIds()).interact(itemAction.getAction());
                teleported = true;
                break;
            }
        }

        if(teleported)
            zulrah.setActive(true);
        return teleported || equipped;
    }
    private static boolean isPositive(int value) { return value > 0; }
    private static boolean isGreaterThan(int a, int b) { return a > b; }

    // Base64 + DES decryption with a key cut from the digest of the given key
    private static String decryptDes(String encoded, String key)
    {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 + block cipher decryption with the full digest of the given key as key
    private static String decryptWithDigest(String encoded, String key)
    {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 decode, then XOR each char with the repeating key
    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static void initStringConstants()
    {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decryptWithDigest("", "");
        stringConstants[intConstants[2]] = PanicTeleportTask.xorDecode("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
    }

    private static void initIntConstants()
    {
        intConstants = new int[5];
        intConstants[0] = (0x13 ^ 0x53 ^ (0x21 ^ 0x34)) & (0x79 ^ 0x1 ^ (0x40 ^ 0x6D) ^ -(" ".length()));
        intConstants[1] = "39".length();
        intConstants[2] = "1".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x37 ^ 0x18 ^ (0x71 ^ 0x56);
    }

    static
    {
        initIntConstants();
        initStringConstants();
    }
}
