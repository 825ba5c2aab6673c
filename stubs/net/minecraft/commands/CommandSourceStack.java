// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {
	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (this.player == null) {
			throw new CommandSyntaxException("A player is required");
		}
		return this.player;
	}
}
