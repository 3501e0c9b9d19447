// Stand-in of the game client's event bus: hands each event to the @Subscribe methods that take it; a handler's exception goes to the exception handler.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class EventBus {
	private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
	private final Consumer<Throwable> exceptionHandler;

	public EventBus(Consumer<Throwable> exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}

	public void register(Object object) {
		List<Method> methods = new ArrayList<>();
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (method.isAnnotationPresent(Subscribe.class)) {
					method.setAccessible(true);
					methods.add(method);
				}
			}
		}
		subscribers.put(object, methods);
	}

	public void unregister(Object object) {
		subscribers.remove(object);
	}

	public void post(Object event) {
		for (Map.Entry<Object, List<Method>> subscriber : new ArrayList<>(subscribers.entrySet())) {
			for (Method method : subscriber.getValue()) {
				// This matches any event assignable to the parameter type, whereas the real event
				// bus looks subscribers up by the event's exact class.
				if (!method.getParameterTypes()[0].isInstance(event)) {
					continue;
				}
				try {
					method.invoke(subscriber.getKey(), event);
				} catch (InvocationTargetException e) {
					exceptionHandler.accept(e.getCause());
				} catch (IllegalAccessException e) {
					exceptionHandler.accept(e);
				}
			}
		}
	}
}
