// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/** A sorted, de-duplicated list of suggestions that all replace the same range of the input. */
public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(List.of());

    private final List<Suggestion> suggestions;

    private Suggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<Suggestion> getList() {
        return suggestions;
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(EMPTY);
    }

    /** Combines several suggestion lists made for the same input into one. */
    public static Suggestions merge(String command, Collection<Suggestions> input) {
        List<Suggestion> all = new ArrayList<>();
        for (Suggestions suggestions : input) {
            // Null lists are skipped; brigadier's merge throws on one when merging two or more.
            if (suggestions != null) {
                all.addAll(suggestions.getList());
            }
        }
        return create(command, all);
    }

    /** Widens all suggestions to their common range, drops duplicates and sorts them. */
    static Suggestions create(String command, Collection<Suggestion> suggestions) {
        if (suggestions.isEmpty()) {
            return EMPTY;
        }
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (Suggestion suggestion : suggestions) {
            start = Math.min(start, suggestion.getRange().getStart());
            end = Math.max(end, suggestion.getRange().getEnd());
        }
        StringRange range = StringRange.between(start, end);
        Set<Suggestion> unique = new LinkedHashSet<>();
        for (Suggestion suggestion : suggestions) {
            unique.add(suggestion.expand(command, range));
        }
        List<Suggestion> sorted = new ArrayList<>(unique);
        sorted.sort(Suggestion::compare);
        return new Suggestions(List.copyOf(sorted));
    }
}
