// Stand-in for the client's part, and the start: loads SquireZulrah as the client's plugin manager
// does, sets one small scene in the stand-in game (the player in Zulrah's instance as Zulrah
// surfaces), posts a few game ticks, prints the action log and the current task, draws one frame of
// the overlays to target/squire-zulrah.png and shuts the plug-in down. Tests load the plug-in
// through load() too.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

import zulrah.tasks.ZulrahTracker;

public class Example
{
	/** Zulrah's shrine (template regions 9007 and 9008) is copied this far into the instance. */
	public static final int INSTANCE_DX = 1280;
	public static final int INSTANCE_DY = 1920;
	/** The tracker's anchor tile, as copied into the instance. */
	public static final WorldPoint ANCHOR = new WorldPoint(2268 + INSTANCE_DX, 3068 + INSTANCE_DY, 0);

	public final Client client = new Client();
	public final EventBus eventBus = new EventBus();
	public final OverlayManager overlayManager = new OverlayManager();
	public final ConfigManager configManager = new ConfigManager();
	public SquireZulrah plugin;
	public Injector injector;

	/** Loads and starts the plug-in: a child injector binds it and installs it as a module. */
	public void load() throws Exception
	{
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.requestStaticInjection(Static.class);
		});
		plugin = SquireZulrah.class.getDeclaredConstructor().newInstance();
		injector = parent.createChildInjector(binder ->
		{
			binder.bind(SquireZulrah.class).toInstance(plugin);
			binder.install(plugin);
		});
		injector.injectMembers(plugin);
		((Plugin) plugin).startUp();
		eventBus.register(plugin);
	}

	public void unload() throws Exception
	{
		eventBus.unregister(plugin);
		((Plugin) plugin).shutDown();
	}

	public void tick()
	{
		client.tickCount++;
		eventBus.post(new GameTick());
	}

	/** The scene: the player on the platform of Zulrah's instance. */
	public void enterShrine(Player player)
	{
		client.instanced = true;
		client.mapRegions = new int[]{9007, 9008};
		client.instanceCopies.add(new int[]{INSTANCE_DX, INSTANCE_DY});
		client.baseX = ANCHOR.getX() - 52;
		client.baseY = ANCHOR.getY() - 52;
		client.localPlayer = player;
	}

	/** Zulrah surfaces, as the game shows it. */
	public NPC spawnZulrah(int id, WorldPoint location)
	{
		NPC zulrah = new NPC(id, zulrahName(), location);
		client.npcs.add(zulrah);
		eventBus.post(new NpcSpawned(zulrah));
		return zulrah;
	}

	/** The boss's name is one of the plug-in's hidden strings, so it is taken from the tracker, not spelled. */
	public static String zulrahName()
	{
		try
		{
			Field name = ZulrahTracker.class.getDeclaredField("TRACKED_NPC_NAME");
			name.setAccessible(true);
			return (String) name.get(null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public BufferedImage renderFrame()
	{
		BufferedImage frame = new BufferedImage(832, 832, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = frame.createGraphics();
		// Only overlays are drawn, on black; the client draws them over the game.
		overlayManager.render(graphics);
		graphics.dispose();
		return frame;
	}

	public static void main(String[] args) throws Exception
	{
		Example host = new Example();
		host.enterShrine(new Player("Player", ANCHOR.dy(-10)));
		host.client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe"));
		host.client.currentHealth = 80;
		host.load();

		NPC zulrah = host.spawnZulrah(2042, ANCHOR);
		zulrah.orientation = 1024;
		host.client.localPlayer.orientation = 512;
		for (int i = 0; i < 4; i++)
		{
			host.tick();
		}

		host.client.actions.forEach(action -> System.out.println("action: " + action));
		System.out.println("current task: " + host.plugin.getManager().getCurrentTask());
		File png = new File("target/squire-zulrah.png");
		png.getParentFile().mkdirs();
		ImageIO.write(host.renderFrame(), "png", png);
		System.out.println("frame: " + png.getPath());
		host.unload();
	}
}
