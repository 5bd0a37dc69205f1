package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;

public abstract class ZulrahAfterKillTask extends Task
{
	@Inject
	protected SquireZulrah zulrah;
	private final Client client;
	protected final SquireZulrahConfig config;

	@Override
	public boolean run()
	{
		// Only act inside an instance covering one of the known regions
		if (!inBossRegion())
		{
			return false;
		}

		// Do nothing while the looked-up NPC is nearby
		var npc = NPCs.getNearest(decodedStrings[intConstants[0]]);
		if (npc != null)
		{
			return false;
		}

		return performTask();
	}

	/**
	 * Runs the task's own step once the region and NPC checks have passed.
	 */
	public abstract boolean performTask();

	protected ZulrahAfterKillTask(Client client, SquireZulrahConfig config)
	{
		this.client = client;
		this.config = config;
	}

	private boolean inBossRegion()
	{
		if (!client.isInInstancedRegion())
		{
			zulrah.setLootPending(intConstants[0] != 0);
			return false;
		}

		int[] regions = client.getMapRegions();
		for (int region : regions)
		{
			if (region == intConstants[2] || region == intConstants[3])
			{
				return true;
			}
		}

		return false;
	}

	private static int[] intConstants;
	private static String[] decodedStrings;

	static
	{
		initConstants();
		initStrings();
	}

	private static void initConstants()
	{
		intConstants = new int[6];
		intConstants[0] = (0x74 ^ 0x28) & ~(0x61 ^ 0x3d);
		intConstants[1] = " ".length();
		intConstants[2] = -(~0x810 & 0x4c9e) & (~0x1802 & 0x7fbf);
		intConstants[3] = ~0x54d0 & 0x77ff;
		intConstants[4] = 0x8b ^ 0x83;
		intConstants[5] = "  ".length();
	}

	private static void initStrings()
	{
		decodedStrings = new String[intConstants[1]];
		decodedStrings[intConstants[0]] = decryptDes("", "");
	}

	private static String decryptDes(String input, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(md.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[5], keySpec);
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
