// Stand-in for NeoForge.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;

public record ModContainer(String modId, Map<Class<?>, Object> extensions) {
	public ModContainer(String modId) {
		this(modId, new HashMap<>());
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		this.extensions.put(point, extension);
	}
}
