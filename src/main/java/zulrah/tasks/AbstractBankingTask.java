/*
 * Base for the banking tasks. `run()` acts only when banking is on in the config and the plugin
 * state is the same object as `TaskState.DONE`. Inside a configured bank region it sets the
 * plugin's active flag from whether the selected loadout still needs banking, then calls the
 * subclass `bankStep()` while that flag is set. `matchesBankLocation()` and `getBankLoadout()`
 * read the config. The active flag lives on the shared plugin object.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Banking", priority = 1000, blocking = true)
public abstract class AbstractBankingTask extends Task {
	protected AbstractBankingTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, SquireGearChecker gearChecker) {
		this.zulrah = zulrah;
		this.zulrahConfig = config;
		this.client = client;
		this.gearChecker = gearChecker;
	}

	protected final SquireGearChecker gearChecker;
	protected final SquireZulrahConfig zulrahConfig;
	protected final SquireZulrah zulrah;
	protected final Client client;

	@Inject
	protected RegionLocator regionLocator;

	@Override
	public boolean run() {
		// `isNotSame` compares references, so the state must be the identical `TaskState.DONE`
		// instance. With banking off, `run` returns false.
		if (this.zulrahConfig.bank() && !isNotSame(zulrah.getState(), TaskState.DONE)) {
			if (this.matchesBankLocation()) {
				// The flag is only updated inside a bank region. Elsewhere it keeps its last
				// value.
				zulrah.setActive(getBankLoadout().needsToBank());
			}

			if (!zulrah.isActive()) {
				// `intConstants[0]` is 0, so this yields false.
				return intConstants[0] != 0;
			} else {
				return bankStep();
			}
		}
        return intConstants[0] != 0;
    }

	protected boolean matchesBankLocation() {
		// True if the player is in any of the bank location's region ids. An empty id list gives
		// false.
		return this.zulrahConfig.bankLocation().getRegionIds().stream().anyMatch(integer -> regionLocator.isInRegion(integer));
	}

	public abstract boolean bankStep();

	/**
	 * Set once by the static block: index 0 holds 0 and index 1 holds -1.
	 */
	private static int[] intConstants;

	private static void init() {
		intConstants = new int[2];
		intConstants[0] = 0;
		intConstants[1] = -1;
	}

	static {
		init();
	}

	public int getSentinel() {
		return intConstants[1];
	}

	private static boolean isNotSame(Object obj1, Object obj2) {
		return !(obj1 == obj2);
	}

	protected BankLoadout getBankLoadout() {
		return this.zulrahConfig.bankLoadout().selected(BankLoadout.class);
	}
}
