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

/**
 * Blue marks the tracker's anchor tile. Green marks where the current phase says to stand relative
 * to that anchor.
 */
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

        // The anchor is mapped through the instance, so outside one nothing is drawn.
        if (!client.isInInstancedRegion())
        {
            return null;
        }

        WorldPoint actual = tracker.getExpectedLocation();
        if (actual == null)
        {
            return null;
        }
        WorldPoint expected = tracker.getPhase().getData().getStandLocation(actual);

        // fromWorld yields null for tiles outside the loaded scene. If either tile is missing,
        // nothing is drawn.
        LocalPoint lpExpected = LocalPoint.fromWorld(client, expected);
        LocalPoint lpActual = LocalPoint.fromWorld(client, tracker.getExpectedLocation());

        if (lpActual == null || lpExpected == null)
        {
            return null;
        }

        Polygon oldP = Perspective.getCanvasTilePoly(client, lpExpected);
        Polygon newP = Perspective.getCanvasTilePoly(client, lpActual);

        // Green is drawn last so it stays visible when both tiles coincide.
        OverlayUtil.renderPolygon(graphics, newP, Color.BLUE);
        OverlayUtil.renderPolygon(graphics, oldP, Color.GREEN);
        return null;
    }

}
