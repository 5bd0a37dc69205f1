package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Melee", priority = 30, blocking = true)
public class DodgeMeleeTask extends ZulrahFightTask
{
	private int pauseUntilTick;
	private static final List<Integer> dodgeOrientations = Arrays.asList(1943, 1944, 1640, 1641, 2047, 2048, 2492, 2550);

	@Inject
	protected DodgeMeleeTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config)
	{
		super(tracker, client, config);
	}

	@Override
	public boolean execute()
	{
		NPC zul = tracker.getNpc();
		if (zul == null)
		{
			return false;
		}

		if (!tracker.isMagmaWestStage())
		{
			return false;
		}

		int relativeOrientation = zul.getOrientation() + Players.getLocal().getOrientation();
		WorldPoint safeTile = getPlayerLocation();
		WorldPoint secondaryTile = getPhaseData() == NodeData.MAGMA_CENTER_NW ? safeTile.dx(-1).dy(-3) : safeTile.dx(-2);

		var currentTile = Players.getLocal().getWorldLocation();
		int distanceToTarget = Math.min(currentTile.distanceTo(safeTile), currentTile.distanceTo(secondaryTile));

		if (distanceToTarget > 0) {
			if (!Players.getLocal().isMoving())
			{
				Movement.walkTo(safeTile);
				return true;
			}

			return false;
		}

		if (!dodgeOrientations.contains(relativeOrientation))
		{
			pauseUntilTick = client.getTickCount() + 1;
			return true;
		}

		if (client.getTickCount() - pauseUntilTick <= 0)
		{
			return true;
		}

		sleep(Rand.nextInt(3, 5));
		if (safeTile.equals(currentTile))
		{
			Movement.walk(secondaryTile);
		}
		else
		{
			Movement.walk(safeTile);
		}

		return true;
	}
}
