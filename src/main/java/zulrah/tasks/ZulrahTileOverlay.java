/*
 * Outlines two tiles while the player is inside an instanced region. The anchor tile that
 * ZulrahTracker currently expects is drawn in blue. The stand tile, which the current phase's data
 * derives from that anchor, is drawn in green. Nothing is drawn when the plugin disables painting,
 * when no anchor is known, or when either tile lies outside the loaded scene.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

public class ZulrahTileOverlay extends Overlay
{

    private final SquireZulrah plugin;
    private final ZulrahTracker tracker;
    private final Client client;

    @Inject
    public ZulrahTileOverlay(Client client, SquireZulrah plugin, ZulrahTracker tracker)
    {

        this.client = client;
        this.plugin = plugin;
        this.tracker = tracker;


        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        if (plugin.isPaintDisabled())
        {
            return null;
        }

        if (!client.isInInstancedRegion())
        {
            return null;
        }

        // A null anchor means no NPC is being tracked, or no nearby instance tile was found on the
        // last tick.
        WorldPoint anchor = tracker.getExpectedLocation();
        if (anchor == null)
        {
            return null;
        }
        WorldPoint standTile = tracker.getPhase().getData().getStandLocation(anchor);

        // fromWorld gives null for tiles outside the loaded scene, and the check below catches
        // this for both points.
        LocalPoint standPoint = LocalPoint.fromWorld(client, standTile);
        LocalPoint anchorPoint = LocalPoint.fromWorld(client, tracker.getExpectedLocation());

        if (anchorPoint == null || standPoint == null)
        {
            return null;
        }

        Polygon standPoly = Perspective.getCanvasTilePoly(client, standPoint);
        Polygon anchorPoly = Perspective.getCanvasTilePoly(client, anchorPoint);

        // The anchor is drawn first, so the green stand outline lands on top when the two tiles
        // are the same.
        OverlayUtil.renderPolygon(graphics, anchorPoly, Color.BLUE);
        OverlayUtil.renderPolygon(graphics, standPoly, Color.GREEN);
        return null;
    }

}
