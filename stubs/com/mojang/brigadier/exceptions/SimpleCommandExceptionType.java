// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class SimpleCommandExceptionType implements CommandExceptionType {
	private final Message message;

	public SimpleCommandExceptionType(Message message) { this.message = message; }

	public CommandSyntaxException create() { return new CommandSyntaxException(this, message); }
	@Override public String toString() { return message.getString(); }
}
