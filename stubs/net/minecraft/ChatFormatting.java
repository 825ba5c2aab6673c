// Stand-in for Minecraft.
package net.minecraft;

public enum ChatFormatting {
	AQUA, GOLD, LIGHT_PURPLE, RED, WHITE, YELLOW
}
