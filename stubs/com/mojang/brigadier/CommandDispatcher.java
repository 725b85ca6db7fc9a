// Stand-in for Mojang's brigadier command library: a small working replacement written for this project.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.BuiltInExceptionProvider;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Holds the command tree; parses, runs and completes input against it. */
public class CommandDispatcher<S> {
    private static final char ARGUMENT_SEPARATOR = ' ';
    private static final BuiltInExceptionProvider ERRORS = CommandSyntaxException.BUILT_IN_EXCEPTIONS;

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    /** Builds the command and adds it to the root, merging with an existing command of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    // ---------------------------------------------------------------- execution

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(new StringReader(input), source);
    }

    public int execute(StringReader input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Runs the parsed command. Fails if the input was not fully parsed (with the error of the
     * furthest failed node, else "Unknown command" / "Incorrect argument for command") or if the
     * last matched node has no command ("Unknown command").
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        ImmutableStringReader reader = parse.getReader();
        CommandContextBuilder<S> context = parse.getContext();
        if (reader.canRead()) {
            // Brigadier only throws a child's error when there is exactly one; this stub also
            // picks the strictly furthest of several.
            CommandSyntaxException furthest = furthestError(parse.getExceptions());
            if (furthest != null) {
                throw furthest;
            }
            if (context.getRange().isEmpty()) {
                throw ERRORS.dispatcherUnknownCommand().createWithContext(reader);
            }
            throw ERRORS.dispatcherUnknownArgument().createWithContext(reader);
        }
        Command<S> command = context.getCommand();
        if (command == null) {
            throw ERRORS.dispatcherUnknownCommand().createWithContext(reader);
        }
        // Brigadier would also follow redirects and forks and report results to a consumer; this
        // stub just runs the one command.
        return command.run(context.build(reader.getString()));
    }

    /** The only error, or the one that got strictly furthest into the input; null if none or tied. */
    private CommandSyntaxException furthestError(Map<CommandNode<S>, CommandSyntaxException> errors) {
        CommandSyntaxException best = null;
        boolean tied = false;
        for (CommandSyntaxException error : errors.values()) {
            if (best == null || error.getCursor() > best.getCursor()) {
                best = error;
                tied = false;
            } else if (error.getCursor() == best.getCursor()) {
                tied = true;
            }
        }
        return tied ? null : best;
    }

