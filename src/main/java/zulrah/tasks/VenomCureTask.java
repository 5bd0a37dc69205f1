package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(name = "Curing venom", priority = 100, register = true)
public class VenomCureTask extends Task
{
    private final Duration cureInterval = Duration.ofSeconds(14);
    private final SquireZulrahConfig config;
    private Instant lastVarpChange = Instant.EPOCH;

    @Inject
    public VenomCureTask(SquireZulrahConfig config)
    {
        this.config = config;
    }

    private static boolean isNotPositive(int value)
    {
        return value <= 0;
    }

    private static boolean intsEqual(int a, int b)
    {
        return a == b;
    }

    private static int compareLongs(long a, long b)
    {
        if (a < b)
        {
            return -1;
        }
        else if (a == b)
        {
            return 0;
        }
        return 1;
    }

    private static int compareLong(long a, long b)
    {
        if (a < b)
        {
            return -1;
        }
        else if (a == b)
        {
            return 0;
        }
        return 1;
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    @Override
    public boolean run()
    {
        if (!Combat.isVenomed())
        {
            return false;
        }

        if (isPositive(compareLongs(Duration.between(lastVarpChange, Instant.now()).toSeconds(), cureInterval.toSeconds())))
        {
            switch (config.cure())
            {
                case ANTI_VENOM:
                    final Item antivenom = Inventory.getFirst(item -> item.getName().startsWith(encryptedStrings[5]));
                    if (isNull(antivenom))
                    {
                        return false;
                    }
                    antivenom.interact(encryptedStrings[0]);
                    return true;
                case ANTI_POISON:
                    final Item antipoison = Inventory.getFirst(item -> item.getName().toLowerCase().contains(encryptedStrings[3]));
                    if (isNull(antipoison))
                    {
                        return false;
                    }
                    antipoison.interact(encryptedStrings[2]);
                    return true;
                case ANTI_DOTE:
                    final Item superAnti = Inventory.getFirst(item -> item.getName().startsWith(encryptedStrings[4]));
                    if (isNull(superAnti))
                    {
                        return false;
                    }
                    superAnti.interact(encryptedStrings[1]);
                    return true;
                case CURE_SELF:
                    SpellBook.Lunar.CURE_ME.cast();
                    return true;
                default:
                    return false;
            }
        }

        return false;
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged event)
    {
        if (intsEqual(event.getVarpId(), constants[3]))
        {
            lastVarpChange = Instant.now();
        }
    }

    private static int[] constants;

    private static String[] encryptedStrings;

    private boolean isCureSkipped()
    {
        if (isNotPositive(compareLong(Duration.between(lastVarpChange, Instant.now()).toSeconds(), cureInterval.toSeconds())))
        {
            return false;
        }
        if (!Combat.isVenomed() && Static.getClient().isInInstancedRegion())
        {
            return false;
        }
        return !(!Combat.isVenomed() && !Combat.isPoisoned());
    }

    private static void initConstants()
    {
        constants = new int[9];
        constants[0] = (0x11 ^ 0x3B) & ~(0x31 ^ 0x1B);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = 0x1D ^ 0x7B;
        constants[4] = "   ".length();
        constants[5] = 0xB ^ 0x25 ^ 0x8E ^ 0xA4;
        constants[6] = 0x78 ^ 0x7D;
        constants[7] = 0x1E ^ 0x18;
        constants[8] = 0x3B ^ 0x33;
    }

    private static void initStrings()
    {
        encryptedStrings = new String[constants[7]];
        encryptedStrings[constants[0]] = decryptDes("", "");
        encryptedStrings[constants[1]] = decryptBlowfish("", "");
        encryptedStrings[constants[2]] = decryptBlowfish("", "");
        encryptedStrings[constants[4]] = decryptDes("", "");
        encryptedStrings[constants[5]] = decryptDes("", "");
        encryptedStrings[constants[6]] = decryptBlowfish("", "");
    }

    static
    {
        initConstants();
        initStrings();
    }

    private static String decryptBlowfish(String string, String string2)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], keySpec);
            final byte[] bytes = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String string, String string2)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            byte[] encrypted = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
