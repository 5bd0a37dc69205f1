/*
 * Draws a line of text above the tracked NPC showing its orientation, the local player's
 * orientation and the sum of the two. The format string is decrypted once when the class loads. On
 * each frame, render reads the NPC from ZulrahTracker and skips the frame when the NPC, the local
 * player or an on-screen position is missing.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.entities.Players;

public class ZulrahOrientationOverlay extends Overlay
{
    /**
     * Decrypted once when the class loads. It takes three integer arguments in the order render
     * passes them.
     */
    private static final String TEXT_FORMAT = decrypt(
            "w3FWtI1V3PRhq8/c2yORM+QXzzSLZxGobmiUZLqVkWdS4Arg/vSclw==", "yMNTv");

    private final Client client;
    private final ZulrahTracker tracker;

    @Inject
    public ZulrahOrientationOverlay(Client client, ZulrahTracker tracker)
    {

        this.client = client;
        this.tracker = tracker;


        // ABOVE_SCENE with DYNAMIC position lets render draw at canvas coordinates worked out from
        // the scene instead of inside a fixed box.
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        NPC npc = tracker.getNpc();
        if (npc == null)
        {
            return null;
        }
        Player player = Players.getLocal();
        if (player == null)
        {
            return null;
        }

        // The third value is a plain sum with no wrap, so an NPC at 1536 and a player at 1024 give
        // 2560.
        String text = String.format(TEXT_FORMAT, npc.getOrientation(), player.getOrientation(), npc.getOrientation() + player.getOrientation());

        // The last argument is the height offset above the tile. The result is null when the tile
        // does not project onto the canvas.
        Point location = Perspective.getCanvasTextLocation(
                client,
                graphics,
                npc.getLocalLocation(),
                text,
                1
        );

        if (location == null)
        {
            return null;
        }

        graphics.drawString(text, location.getX(), location.getY());
        // Returning null reports no size, because the text is placed directly on the canvas.
        return null;
    }

    /**
     * Decodes a Base64, Blowfish-encrypted string constant.
     */
    private static String decrypt(String data, String key)
    {
        try
        {
            // The 16-byte MD5 digest of the key string becomes the Blowfish key, so a key string
            // of any length yields a key of fixed size.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any decoding or cipher failure is printed and yields null, so nothing is thrown out
            // of the static initializer.
            e.printStackTrace();
            return null;
        }
    }
}
