// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
	private final Message message;

	public CommandSyntaxException(CommandExceptionType type, Message message) {
		super(message.getString(), null, false, false);
		this.message = message;
	}

	public CommandSyntaxException(String message) { this(null, new LiteralMessage(message)); }

	/**
	 * Gives no input position, which brigadier appends when the error has context.
	 */
	@Override public String getMessage() { return message.getString(); }
}
