// Stand-in for the client's EventBus: calls the @Subscribe methods of the registered objects
// (superclasses' included) in the order they were registered; a subscriber that throws is logged
// and the others still get the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public boolean isRegistered(Object subscriber)
	{
		return subscribers.contains(subscriber);
	}

	public void post(Object event)
	{
		// Registration order only; the client's bus also orders by @Subscribe priority.
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
			{
				for (Method method : type.getDeclaredMethods())
				{
					if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0] == event.getClass())
					{
						call(subscriber, method, event);
					}
				}
			}
		}
	}

	private static void call(Object subscriber, Method method, Object event)
	{
		try
		{
			method.setAccessible(true);
			method.invoke(subscriber, event);
		}
		catch (InvocationTargetException | IllegalAccessException e)
		{
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			System.out.println("[EventBus] " + subscriber.getClass().getSimpleName() + "." + method.getName() + " threw " + cause);
		}
	}
}
