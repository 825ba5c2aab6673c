// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;

public class CommandDispatcher<S> extends HashMap<String, Command<S>> {
	public void register(LiteralArgumentBuilder<S> command) {
		this.put(command.literal(), command.command());
	}

	/**
	 * Exact whole-input lookup only; Brigadier parses arguments and child nodes.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		if (!this.containsKey(input)) {
			throw new CommandSyntaxException("Unknown command: " + input);
		}
		return this.get(input).run(new CommandContext<>(source));
	}
}
