/*
 * Equips gear by finding inventory items that belong to the equipment setup chosen in the config
 * and interacting with each one through a menu action. The ids of a setup are widened by
 * getLinkedIds, which adds every id of any of three fixed six-id groups that contains them. The
 * menu action text comes from four constants that a static block decrypts at class load. That
 * block is last in the class and static initializers run in textual order, so the id groups are
 * built first and both are ready before any instance method runs.
 */
package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

@Singleton
public class SquireGearChecker {
    private final SquireZulrahConfig config;

    @Inject
    public SquireGearChecker(SquireZulrahConfig config) {
        this.config = config;
    }

    // Interacts with up to seven inventory items matching the given ids (or ids linked to them);
    // returns false when no matching item was found
    public boolean equipIds(int[] ids) {
        List<Item> items = new ArrayList<>();

        for (int id : ids) {
            // getLinkedIds is called for each requested id, and an item matched through two of
            // those ids is added twice. Item id 2550 is always excluded. For example, ids {4708}
            // links to 4708 and 4860 to 4856, so any of those six in the inventory match.
            items.addAll(Inventory.getAll(item -> item.getId() != 2550 && getLinkedIds(id).contains(item.getId())));
        }

        if (items.isEmpty()) {
            return false;
        }

        // At most seven interactions are made, and duplicate entries count toward that limit.
        for (int i = 0; i < Math.min(items.size(), 7); i++) {
            // The action filter returns false for a null action, and it also returns false when a
            // constant failed to decrypt, because equals(null) is false.
            items.get(i).interact(action -> action != null && (action.equals(stringConstants[1]) || action.equals(stringConstants[2]) || action.equals(stringConstants[3])));
        }

        return true;
    }

    public int[] getRangedGearIds() {
        return getSetupIds(config.rangedGear());
    }

    public int[] getActiveGearIds() {
        // When the mage setup's selection equals the first constant, the ranged setup is used
        // instead. If that constant is null, the comparison is false and the mage setup is used.
        if(config.mageGear().getSelected().equals(stringConstants[0])) {
            return getSetupIds(config.rangedGear());
        }
        return getSetupIds(config.mageGear());
    }

    public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> setup) {
        EquipmentSetup equipmentSetup = setup.selected(EquipmentSetup.class);
        // With nothing selected, an empty array is returned. equipIds then finds no items and
        // returns false.
        return equipmentSetup != null ? equipmentSetup.getIds() : new int[0];
    }

    private static final List<Integer> firstSet;

    private static final List<Integer> secondSet;

    private static final List<Integer> thirdSet;

    private static final List<List<Integer>> allSets;

    // Returns the id followed by every id of each set that contains it
    public List<Integer> getLinkedIds(int id) {
        // The id itself is always included. An id found in a group appears twice, and an id in no
        // group gives a one-element list.
        List<Integer> linkedIds = new ArrayList<>();
        linkedIds.add(id);

        for (List<Integer> set : allSets) {
            if (set.contains(id)) {
                linkedIds.addAll(set);
            }
        }

        return linkedIds;
    }

    static {
        // Arrays.asList gives fixed-size lists, so these groups cannot be added to at run time.
        firstSet = Arrays.asList(4860, 4859, 4858, 4857, 4856, 4708);
        secondSet = Arrays.asList(4872, 4871, 4870, 4869, 4868, 4712);
        thirdSet = Arrays.asList(4878, 4877, 4876, 4875, 4874, 4714);
        allSets = Arrays.asList(firstSet, secondSet, thirdSet);
    }

    /**
     * Index 0 selects the ranged fallback in getActiveGearIds, and indexes 1 to 3 are the accepted
     * menu actions.
     */
    private static String[] stringConstants;

    private static void initStringConstants() {
        String[] stringConstants = new String[4];
        stringConstants[0] = decryptDes("Q0Plq9JjEh4=", "cudXS");
        stringConstants[1] = decryptBlowfish("FXTTP6bEn+o=", "hAsFJ");
        stringConstants[2] = decryptBlowfish("JlH/QoR6Ung=", "LpjFK");
        stringConstants[3] = decryptDes("iL6kkobQ5is=", "XaIQv");
        SquireGearChecker.stringConstants = stringConstants;
    }

    private static String decryptBlowfish(String text, String password) {
        try {
            // The key is the 16-byte MD5 digest of the password, which Blowfish accepts as it is.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // The mode passed is 2, the length of a two-space string, which Cipher treats as
            // DECRYPT_MODE.
            cipher.init("  ".length(), secretKeySpec);
            byte[] decode = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            byte[] doFinal = cipher.doFinal(decode);
            String result = new String(doFinal, StandardCharsets.UTF_8);
            return result;
        }
        catch (Exception e) {
            // Any failure prints the trace and returns null rather than throwing, so the class
            // still loads.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String text, String password) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            final byte[] digest = messageDigest.digest(password.getBytes(StandardCharsets.UTF_8));
            // DES needs an 8-byte key, so only the first 8 bytes of the MD5 digest are used.
            final byte[] copy = Arrays.copyOf(digest, 8);
            final SecretKeySpec secretKeySpec = new SecretKeySpec(copy, "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            final byte[] decode = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            final byte[] doFinal = cipher.doFinal(decode);
            final String result = new String(doFinal, StandardCharsets.UTF_8);
            return result;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        initStringConstants();
    }
}
