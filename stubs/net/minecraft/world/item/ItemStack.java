// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;

public record ItemStack(Items getItem, Map<DataComponentType<?>, Object> components) {
	public static final ItemStack EMPTY = new ItemStack(null);

	public ItemStack(Items item) {
		this(item, new HashMap<>());
	}

	public boolean isEmpty() {
		return this.getItem == null;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) this.components.get(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		this.components.put(type, value);
	}
}
