package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Boarding boat", priority = 10)
public class BoardBoatTask extends ZulrahBaseTask
{
	private static final int hopIntervalTicks;
	private static final int boatObjectId;
	private final SquireZulrah plugin;

	@Inject
	protected BoardBoatTask(Client client, SquireZulrahConfig config, SquireZulrah plugin)
	{
		super(client, config);
		this.plugin = plugin;
	}

	@Override
	public boolean performTask()
	{
		if (plugin.getState() != TaskState.DONE)
		{
			return intConstants[0] != 0;
		}
		TileObject boat = TileObjects.getNearest(intConstants[2]);
		if (boat != null && Movement.shouldWalk())
		{
			int currentTick = Static.getClient().getTickCount();
			// Hop to another members world of the same location once the interval has passed
			if (currentTick - plugin.getStartTick() > intConstants[3] && config.hop())
			{
				if (Worlds.isHopperOpen())
				{
					plugin.setStartTick(currentTick);
				}

				World current = Worlds.getCurrentWorld();
				Worlds.hopTo(
					Worlds.getRandom(
						w ->
							w != current
								&&
								w.isNormal() && w.isMembers()
								&&
								w.getLocation() == current.getLocation()
						)
				);
				return intConstants[1] != 0;
			}

			boat.interact(decodedStrings[intConstants[0]]);
			return intConstants[1] != 0;
		}
		return intConstants[0] != 0;
	}

	private static String[] decodedStrings;
	private static int[] intConstants;

	static
	{
		initConstants();
		initStrings();
		hopIntervalTicks = intConstants[3];
		boatObjectId = intConstants[2];
	}

	private static void initConstants()
	{
		intConstants = new int[6];
		intConstants[0] = (0x1b ^ 0x2e ^ (0x15 ^ 3)) & (0x2e ^ 0xb ^ (0xc3 ^ 0xc5) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = -(71 + 134 - 141 + 76) & (-6177 & 16383);
		intConstants[3] = -(~0x473 & 0x4c7f) & (~0x2080 & 0x7ffb);
		intConstants[4] = 0x15 ^ 0x1d;
		intConstants[5] = "  ".length();
	}

	private static void initStrings()
	{
		decodedStrings = new String[intConstants[1]];
		decodedStrings[intConstants[0]] = decryptDes("", "");
	}

	private static String decryptDes(String input, String key)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("");
			SecretKeySpec keySpec = new SecretKeySpec(
				Arrays.copyOf(md.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]),
				"DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[5], keySpec);
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
