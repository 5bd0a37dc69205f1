/*
 * Drives reclaiming items from the collection NPC while the plugin state is COLLECTING_ZULRAH,
 * taking at most one game action per call. Each execute call works through a fixed order: use a
 * matching inventory item on item 12791, check whether the dialog or the category widget text
 * shows the job is finished, interact with the open menu, and otherwise talk to the NPC. The texts
 * it matches against come from stringConstants, which the static initializer fills once before any
 * call. Setting the state to DONE stops this task, because run only calls execute in its own
 * state.
 */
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
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Collecting items", blocking = true, priority = Integer.MAX_VALUE - 1, register = true)
public class CollectItemsTask extends ZulrahTask {
    /**
     * Holds seven texts at indexes 0 to 6, written only by initStrings when the class loads. Any
     * entry can be null if its decode failed.
     */
    private static String[] stringConstants;
    private static final int MENU_WIDGET_ID = 39452678;
    private static final int WIDGET_ID = 39452682;

    static {
        initStrings();
    }

    @Override
    public boolean execute() {
        var npc = NPCs.getNearest(ITEM_COLLECTION_NPC_ID);
        if (isNull(npc)) {
            // Returns false when no collection NPC is nearby, so run reports no action and the
            // state stays the same.
            return "".length() != 0;
        }
        if (Inventory.contains(12791)) {
            // Looks for an item whose name ends with stringConstants[6]. If one is found, it is
            // used on item 12791 and the call ends; later calls repeat this until no such item
            // remains.
            var item = Inventory.getFirst(candidate -> candidate.getName().endsWith(stringConstants[6]));
            if (isNonNull(item)) {
                var target = Inventory.getFirst(12791);
                item.useOn(target);

                return " ".length() != 0;
            }
        }

        // A dialog whose text contains stringConstants[0] marks the job DONE, but this call still
        // goes on to the checks below.
        if (Dialog.isOpen()) {
            if (Dialog.getText().contains(stringConstants["".length()])) {
                zulrah.setState(TaskState.DONE);
            }
        }

        var categoryWidget = client.getWidget(WIDGET_ID);
        if (Widgets.isVisible(categoryWidget)) {
            // Only the part of the widget text before the first match of stringConstants[1] is
            // tested, because split treats that entry as a regular expression.
            if (categoryWidget.getText().split(stringConstants[" ".length()])["".length()].contains(stringConstants["  ".length()])) {
                zulrah.setState(TaskState.DONE);
                return "".length() != 0;
            }
        }

        var widget = client.getWidget(MENU_WIDGET_ID);
        if (Widgets.isVisible(widget)) {
            // With the menu open, it interacts using stringConstants[3] and [4] as the arguments
            // and returns true.
            widget.interact(stringConstants["   ".length()], stringConstants[2 * 2]);
            return " ".length() != 0;
        }

        // This is the fallback when nothing above applied. Interacting with the NPC using
        // stringConstants[5] leads to the dialog or menu that later calls handle.
        npc.interact(stringConstants[5]);
        return " ".length() != 0;
    }

    @Inject
    public CollectItemsTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client) {
        super(config, zulrah, client, TaskState.COLLECTING_ZULRAH);
    }

    private static boolean isNonNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

   /**
    * Base64-decodes the text and DES-decrypts it, using the first 8 bytes of a digest of the key
    * text as the key. Mode 2 is Cipher.DECRYPT_MODE. Any failure prints the stack trace and
    * returns null instead of throwing.
    */
   private static String decryptDes(String encoded, String key) {
      try {
         var secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");

         var cipher = Cipher.getInstance("DES");
         cipher.init(2 * 1, secretKey);
         String decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
         return decrypted;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      // Fills all seven entries, each with one of the three decoders. A decrypt that fails leaves
      // its entry null.
      stringConstants = new String[7];
      stringConstants["".length()] = decryptDes("", "");
       stringConstants[" ".length()] = decryptCipher("", "");
       stringConstants["  ".length()] = decodeXor("", "");
       stringConstants["   ".length()] = decodeXor("", "");
       stringConstants[2 * 2] = decryptDes("", "");
       stringConstants[5] = decryptCipher("", "");
       stringConstants[6] = decodeXor("", "");
   }

   // Base64-decodes the text, then XORs it with the key repeated over its length
   private static String decodeXor(String encoded, String key) {
      // The decoded bytes are read back as UTF-8 text, so the XOR works on chars rather than raw
      // bytes.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder stringBuilder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = "".length();
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int i = "".length(); lessThan(i, length); ++i) {
         char c = chars[i];
         // keyIndex modulo the key length cycles through the key. For example, a 3-char key is
         // applied as chars 0, 1, 2, 0, 1 and so on along the text.
         stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         ++keyIndex;
         "".length();
      }

      return String.valueOf(stringBuilder);
   }

   /**
    * Follows the same Base64-then-decrypt flow as decryptDes, except the whole digest becomes the
    * key bytes. Failures print the stack trace and return null.
    */
   private static String decryptCipher(String encoded, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(2 * 1, secretKey);
         String decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
         return decrypted;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean lessThan(int n, int n2) {
      return n < n2;
   }
}
