// Stand-in for NeoForge.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public record ConfigurationScreen(ModContainer mod, Screen parent) implements Screen {
	@Override
	public String toString() {
		// Only gives a label, unlike NeoForge, whose screen shows the mod's settings.
		return "ConfigurationScreen for mod " + this.mod.modId();
	}
}
