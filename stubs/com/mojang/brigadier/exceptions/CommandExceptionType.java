// Stand-in for Mojang brigadier/DataFixerUpper: plain replacement.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {}
