package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	/**
	 * @return true when the task acted
	 */
	public abstract boolean run();

	/**
	 * The loop runs no pass for this many game ticks after the current one.
	 */
	protected void sleep(int ticks)
	{
		manager.sleep(ticks);
	}

	TaskDesc getDesc()
	{
		return getClass().getAnnotation(TaskDesc.class);
	}
}
