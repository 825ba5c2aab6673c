// Stand-in for Minecraft.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;

public class DataComponents {
	/**
	 * Keyed by value class, unlike Minecraft's distinct component types.
	 */
	public static final Class<Component> CUSTOM_NAME = Component.class;
	public static final Class<Boolean> ENCHANTMENT_GLINT_OVERRIDE = Boolean.class;
}
