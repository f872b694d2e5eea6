// Stand-in for Brigadier (served by no registry here): only what the mod and the stand-in host call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Turns one token of the input into the argument's value.
 */
@FunctionalInterface
public interface ArgumentType<T> {
    /**
     * Brigadier parses from a StringReader, not a split token.
     */
    T parse(String token) throws CommandSyntaxException;
}
