package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE, register = true)
public class PrayerTask extends ZulrahFightTask {
    public static final int MAGIC_PROJECTILE_ID = -(~0x5000 & 0x72c9) & (~0x1122 & 0x37fe); // Projectile ID answered with the magic protection prayer
    public static final int RANGE_PROJECTILE_ID = ~0x2069 & 0x247f; // Projectile ID answered with the missile protection prayer
    private Prayer pendingPrayer;
    private static String[] prayerStrings;
    private static int[] prayerInts;

    private static String decryptDes(String encryptedValue, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), prayerInts[5]),
                    "DES"
            );
            Cipher cipher = Cipher.getInstance("DES"); cipher.init(prayerInts[4], secretKeySpec);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(encryptedValue.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) { ignored.printStackTrace(); }
        return null;
    }

    private static String decryptWithDigestKey(String value, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance(""); cipher.init(prayerInts[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) { ignored.printStackTrace(); }
        return null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initIntConstants() {
        prayerInts = new int[6];
        prayerInts[0] = (3 ^ 0x40) & ~(0x77 ^ 0x34);
        prayerInts[1] = " ".length();
        prayerInts[2] = -(~0x5000 & 0x72c9) & (~0x1122 & 0x37fe);
        prayerInts[3] = ~0x2069 & 0x247f;
        prayerInts[4] = "  ".length();
        prayerInts[5] = 0x34 ^ 0x3c;
    }

    private static boolean sameRef(Object first, Object second) {
        return first == second;
    }

    private static boolean intEquals(int first, int second) {
        return first == second;
    }

    private static void initStringConstants() {
        prayerStrings = new String[prayerInts[4]];
        prayerStrings[prayerInts[0]] = decryptDes("", "");
        prayerStrings[prayerInts[1]] = decryptWithDigestKey("", "");
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    @Inject
    protected PrayerTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config) {
        super(tracker, client, config);
    }

    // Returns whether any prayer was found disabled while not forcing clicks
    private boolean activatePrayers(List<Prayer> prayers, boolean force) {
        boolean anyDisabled = prayerInts[0] != 0;
        final Iterator<Prayer> iterator = prayers.iterator();
        while (iterator.hasNext()) {
            final Prayer prayer = iterator.next();
            if (sameRef(prayer, Prayer.PROTECT_ITEM)) {
                continue;
            }
            if (!Prayers.isEnabled(prayer) && !force) {
                if (!Prayers.isEnabled(prayer)) {
                    anyDisabled = prayerInts[1] != 0;
                    continue;
                }
                continue;
            } else {
                final Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(widget)) {
                    continue;
                }
                WidgetPackets.widgetFirstOption(widget);
            }
        }
        return anyDisabled;
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public boolean execute() {
        Prayer protectionPrayer;
        if (!this.getPhaseData().tracksProjectiles()) {
            this.pendingPrayer = null;
            protectionPrayer = this.getPhaseData().getAttackStyle().getPrayer();
        } else if (isNull(this.pendingPrayer)) {
            protectionPrayer = this.getPhaseData().getAttackStyle().getPrayer();
        } else {
            protectionPrayer = this.pendingPrayer;
        }
        final Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        final Prayer offensivePrayer = (isNotNull(weapon) && !weapon.getName().toLowerCase().contains(prayerStrings[prayerInts[0]]) && !weapon.getName().toLowerCase().contains(prayerStrings[prayerInts[1]])) ? this.config.magePrayer().toPrayer() : this.config.rangePrayer().toPrayer();
        final List<Prayer> prayers = new ArrayList<Prayer>(List.of(protectionPrayer, offensivePrayer));
        if (this.activatePrayers(prayers, prayerInts[0] != 0)) {
            this.sleep(prayerInts[1]);
        }
        this.activatePrayers(prayers, prayerInts[1] != 0);
        return prayerInts[1] != 0;
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event) {
        if (!this.client.isInInstancedRegion()) {
            return;
        }
        final NodeData phase = this.getPhaseData();
        if (isNull(phase)) {
            return;
        }
        if (!phase.tracksProjectiles()) {
            return;
        }
        final Projectile projectile = event.getProjectile();
        if (intEquals(projectile.getId(), prayerInts[2])) {
            this.pendingPrayer = Prayer.PROTECT_FROM_MAGIC;
        } else if (intEquals(projectile.getId(), prayerInts[3])) {
            this.pendingPrayer = Prayer.PROTECT_FROM_MISSILES;
        }
    }
}
