/*
 * Walks to the configured bank by invoking the bank location's walk action. `run` acts only when
 * the player is not in an instance containing region 9008 or 9007, the plugin state is the
 * identical `TaskState.DONE` object, the active flag is set, and the player is not yet in a bank
 * region. Its result is the walk action's boolean. `bankStep` always returns false because `run`
 * is overridden.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Walking to bank")
public class WalkToBankTask extends AbstractBankingTask {

	private final SquireZulrah zulrahPlugin;
	/**
	 * Assigned 8751 from `intConstants4[4]` in the static block.
	 */
	private static final int REGION_ID;
	private static int[] intConstants4;

	@Inject
	protected WalkToBankTask(SquireZulrahConfig config, Client client, SquireGearChecker gearChecker,
			SquireZulrah zulrahPlugin) {
		super(zulrahPlugin, config, client, gearChecker);
		this.zulrahPlugin = zulrahPlugin;
	}

	@Override
	public boolean bankStep() {
		return intConstants4[0] != 0;
	}

	private static boolean isLessThan(int val1, int val2) {
		return val1 < val2;
	}

	private static boolean intEquals(int b, int c) {
		return b == c;
	}

	private static void init4Constants() {
		intConstants4 = new int[5];
		intConstants4[0] = 0;
		intConstants4[1] = 9008;
		intConstants4[2] = 9007;
		intConstants4[3] = 1;
		intConstants4[4] = 8751;
	}

	static {
		init4Constants();
		REGION_ID = intConstants4[4];
	}

	// True when inside an instance whose loaded regions include 9008 or 9007
	private boolean areMapRegionsAllowed() {
		if (!client.isInInstancedRegion())
			return intConstants4[0] != 0;
		int[] mapRegions = this.client.getMapRegions();
		for (int index = intConstants4[0], length = mapRegions.length; isLessThan(index, length);
		     index++) {
			int currentMapRegion = mapRegions[index];
			// `!intNotEquals` is plain equality, so a match on either 9008 or 9007 returns true at
			// the first hit. For example, regions {9007, 1234} give true.
			if (!intNotEquals(currentMapRegion, intConstants4[1]) ||
					intEquals(currentMapRegion, intConstants4[2]))
				return intConstants4[3] != 0;
		}
        return intConstants4[0] != 0;
    }

	private static boolean intNotEquals(int b, int c) {
		return !(b == c);
	}

	@Override
	public boolean run() {
		if (!areMapRegionsAllowed() && !isNotSame(this.zulrahPlugin.getState(), TaskState.DONE)) {
			if (!this.zulrahPlugin.isActive())
				return intConstants4[0] != 0;
			// Already inside a bank region: there is nothing to walk, so this returns false.
			if (matchesBankLocation()) {
				return intConstants4[0] != 0;
			}
			// The configured location's walk action supplies the task's result.
			return this.zulrahConfig.bankLocation().getWalkAction().getAsBoolean();
		}
		return intConstants4[0] != 0;
	}

	private static boolean isNotSame(Object x, Object y) {
		return !(x == y);
	}
}
