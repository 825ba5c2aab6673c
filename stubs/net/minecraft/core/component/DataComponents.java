// Stand-in for Minecraft.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;

public class DataComponents {
	public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>();
	public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new DataComponentType<>();
}
