// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Predicate<S> requirement;
	private Command<S> command;

	protected CommandNode(Command<S> command, Predicate<S> requirement) { this.command = command; this.requirement = requirement; }

	public abstract String getName();
	public abstract void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;

	public Command<S> getCommand() { return command; }
	public boolean canUse(S source) { return requirement.test(source); }
	public Collection<CommandNode<S>> getChildren() { return children.values(); }

	/**
	 * Accepts a root node as a child, which brigadier refuses with an exception.
	 */
	public void addChild(CommandNode<S> node) {
		CommandNode<S> child = children.get(node.getName());
		if (child == null) { children.put(node.getName(), node); return; }
		if (node.getCommand() != null) child.command = node.getCommand();
		for (CommandNode<S> grandchild : node.getChildren()) child.addChild(grandchild);
	}

	public Collection<CommandNode<S>> getRelevantNodes(StringReader input) {
		List<CommandNode<S>> literals = new ArrayList<>(), arguments = new ArrayList<>();
		for (CommandNode<S> c : children.values()) (c instanceof LiteralCommandNode ? literals : arguments).add(c);
		if (!literals.isEmpty()) {
			int cursor = input.getCursor();
			String word = input.readUnquotedString();
			input.setCursor(cursor);
			CommandNode<S> literal = children.get(word);
			if (literal instanceof LiteralCommandNode) return List.of(literal);
		}
		return arguments;
	}
}
