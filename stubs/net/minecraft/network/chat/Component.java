// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString, Style getStyle) {
	public static Component literal(String text) {
		return new Component(text, Style.EMPTY);
	}

	public Component setStyle(Style style) {
		return new Component(this.getString, style);
	}

	/**
	 * Drops the format, unlike Minecraft, which applies it.
	 */
	public Component withStyle(ChatFormatting format) {
		return this;
	}

	public Component append(Component part) {
		return new Component(this.getString + part.getString, this.getStyle);
	}
}
