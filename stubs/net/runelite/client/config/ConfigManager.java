// Stand-in of the game client's config manager: answers each config item with the value set for its key, else its default.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
	private final Map<String, String> values = new HashMap<>();

	/**
	 * Unlike the real config manager, which also posts a ConfigChanged event when a value changes,
	 * this only stores it in memory.
	 */
	public void setConfiguration(String group, String key, String value) {
		values.put(group + "." + key, value);
	}

	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type) {
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String value = item == null ? null : values.get(group + "." + item.keyName());
			if (value != null) {
				return parse(method.getReturnType(), value);
			}
			return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
					.unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args);
		});
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object parse(Class<?> type, String value) {
		if (type == int.class) {
			return Integer.parseInt(value);
		}
		if (type == boolean.class) {
			return Boolean.parseBoolean(value);
		}
		if (type.isEnum()) {
			return Enum.valueOf((Class<? extends Enum>) type, value);
		}
		return value;
	}
}
