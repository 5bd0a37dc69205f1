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
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attacking zulrah", priority = 35, register = true)
public class AttackZulrahTask extends ZulrahFightTask
{
	private static final String[] strings = {
		xorDecode("", ""),
		desDecrypt("", "")
	};

	private int lastMessageTick;
	private final SquireZulrah zulrah;

	@Inject
	protected AttackZulrahTask(SquireZulrah zulrah, ZulrahTracker tracker, Client client, SquireZulrahConfig config)
	{
		super(tracker, client, config);
		this.zulrah = zulrah;
	}

	// Base64 text XORed with a repeating key
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	// Base64 text encrypted with DES, the key being derived from a digest of the given key
	private static String desDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean execute()
	{
		if (client.getTickCount() - tracker.getSubmergeTick() <= 1)
		{
			return false;
		}

		NPC npc = NPCs.getNearest(strings[0]);
		if (npc == null || npc.getAnimation() == ZulrahTracker.ANIMATION_PHASE || npc.isDead())
		{
			return false;
		}

		Player player = Players.getLocal();
		NodeData currentNode = tracker.getPhase().getData();

		if (player.isMoving() && currentNode == NodeData.INITIAL)
		{
			return false;
		}

		if (currentNode == NodeData.JAD_PHASE_W && tracker.getProjectileCount() >= 8)
		{
			return false;
		}

		if (player.getInteracting() != null || client.getTickCount() - lastMessageTick <= 1)
		{
			return false;
		}

		if (player.isMoving() && currentNode == NodeData.MAGMA_CENTER_NW)
		{
			return false;
		}

		npc.interact(1);
		sleep(1);
		return true;
	}


	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getMessage().contains(strings[1]))
		{
			lastMessageTick = client.getTickCount();
		}
	}
}