    // ---------------------------------------------------------------- parsing

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(source, root, command.getCursor());
        return parseNodes(root, command, context);
    }

    /**
     * Tries each usable child of node at the reader's position and returns the best outcome. With
     * no child matching, the result keeps contextSoFar, the reader at this position and the errors
     * of the children tried.
     */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader,
            CommandContextBuilder<S> contextSoFar) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : candidates(node, originalReader, contextSoFar.getSource())) {
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(originalReader);
            // Only CommandSyntaxException is caught. Brigadier also turns a RuntimeException from
            // a child's parse into a dispatcherParseException, but here that exception escapes
            // parse.
            try {
                parseNode(child, reader, context);
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR) {
                    throw ERRORS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            context.withCommand(child.getCommand());
            // Redirects are ignored; brigadier also goes on into a redirecting child after just
            // the separator.
            if (reader.canRead(2)) {
                // A separator and at least one more character: go on with the children.
                reader.skip();
                potentials.add(parseNodes(child, reader, context));
            } else {
                potentials.add(new ParseResults<>(context, reader, Map.of()));
            }
        }
        if (potentials.isEmpty()) {
            return new ParseResults<>(contextSoFar, originalReader, errors);
        }
        potentials.sort(bestFirst());
        return potentials.get(0);
    }

    /** Fully consumed input first, then parses without errors, then the one that read furthest. */
    private Comparator<ParseResults<S>> bestFirst() {
        Comparator<ParseResults<S>> consumed = Comparator.comparing(p -> p.getReader().canRead());
        Comparator<ParseResults<S>> clean = Comparator.comparing(p -> !p.getExceptions().isEmpty());
        // Brigadier's ordering stops after the first two criteria; this stub also prefers the
        // parse that read furthest.
        Comparator<ParseResults<S>> furthest = Comparator.comparingInt(p -> -p.getReader().getCursor());
        return consumed.thenComparing(clean).thenComparing(furthest);
    }

    /**
     * The usable children worth trying: the literal named by the next word if there is one, else
     * all argument children.
     */
    private List<CommandNode<S>> candidates(CommandNode<S> node, StringReader reader, S source) {
        String input = reader.getString();
        int end = reader.getCursor();
        while (end < input.length() && input.charAt(end) != ARGUMENT_SEPARATOR) {
            end++;
        }
        CommandNode<S> literal = node.getChild(input.substring(reader.getCursor(), end));
        if (literal instanceof LiteralCommandNode && literal.canUse(source)) {
            return List.of(literal);
        }
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof ArgumentCommandNode && child.canUse(source)) {
                arguments.add(child);
            }
        }
        return arguments;
    }

    /** Matches one node at the reader's position and records it (and its value) in the context. */
    private void parseNode(CommandNode<S> node, StringReader reader, CommandContextBuilder<S> context)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        if (node instanceof LiteralCommandNode<S> literalNode) {
            String literal = literalNode.getLiteral();
            int end = start + literal.length();
            String input = reader.getString();
            if (!input.startsWith(literal, start)
                    || (end < input.length() && input.charAt(end) != ARGUMENT_SEPARATOR)) {
                throw ERRORS.literalIncorrect().createWithContext(reader, literal);
            }
            reader.setCursor(end);
            context.withNode(node, StringRange.between(start, end));
        } else if (node instanceof ArgumentCommandNode<S, ?> argumentNode) {
            Object result = argumentNode.getType().parse(reader);
            ParsedArgument<S, Object> parsed = new ParsedArgument<>(start, reader.getCursor(), result);
            context.withArgument(argumentNode.getName(), parsed);
            context.withNode(node, parsed.getRange());
        }
    }

    // ---------------------------------------------------------------- suggestions

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
    }

    /**
     * Suggests what could be typed at the cursor: matching literal names and the suggestions of
     * argument nodes, among the usable children of the last node parsed before the cursor.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        CommandContextBuilder<S> context = parse.getContext();
        String fullInput = parse.getReader().getString();
        cursor = Math.max(0, Math.min(cursor, fullInput.length()));

        // Find the node whose children continue the input, and where the word being typed starts.
        CommandNode<S> parent = context.getRootNode();
        int start = context.getRange().getStart();
        List<ParsedCommandNode<S>> nodes = context.getNodes();
        if (cursor > context.getRange().getEnd()) {
            if (!nodes.isEmpty()) {
                ParsedCommandNode<S> last = nodes.get(nodes.size() - 1);
                parent = last.getNode();
                start = last.getRange().getEnd() + 1;
            }
        } else {
            CommandNode<S> previous = context.getRootNode();
            for (ParsedCommandNode<S> node : nodes) {
                StringRange range = node.getRange();
                if (range.getStart() <= cursor && cursor <= range.getEnd()) {
                    parent = previous;
                    start = range.getStart();
                    break;
                }
                previous = node.getNode();
            }
        }
        start = Math.min(start, cursor);

        String truncatedInput = fullInput.substring(0, cursor);
        CommandContext<S> commandContext = context.build(truncatedInput);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(context.getSource())) {
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(truncatedInput, start);
            CompletableFuture<Suggestions> future;
            try {
                if (child instanceof LiteralCommandNode<S> literal) {
                    String name = literal.getLiteral();
                    if (name.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) {
                        builder.suggest(name);
                    }
                    future = builder.buildFuture();
                } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    future = argument.listSuggestions(commandContext, builder);
                } else {
                    continue;
                }
            } catch (CommandSyntaxException e) {
                continue;
            }
            if (future != null) {
                // A provider that fails just contributes nothing.
                futures.add(future.handle((suggestions, error) -> suggestions));
            }
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0]))
                .thenApply(done -> {
                    List<Suggestions> all = new ArrayList<>();
                    for (CompletableFuture<Suggestions> future : futures) {
                        all.add(future.join());
                    }
                    return Suggestions.merge(fullInput, all);
                });
    }
}
