/*
 * Turns run on when run energy is at least `intConstants[0]` (5) and run is off, returning true.
 * Otherwise it returns false. For example, energy 4 gives false, and energy 5 with run off toggles
 * run.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Turning on run")
public class ToggleRunTask extends Task {
	private static int[] intConstants;

	private static boolean isAtLeast(int val1, int val2) {
		return val1 >= val2;
	}

	@Override
	public boolean run() {
		if (isAtLeast(Movement.getRunEnergy(), intConstants[0])
				&& !Movement.isRunEnabled()) {
			Movement.toggleRun();
			return intConstants[1] != 0;
		}
		return intConstants[2] != 0;
	}

	private static void init() {
		intConstants = new int[3];
		// minimum run energy before enabling run
		intConstants[0] = 5;
		intConstants[1] = 1;
		intConstants[2] = 0;
	}

	static {
		init();
	}
}
