// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	private record Parsed<S>(CommandNode<S> node, int cursor, Map<String, Object> arguments, Map<CommandNode<S>, CommandSyntaxException> errors) {}

	private Parsed<S> parseNodes(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, S source) {
		Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
		Parsed<S> best = null;
		int cursor = reader.getCursor();
		for (CommandNode<S> child : node.getRelevantNodes(reader)) {
			if (!child.canUse(source)) continue;
			Map<String, Object> args = new HashMap<>(arguments);
			reader.setCursor(cursor);
			try {
				child.parse(reader, args);
				// Brigadier attaches the input and cursor to this error; here the message carries
				// no position.
				if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
			} catch (CommandSyntaxException e) {
				errors.put(child, e);
				continue;
			}
			Parsed<S> p;
			if (reader.canRead(2)) {
				reader.skip();
				p = parseNodes(child, reader, args, source);
			} else p = new Parsed<>(child, reader.getCursor(), args, Map.of());
			if (best == null || rank(p, reader) < rank(best, reader)) best = p;
		}
		reader.setCursor(cursor);
		return best != null ? best : new Parsed<>(node, cursor, arguments, errors);
	}

	private int rank(Parsed<S> p, StringReader reader) { return (p.cursor < reader.getString().length() ? 2 : 0) + (p.errors.isEmpty() ? 0 : 1); }

	/**
	 * Parses and runs in one call with no redirects or forks, which brigadier's execute follows.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		Parsed<S> p = parseNodes(root, new StringReader(input), new HashMap<>(), source);
		if (p.cursor < input.length()) {
			if (p.errors.size() == 1) throw p.errors.values().iterator().next();
			throw new CommandSyntaxException(p.node == root ? "Unknown or incomplete command" : "Incorrect argument for command");
		}
		if (p.node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
		return p.node.getCommand().run(new CommandContext<>(source, input, p.arguments));
	}
}
