// Stand-in for Brigadier (served by no registry here): only what the mod and the stand-in host call.
package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Brigadier's list holds Suggestion objects with ranges, not strings.
 */
public record Suggestions(List<String> getList) {
}
