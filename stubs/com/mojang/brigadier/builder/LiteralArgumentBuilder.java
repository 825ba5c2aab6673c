// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

public record LiteralArgumentBuilder<S>(String literal, Command<S> command) {
	/**
	 * Returns a new builder, unlike Brigadier, which stores the command on this builder and
	 * returns it.
	 */
	public LiteralArgumentBuilder<S> executes(Command<S> command) {
		return new LiteralArgumentBuilder<>(this.literal, command);
	}
}
