// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public record ItemStack(Items getItem, Map<Class<?>, Object> components) {
	public static final ItemStack EMPTY = new ItemStack(null);

	public ItemStack(Items item) {
		this(item, new HashMap<>());
	}

	/**
	 * Empty only for a null item; no count exists.
	 */
	public boolean isEmpty() {
		return this.getItem == null;
	}

	public <T> T get(Class<T> type) {
		return type.cast(this.components.get(type));
	}

	public <T> void set(Class<T> type, T value) {
		this.components.put(type, value);
	}
}
