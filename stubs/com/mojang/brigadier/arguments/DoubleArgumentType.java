// Stand-in for Brigadier (served by no registry here): only what the mod and the stand-in host call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class DoubleArgumentType {
    private DoubleArgumentType() {}

    public static ArgumentType<Double> doubleArg(double minimum, double maximum) {
        return token -> {
            double value;
            try {
                value = Double.parseDouble(token);
            } catch (NumberFormatException exception) {
                throw new CommandSyntaxException("Expected a number, found '" + token + "'");
            }
            if (!(value >= minimum && value <= maximum)) {
                // Unlike Brigadier, which reports too-low and too-high values separately in its
                // own words, this stub gives one range message.
                throw new CommandSyntaxException("The number must be between " + minimum + " and " + maximum + ", found " + token);
            }
            return value;
        };
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }
}
