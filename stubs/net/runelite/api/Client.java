// Stand-in for the RuneLite client and the game behind it: one plain game state that the stand-in
// APIs read, and the action log that they write. Nothing else is simulated.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.widgets.Widget;

public class Client
{
	/** Everything the plug-in did to the game, one line an action. */
	public final List<String> actions = new ArrayList<>();

	public Player localPlayer;
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final List<Item> bank = new ArrayList<>();
	public boolean bankOpen;

	public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public int currentHealth = 99;
	public int maxHealth = 99;
	public int specEnergy = 100;
	public boolean specEnabled;
	public int runEnergy = 100;
	public boolean runEnabled;
	public boolean venomed;
	public boolean poisoned;
	public final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final Map<Integer, Integer> varbits = new HashMap<>();

	/** Dialog: open, one of its states, and its text. */
	public boolean dialogOpen;
	public boolean canContinue;
	public boolean viewingOptions;
	public boolean enterInputOpen;
	public String dialogText = "";
	public final Map<Integer, Widget> widgets = new HashMap<>();

	public final List<World> worlds = new ArrayList<>();
	public World currentWorld;
	public boolean hopperOpen;

	public GameState gameState = GameState.LOGGED_IN;
	public int tickCount;
	public int plane;
	public int[] mapRegions = new int[0];
	/** South-west tile of the loaded 104 x 104 scene. */
	public int baseX;
	public int baseY;
	public boolean instanced;
	/** Each copy of the template in the current instance, as the {dx, dy} that moves a template tile onto it. */
	public final List<int[]> instanceCopies = new ArrayList<>();

	public void log(String action)
	{
		actions.add(action);
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public int getTickCount()
	{
		return tickCount;
	}

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public int getPlane()
	{
		return plane;
	}

	public GameState getGameState()
	{
		return gameState;
	}

	public Widget getWidget(int id)
	{
		// An unknown id creates and keeps a new widget in this stub, unlike the client, which
		// gives null.
		return widgets.computeIfAbsent(id, Widget::new);
	}

	public int getRealSkillLevel(Skill skill)
	{
		return realLevels.getOrDefault(skill, 1);
	}

	public int getBoostedSkillLevel(Skill skill)
	{
		return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
	}
}
