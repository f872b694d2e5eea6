// Stand-in for Brigadier (served by no registry here): only what the mod and the stand-in host call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;

/**
 * A tree of literal and argument nodes; input is read one space-separated token at a time.
 */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        // Splits on spaces only; Brigadier reads quoted strings as one argument.
        for (String token : input.trim().split(" +")) {
            node = step(node, token, context);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    /**
     * What the nodes under the typed tokens offer for the last, partly typed, token.
     */
    public List<String> suggest(String input, S source) {
        // Returns the list at once; Brigadier's completion gives a future.
        String[] tokens = input.stripLeading().split(" ", -1);
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder(tokens[tokens.length - 1]);
        try {
            ArgumentBuilder<S, ?> node = root;
            for (int i = 0; i < tokens.length - 1; i++) {
                node = step(node, tokens[i], context);
            }
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                if (child.canUse(source)) {
                    child.suggest(context, builder);
                }
            }
        } catch (CommandSyntaxException exception) {
            // Nothing to offer after input that does not parse.
        }
        return builder.build().getList();
    }

    private ArgumentBuilder<S, ?> step(ArgumentBuilder<S, ?> node, String token, CommandContext<S> context)
            throws CommandSyntaxException {
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (!child.canUse(context.getSource())) {
                continue;
            }
            try {
                if (child.parse(token, context)) {
                    return child;
                }
            } catch (CommandSyntaxException exception) {
                error = exception;
            }
        }
        throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command at '" + token + "'");
    }
}
