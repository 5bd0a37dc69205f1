/*
 * These tests drive the tracker through a fight and check what it records. It follows Zulrah's
 * rotation from NodeData phase to phase, picks a sibling phase when Zulrah surfaces in a form the
 * guess did not expect, and counts projectiles. On a submerge and on a despawn it records the
 * tick, the kill count and the loot flag. The last two tests render a frame through the stub
 * Perspective, a top-down view at 8 pixels a tile, and compare pixels drawn by the tile and
 * orientation overlays.
 */
package zulrah.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

class ZulrahTrackerTest extends SceneTest
{
    @Test
    void followsTheRotationCountsProjectilesAndKills()
    {
        // The player stands on INITIAL's stand tile for ANCHOR, and the tracker must expect Zulrah
        // at ANCHOR itself.
        fight(NodeData.INITIAL.getStandLocation(ANCHOR));
        assertEquals(ANCHOR, tracker().getExpectedLocation());

        // The first child is the guess; Zulrah surfacing blue in the east switches to its sibling.
        dive();
        assertEquals(NodeData.GREEN_EAST_NE, tracker().getPhase().getData());
        surface(NodeData.TANZ_EAST_NE);
        follow(NodeData.GREEN_SOUTH_W);

        // Three projectile spawns give a count of 2, so one of these three ids must not be
        // counted.
        host.eventBus.post(new ProjectileSpawned(new Projectile(1044)));
        host.eventBus.post(new ProjectileSpawned(new Projectile(1046)));
        host.eventBus.post(new ProjectileSpawned(new Projectile(1045)));
        assertEquals(2, tracker().getProjectileCount());
        // The tick count is set before the submerge animation so the recorded submerge tick can be
        // checked as 40. Submerging clears the projectile count but keeps the phase at
        // GREEN_SOUTH_W.
        client.tickCount = 40;
        animate(ZulrahTracker.SUBMERGE_ANIMATION);
        assertEquals(0, tracker().getProjectileCount());
        assertEquals(40, tracker().getSubmergeTick());
        assertEquals(NodeData.GREEN_SOUTH_W, tracker().getPhase().getData());

        // A despawn counts the kill, flags loot as pending and clears the phase.
        host.eventBus.post(new NpcDespawned(zulrah));
        assertEquals(1, tracker().getKillCount());
        assertTrue(host.plugin.isLootPending());
        assertNull(tracker().getPhase());
    }

    @Test
    void rotationRestartsAtItsLeafAndSecondBranchIsFound()
    {
        // The nine phases run through the second branch to its leaf, MAGMA_CENTER_NE. The dive
        // after the leaf must restart the rotation at INITIAL.
        fight(ANCHOR);
        follow(NodeData.MAGMA_CENTER_NE, NodeData.TANZ_CENTER_E, NodeData.GREEN_WEST_W, NodeData.TANZ_SOUTH_C,
            NodeData.MAGMA_CENTER_W, NodeData.GREEN_EAST_CE, NodeData.TANZ_SOUTH_CW, NodeData.JAD_PHASE_W,
            NodeData.MAGMA_CENTER_NE);
        dive();
        assertEquals(NodeData.INITIAL, tracker().getPhase().getData());
    }

    @Test
    void phaseStaysWhenZulrahDivesAwayFromItsExpectedTile()
    {
        fight(ANCHOR);
        // Zulrah is one tile east of ANCHOR when it dives, so the phase must stay at INITIAL
        // instead of advancing.
        zulrah.location = ANCHOR.dx(1);
        ticks(1);
        dive();
        assertEquals(NodeData.INITIAL, tracker().getPhase().getData());
    }

    @Test
    void tileOverlayDrawsTheAnchorAndTheStandTile()
    {
        fight(ANCHOR.dy(-10));

        BufferedImage frame = host.renderFrame();

        assertEquals(Color.BLUE.getRGB(), corner(frame, ANCHOR));
        assertEquals(Color.GREEN.getRGB(), corner(frame, NodeData.INITIAL.getStandLocation(ANCHOR)));
    }

    @Test
    void orientationOverlayDrawsBothOrientationsAndTheirSumAboveZulrah()
    {
        fight(ANCHOR.dy(-10));
        // The orientations 1024 and 512 must appear together with their sum, 1536. The expected
        // text is drawn on a black image at the spot getCanvasTextLocation gives with zOffset 1,
        // which is (103 - sceneY) * 8 - 1 in the stub. Every non-black pixel of it must match the
        // frame, and at least one must exist. The rows run only up to the baseline at.getY(), so
        // pixels below the baseline are not compared.
        zulrah.orientation = 1024;
        client.localPlayer.orientation = 512;
        ticks(1);

        BufferedImage frame = host.renderFrame();

        String format = hidden(ZulrahOrientationOverlay.class, "TEXT_FORMAT");
        String text = String.format(format, 1024, 512, 1536);
        BufferedImage expected = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = expected.createGraphics();
        Point at = Perspective.getCanvasTextLocation(client, graphics, zulrah.getLocalLocation(), text, 1);
        graphics.drawString(text, at.getX(), at.getY());
        Rectangle bounds = graphics.getFontMetrics().getStringBounds(text, graphics).getBounds();
        bounds.translate(at.getX(), at.getY());
        int drawn = 0;
        for (int x = bounds.x; x < bounds.x + bounds.width; x++)
        {
            for (int y = bounds.y; y < at.getY(); y++)
            {
                if (expected.getRGB(x, y) != Color.BLACK.getRGB())
                {
                    assertEquals(expected.getRGB(x, y), frame.getRGB(x, y));
                    drawn++;
                }
            }
        }
        assertTrue(drawn > 0);
    }

    /**
     * The stub polygon's points run (x, y), (x + 8, y), (x + 8, y + 8), (x, y + 8), so index 3 is
     * the south-west corner. The tile must lie in the loaded scene, because fromWorld gives null
     * otherwise.
     */
    private int corner(BufferedImage frame, WorldPoint tile)
    {
        Polygon poly = Perspective.getCanvasTilePoly(client, LocalPoint.fromWorld(client, tile));
        return frame.getRGB(poly.xpoints[3], poly.ypoints[3]);
    }
}
