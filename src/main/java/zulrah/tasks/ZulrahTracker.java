/*
 * Follows the tracked NPC through a fixed tree of fight phases, driven by RuneLite event
 * subscriptions. A spawn whose name matches TRACKED_NPC_NAME starts tracking at the graph's node.
 * Each game tick re-anchors the expected location to the nearest instance copy of zulrahRegion;
 * when the NPC's id or position disagrees with the current phase, the tick switches to a matching
 * sibling. A phase animation advances to the first child, and a despawn counts a kill and clears
 * state. The overlays read phase and expectedLocation, so both are set and cleared together.
 */
package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class ZulrahTracker
{
    /**
     * When this animation is seen, the tick is recorded and the projectile count is restarted for
     * the next phase.
     */
    public static final int SUBMERGE_ANIMATION = 5073;
    public static final int ANIMATION_PHASE = 5072;

    /**
     * Compared by exact name in onNpcSpawned, and decrypted once when the class loads.
     */
    private static final String TRACKED_NPC_NAME = decrypt("HPxFKJSAfIo=", "ZsXXm");

    /**
     * Template coordinates that findNearestTile maps onto the copies of this region inside the
     * current instance.
     */
    private static final RegionPoint zulrahRegion = new RegionPoint(28, 60, 0, 9007);
    @Inject
    private SquireZulrah plugin;
    /**
     * Shared by every tracker instance and built once in the static block below.
     */
    private static final NodeHolder phaseGraph;

    private NPC zulrahNpc;
    private TreeNode phase;
    private WorldPoint expectedLocation;
    @Getter
    private int killCount;
    @Getter
    private int projectileCount;
    @Getter
    private int submergeTick;

    static
    {
        // @formatter:off
        TreeNode root = new TreeNode(NodeData.INITIAL, null);
        // Each addChild returns the new child, so every chain reads as one rotation from top to
        // bottom. The last node of a chain has no children, which makes onAnimationChanged start
        // over from the graph's node.
        root.addChild(NodeData.GREEN_EAST_NE)
                .addChild(NodeData.MAGMA_CENTER_NW)
                .addChild(NodeData.TANZ_WEST_W)
                .addChild(NodeData.GREEN_SOUTH_W)
                .addChild(NodeData.TANZ_EAST_E)
                .addChild(NodeData.GREEN_CENTER_W)
                .addChild(NodeData.GREEN_WEST_W)
                .addChild(NodeData.TANZ_CENTER_E)
                .addChild(NodeData.JAD_PHASE_E)
                .addChild(NodeData.TANZ_CENTER_NE);

        root.addChild(NodeData.TANZ_EAST_NE)
                .addChild(NodeData.GREEN_SOUTH_W)
                .addChild(NodeData.TANZ_WEST_W)
                .addChild(NodeData.MAGMA_CENTER_E)
                .addChild(NodeData.GREEN_EAST_E)
                .addChild(NodeData.GREEN_SOUTH_W)
                .addChild(NodeData.TANZ_WEST_W)
                .addChild(NodeData.GREEN_CENTER_E)
                .addChild(NodeData.TANZ_CENTER_E)
                .addChild(NodeData.JAD_PHASE_E)
                .addChild(NodeData.TANZ_CENTER_NE);

        // The last two rotations share their first two phases
        TreeNode magmaStart = root.addChild(NodeData.MAGMA_CENTER_NE)
                .addChild(NodeData.TANZ_CENTER_E);

        // There are two branches under TANZ_CENTER_E. onAnimationChanged always takes the first,
        // and onGameTick switches to the second when the NPC matches it instead.
        magmaStart.addChild(NodeData.GREEN_SOUTH_W)
                .addChild(NodeData.MAGMA_CENTER_W)
                .addChild(NodeData.TANZ_WEST_W)
                .addChild(NodeData.GREEN_SOUTH_E)
                .addChild(NodeData.TANZ_SOUTH_CW)
                .addChild(NodeData.JAD_PHASE_W)
                .addChild(NodeData.MAGMA_CENTER_NE);

        magmaStart.addChild(NodeData.GREEN_WEST_W)
                .addChild(NodeData.TANZ_SOUTH_C)
                .addChild(NodeData.MAGMA_CENTER_W)
                .addChild(NodeData.GREEN_EAST_CE)
                .addChild(NodeData.TANZ_SOUTH_CW)
                .addChild(NodeData.JAD_PHASE_W)
                .addChild(NodeData.MAGMA_CENTER_NE);
        // @formatter:on

        phaseGraph = new NodeHolder(root);
    }

    /**
     * Returns the Zulrah NPC
     *
     * @return the Zulrah NPC
     */
    public NPC getNpc()
    {
        return zulrahNpc;
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event)
    {
        NPC npc = event.getNpc();
        if (!npc.getName().equals(TRACKED_NPC_NAME))
        {
            return;
        }

        zulrahNpc = npc;
        phase = phaseGraph.getNode();
        // The player's position is only a first anchor. The next game tick replaces it with the
        // result of findNearestTile.
        expectedLocation = Players.getLocal().getWorldLocation();
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned event)
    {
        if (event.getNpc() != zulrahNpc)
        {
            return;
        }

        // Only the exact NPC object being tracked counts, so other NPCs despawning never raise the
        // kill count.
        killCount += 1;
        plugin.setLootPending(true);

        zulrahNpc = null;
        expectedLocation = null;
        phase = null;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event)
    {
        Actor actor = event.getActor();
        if (actor != zulrahNpc)
        {
            return;
        }

        int animation = actor.getAnimation();
        // This is not exclusive with the check below. A submerge animation also returns there,
        // because it differs from ANIMATION_PHASE.
        if (animation == SUBMERGE_ANIMATION)
        {
            submergeTick = Static.getClient().getTickCount();
            projectileCount = 0;
        }
        if (animation != ANIMATION_PHASE)
        {
            return;
        }

        // Think we are in correct location and at correct state, and actor is Zulrah
        if (phase.getData().getZulrahLocation(expectedLocation).equals(zulrahNpc.getWorldLocation()) && phase.getData().getAttackStyle().getNpcId() == zulrahNpc.getId())
        {
            List<TreeNode> children = phase.getChildren();

            if (children.isEmpty())
            {
                // A finished rotation returns to the start, so the next cycle again has every
                // first phase as a candidate.
                phase = phaseGraph.getNode();
            }
            else
            {
                // At a branch the first child is only a guess. After the start node it picks the
                // GREEN_EAST_NE chain; if the NPC then appears as TANZ_EAST_NE instead, the next
                // tick's sibling scan moves to that chain.
                phase = children.get(0);
            }
        }
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        if (zulrahNpc == null)
        {
            return;
        }

        // Recomputed on every tick because the instance's world coordinates differ from the
        // template coordinates held in zulrahRegion.
        expectedLocation = findNearestTile();
        if (phase.getData().getAttackStyle().getNpcId() != zulrahNpc.getId() || !phase.getData().getZulrahLocation(expectedLocation).equals(
            zulrahNpc.getWorldLocation()))
        {
            TreeNode parent = phase.getParent();
            // The start node has no parent, so a mismatch there leaves phase unchanged.
            if (parent == null)
            {
                return;
            }
            // Takes the first sibling, in insertion order, whose NPC id and location both match.
            // If none matches, phase stays as it was.
            for (TreeNode child : new ArrayList<>(parent.getChildren()))
            {
                if (child.getData().getZulrahLocation(expectedLocation).equals(zulrahNpc.getWorldLocation()) && child.getData().getAttackStyle().getNpcId() == zulrahNpc.getId())
                {
                    phase = child;
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event)
    {
        Projectile projectile = event.getProjectile();
        // Both ids add to the same count, which is cleared at each submerge animation.
        if (projectile.getId() == 1044)
        {
            projectileCount++;
        }
        else if (projectile.getId() == 1046)
        {
            projectileCount++;
        }
    }

    public boolean isMagmaWestStage()
    {
        // True only for these two phase data values, and false for every other phase.
        return phase.getData() == NodeData.MAGMA_CENTER_NW || phase.getData() == NodeData.MAGMA_CENTER_NE;
    }

    public void reset()
    {
        // killCount is cleared here, but projectileCount and submergeTick are left as they are.
        zulrahNpc = null;
        expectedLocation = null;
        phase = null;
        killCount = 0;
    }

    public void resetLocation()
    {
        // Restarts phase tracking from the graph's node and anchors at the player, as onNpcSpawned
        // does. It does not touch the counts or the tracked NPC.
        phase = phaseGraph.getNode();
        expectedLocation = Players.getLocal().getWorldLocation();
    }

    private WorldPoint findNearestTile()
    {
        Client rsClient = Static.getClient();
        // toLocalInstance returns every instance tile copied from the template point. Those on the
        // current plane are compared by distance to the player and the closest wins; the result is
        // null when none remain.
        return WorldPoint.toLocalInstance(rsClient, zulrahRegion.toWorld()).stream()
                .filter(wp -> wp.getPlane() == rsClient.getPlane())
                .min(Comparator.comparingInt(x -> x.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    public TreeNode getPhase()
    {
        return phase;
    }

    public WorldPoint getExpectedLocation()
    {
        return expectedLocation;
    }

    /**
     * Decodes a Base64, DES-encrypted string constant.
     */
    private static String decrypt(String data, String key)
    {
        try
        {
            // A DES key is 8 bytes, so only the first 8 bytes of the 16-byte MD5 digest are kept.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // A failure returns null instead of throwing while the class initializes.
            e.printStackTrace();
            return null;
        }
    }
}
