package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Runs one pass over the tasks each game tick, highest priority first.
 */
public class TaskManager
{
	private final List<Task> tasks;
	private String currentTask;
	private int sleepTicks;

	public TaskManager(List<Task> tasks)
	{
		this.tasks = new ArrayList<>(tasks);
		// The sort is stable, so tasks of one priority keep their given order.
		this.tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
		this.tasks.forEach(task -> task.manager = this);
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	public boolean isRegistered(Task task)
	{
		return task.getDesc().register();
	}

	void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	public void onGameTick()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}

		for (Task task : tasks)
		{
			TaskDesc desc = task.getDesc();
			try
			{
				if (!task.run())
				{
					continue;
				}
			}
			catch (Exception e)
			{
				Log.info(desc.name() + " failed: " + e);
				continue;
			}

			currentTask = desc.name();
			if (desc.blocking())
			{
				return;
			}
		}
	}
}
