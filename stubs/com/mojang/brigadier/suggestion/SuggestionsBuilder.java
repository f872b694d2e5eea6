// Stand-in for Brigadier (served by no registry here): only what the mod and the stand-in host call.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * Collects the suggestions that start with the partly typed token, each once.
 */
public class SuggestionsBuilder {
    private final String remaining;
    private final Set<String> suggestions = new LinkedHashSet<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining.toLowerCase(Locale.ROOT);
    }

    public SuggestionsBuilder suggest(String text) {
        // Filters by prefix, where Brigadier's suggest skips only text equal to the remaining
        // input.
        if (text.toLowerCase(Locale.ROOT).startsWith(remaining)) {
            suggestions.add(text);
        }
        return this;
    }

    public Suggestions build() {
        return new Suggestions(new ArrayList<>(suggestions));
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
