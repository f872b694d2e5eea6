// Stand-in for Brigadier (served by no registry here): only what the mod and the stand-in host call.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

/**
 * The builder matches its literal itself here; real Brigadier matches in the LiteralCommandNode it
 * builds.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public boolean parse(String token, CommandContext<S> context) {
        return literal.equals(token);
    }

    @Override
    public void suggest(CommandContext<S> context, SuggestionsBuilder builder) {
        builder.suggest(literal);
    }
}
