// Stand-in for Brigadier (served by no registry here): only what the mod and the stand-in host call.
package com.mojang.brigadier.exceptions;

/**
 * Brigadier's constructors take an exception type and message, not a string.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
