// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

/** Entity argument: a player's name or @a, resolved against the online players when read. */
public final class class_2186 {
    private class_2186() {}

    public static ArgumentType<String> method_9305() {
        return selector -> selector;
    }

    public static ArgumentType<String> method_9308() {
        return selector -> selector;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        Collection<class_3222> players = method_9312(context, name);
        // The game refuses @a outright.
        if (players.size() > 1) {
            throw new CommandSyntaxException("Only one player is allowed, but the selector matched " + players.size());
        }
        return players.iterator().next();
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        List<class_3222> online = context.getSource().getServer().getPlayers();
        // Names and @a only; the game has more selectors.
        List<class_3222> players = selector.equals("@a") ? online
            : online.stream().filter(p -> p.method_7334().getName().equalsIgnoreCase(selector)).toList();
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }
}
