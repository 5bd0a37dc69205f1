package zulrah.tasks;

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
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling house", priority = 10)
public class HouseTask extends AbstractBankingTask
{
    // True only inside an instance whose loaded map regions include 9008 or 9007
    private boolean isInTargetRegion()
    {
        if (!client.isInInstancedRegion())
        {
            return false;
        }
        int[] mapRegions = client.getMapRegions();
        int length = mapRegions.length;
        int i = 0;
        while (lessThan(i, length))
        {
            int region = mapRegions[i];
            if (!notEquals(region, 9008) || isEqual(region, 9007))
            {
                return true;
            }
            i++;
        }
        return false;
    }

    @Inject
    protected HouseTask(final SquireZulrah zulrah, final SquireZulrahConfig config, final Client client,
                        final SquireGearChecker gearChecker)
    {
        super(zulrah, config, client, gearChecker);
    }

    @Override
    public boolean run()
    {
        if (!(!isInTargetRegion() && getBankLoadout().needsToBank()))
        {
            return false;
        }
        if (greaterThan(Inventory.getCount(item -> item.hasAction(action -> decryptDes("c2mbTQSMn6w=", "nXSRC")
                        .equals(action))),
                zulrahConfig.multiple()) && notEquals(zulrahConfig.multiple(), 0))
        {
            return false;
        }
        if (matchesBankLocation())
        {
            return false;
        }
        if (!client.isInInstancedRegion())
        {
            return false;
        }

        if (Players.getLocal().isIdle()
                && !isSameObject(Static.getClient().getGameState(), GameState.LOADING))
        {
            // While widget group 590 is shown, answer it by typing '3'
            if (Widgets.isVisible(Widgets.get(590, 0)))
            {
                Keyboard.type('3');
                return true;
            }
            TileObject nearest = TileObjects.getNearest(object -> object.getName() != null && object.getName()
                    .contains(decryptDes("1RdbD+2mH/5uJKQ37KWrOQ==", "lzJoA")));
            if (notNull(nearest))
            {
                nearest.interact(decryptBlowfish("CihKBvID4hoq/pgXRa5tNA==", "TIbIn"));
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean bankStep()
    {
        return false;
    }

    private static boolean notNull(Object newObj)
    {
        return newObj != null;
    }

    // Decodes Base64 text and decrypts it with Blowfish, keyed by the MD5 of the password
    private static String decryptBlowfish(String message, String password)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] thedigest = md.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skc = new SecretKeySpec(thedigest, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, skc);

            byte[] decryptedBytes = Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8));
            decryptedBytes = cipher.doFinal(decryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean lessThan(int a, int b)
    {
        return a < b;
    }

    private static boolean isEqual(int a, int b)
    {
        return a == b;
    }

    private static boolean notEquals(int a, int b)
    {
        return a != b;
    }

    private static boolean isSameObject(Object obj1, Object obj2)
    {
        return obj1 == obj2;
    }

    private static boolean greaterThan(int a, int b)
    {
        return a > b;
    }

    // Decodes Base64 text and decrypts it with DES, keyed by the first 8 bytes of the MD5 of the secret
    private static String decryptDes(String encrypted, String secretKey)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
