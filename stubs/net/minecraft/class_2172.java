// Stand-in for the game's suggestion source (intermediary names; Mojang SharedSuggestionProvider),
// written for this project: what a command source offers to argument suggestions, and the shared
// helpers that filter candidates.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    /** getOnlinePlayerNames */
    Collection<String> method_9262();

    /** levels */
    Set<class_5321<class_1937>> method_29310();

    /** suggest(Iterable, builder): suggests the candidates that start with the text typed so far, ignoring case. */
    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        for (String candidate : candidates) {
            // Start of the candidate only; the game's suggest also matches text typed after each
            // underscore.
            if (candidate.toLowerCase(java.util.Locale.ROOT).startsWith(typed)) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }
}
