// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Set;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/**
 * Command manager: the game's attribute command and the scale mod's scale command, then the mods'
 * commands through CommandRegistrationCallback.
 */
public class class_2170 {
    private static final Set<String> SCALE_TYPES = Set.of("pehkui:base", "pehkui:height", "pehkui:width");

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /**
     * Registers only the attribute command and a scale command, where the game registers its full
     * command set.
     */
    public class_2170() {
        dispatcher.register(method_9247("attribute").requires(source -> source.method_9259(2))
            .then(method_9244("target", class_2186.method_9305())
                .then(method_9244("attribute", StringArgumentType.word())
                    .then(method_9247("base").then(method_9247("set")
                        .then(method_9244("value", DoubleArgumentType.doubleArg(-Double.MAX_VALUE, Double.MAX_VALUE))
                            .executes(context -> {
                                class_3222 player = class_2186.method_9315(context, "target");
                                String id = StringArgumentType.getString(context, "attribute");
                                // Only the attributes listed for players are known here, where the
                                // game looks the id up in its attribute registry.
                                class_1320 attribute = class_5134.PLAYER_ATTRIBUTES.stream()
                                    .filter(a -> a.id().equals(id)).findFirst()
                                    .orElseThrow(() -> new CommandSyntaxException("Unknown attribute: " + id));
                                double value = DoubleArgumentType.getDouble(context, "value");
                                player.method_5996(attribute).method_6192(value);
                                context.getSource().method_9226(() -> class_2561.method_43470(
                                    "Base value of " + id + " for " + player.method_7334().getName() + " set to " + value), false);
                                return 1;
                            })))))));
        dispatcher.register(method_9247("scale").requires(source -> source.method_9259(2))
            .then(method_9247("set")
                .then(method_9244("type", StringArgumentType.word())
                    .then(method_9244("value", DoubleArgumentType.doubleArg(0.0, Double.MAX_VALUE))
                        .then(method_9244("target", class_2186.method_9308())
                            .executes(context -> {
                                String type = StringArgumentType.getString(context, "type");
                                if (!SCALE_TYPES.contains(type)) {
                                    throw new CommandSyntaxException("Unknown scale type: " + type);
                                }
                                float value = (float) DoubleArgumentType.getDouble(context, "value");
                                var players = class_2186.method_9312(context, "target");
                                players.forEach(player -> player.getScales().put(type, value));
                                context.getSource().method_9226(() -> class_2561.method_43470(
                                    "Set " + type + " to " + value + " for " + players.size() + " players"), false);
                                return players.size();
                            }))))));
        // Passes null for the registry access and environment, which Fabric always fills when the
        // game registers commands.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command line, with or without its leading slash; a syntax error goes to the source. */
    public void method_44252(class_2168 source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException exception) {
            source.method_9213(class_2561.method_43470(exception.getMessage()));
        }
    }
}
