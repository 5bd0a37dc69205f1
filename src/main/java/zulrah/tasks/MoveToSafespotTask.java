package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.ScenePoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to safespot", priority = 15)
public class MoveToSafespotTask extends ZulrahFightTask
{
  @Inject
    protected MoveToSafespotTask(ZulrahTracker zulrahTracker, Client client, SquireZulrahConfig config)
    {
        super(zulrahTracker, client, config);
    }

    @Override
    public boolean execute()
    {
        Player local = Players.getLocal();
        if (isNull(local)) {
            return constants[0] != 0;
        }

        var target = this.getPlayerLocation();
        if (isNull(target)) {
            return constants[0] != 0;
        }
        if (isSameRef(this.tracker.getPhase().getData(), NodeData.JAD_PHASE_W)) {
            if (!isAtLeast(this.tracker.getProjectileCount(), constants[1])) {
            } else {
                target = this.tracker.getPhase().getChildren().get(constants[0]).getData().getStandLocation(this.tracker.getExpectedLocation());
            }
        }
        if (local.getWorldLocation().equals(target)) {
            return constants[0] != 0;
        }
        if(this.isBlockedAt(target)) return constants[0] != 0;

        int distance = target.distanceTo2D(local.getWorldLocation());
        if (isAtMost(distance, constants[2]) && this.tracker.isMagmaWestStage()) {
            return constants[0] != 0;
        }

        ScenePoint scenePoint = ScenePoint.fromWorld(target);
        Movement.setDestination(scenePoint.getX(), scenePoint.getY());
        sleep(constants[3]);
        // true while the player was still more than two tiles away
        return ((isGreater(distance, constants[3]) ? constants[4] : constants[0]) & 1) != 0;
    }

    // True if a game object with the id in constants[5] covers the given tile
    private boolean isBlockedAt(WorldPoint p) {
        for(var object : TileObjects.getAll())
        {
            if(intsEqual(object.getId(), constants[5]) && ((GameObject) object).getWorldArea().contains2D(p))
            {
                return constants[4] != 0;
            }
        }

        return constants[0] != 0;
    }

    private static boolean isSameRef(Object a, Object b) { return a == b; }
    private static boolean isNull(Object a) { return a == null; }
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static boolean isAtMost(int a, int b) { return a <= b; }
    private static boolean isGreater(int a, int b) { return a > b; }

    private static boolean intsEqual(int a, int b)
    {
        return a == b;
    }

    private static int[] constants;

    private static void initConstants()
    {
        constants = new int[6];
        constants[0] = (0x66 ^ 0x51 ^ (0x35 ^ 0x5A)) & (0xD7 ^ 0xAF ^ (0x83 ^ 0xA3) ^ -(" ".length()));
        constants[1] = 0x63 ^ 0x69;
        constants[2] = 0x65 ^ 0x61;
        constants[3] = "  ".length();
        constants[4] = " ".length();
        constants[5] = 11700;
    }

    static
    {
        initConstants();
    }
}
