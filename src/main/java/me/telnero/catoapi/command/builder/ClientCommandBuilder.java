/*
 * Fluent builder that collects a client command's name, aliases, typed arguments, subcommands and
 * executor object, then turns them into Brigadier literal and argument node trees on a dispatcher.
 * Arguments nest one under another in the order they were added. The last argument runs the
 * executor, and each optional argument also makes the node above it executable. When a command
 * runs, the parsed values are gathered in argument order behind a wrapped source and passed by
 * reflection to the executor's method named execute. Configuration must be finished before
 * register or buildAndRegister builds the tree, since each build reads the fields as they are at
 * that moment.
 */
package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.context.ClientCommandSourceStack;

import net.minecraft.class_2172;
import net.minecraft.class_2561;

/**
 * Mutable and not synchronized; every adder returns either this builder or a ClientCommandBuilder1
 * constructed from it, so calls can be chained.
 */
public class ClientCommandBuilder {

    protected final String name;
    /**
     * Extra root literals; each one gets its own full copy of the node tree, and duplicates are
     * not removed.
     */
    protected final List<String> aliases = new ArrayList<>();
    /**
     * Argument order is nesting order: index 0 sits directly under the literal and the last entry
     * carries the full-argument executor.
     */
    protected final List<ArgConfig> args = new ArrayList<>();
    /**
     * Keyed by subcommand name with insertion order kept, so a second subCommand call with the
     * same name replaces the first but keeps the first one's position.
     */
    protected final Map<String, ClientCommandBuilder> subCommands = new LinkedHashMap<>();
    /**
     * Any object; runExecutor looks up a declared method named execute on its class, and null
     * leaves every node without an executes handler.
     */
    protected Object executorInstance;

    public ClientCommandBuilder(String name) {
        this.name = name;
    }

    /**
     * Shallow copy: the lists and map are new, but the ArgConfig objects, subcommand builders and
     * executor are shared with other, so changing a shared ArgConfig affects both builders.
     */
    public ClientCommandBuilder(ClientCommandBuilder other) {
        this.name = other.name;
        this.aliases.addAll(other.aliases);
        this.args.addAll(other.args);
        this.subCommands.putAll(other.subCommands);
        this.executorInstance = other.executorInstance;
    }

    public static ClientCommandBuilder create(String name) {
        return new ClientCommandBuilder(name);
    }

    public ClientCommandBuilder alias(String... aliases) {
        // Appends in the given order; a null array would fail inside Arrays.asList.
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }

    public ClientCommandBuilder aliases(String... aliases) {
        return alias(aliases);
    }

    /**
     * Appends without checking names, so two arguments with the same name would both be read back
     * under that one name.
     */
    public void addArg(ArgConfig config) {
        this.args.add(config);
    }

    public void setExecutor(Object executor) {
        this.executorInstance = executor;
    }

    // -- Int --
    public ClientCommandBuilder1<Integer> intArg(String name) {
        // Required, unbounded integer; the overloads below differ only in how the ArgConfig is
        // prepared before it is appended.
        return intArg(name, false);
    }
    public ClientCommandBuilder1<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Integer> intArg(String name, int min) {
        // Sets only a lower bound and is always required; getArgumentType then leaves the upper
        // end at the integer type's default.
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.INT);
        config.min(min);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Integer> intArg(String name, int min, int max) {
        return intArg(name, min, max, false);
    }
    public ClientCommandBuilder1<Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.INT, optional);
        config.range(min, max);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    /**
     * The consumer runs on a config that starts non-optional, so optionality and bounds come only
     * from what it sets; a null consumer keeps the plain required argument.
     */
    public ClientCommandBuilder1<Integer> intArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.INT);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    // -- Long --
    public ClientCommandBuilder1<Long> longArg(String name) {
        return longArg(name, false);
    }
    public ClientCommandBuilder1<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new ClientCommandBuilder1<>(this);
    }
    /**
     * Same shape as the int overloads, read back with LongArgumentType.getLong.
     */
    public ClientCommandBuilder1<Long> longArg(String name, long min) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.LONG);
        config.min(min);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }
    public ClientCommandBuilder1<Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.LONG, optional);
        config.range(min, max);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Long> longArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.LONG);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    // -- Enum --
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends Enum<E>> ClientCommandBuilder1<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    public <E extends Enum<E>> ClientCommandBuilder1<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // ofEnum keeps the enum class on the config, which drives both lowercase suggestions and
        // the case-insensitive lookup in getValueFromContext.
        addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder1<>(this);
    }
    public <E extends Enum<E>> ClientCommandBuilder1<E> enumArg(String name, Class<E> enumClass, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = ArgConfig.ofEnum(name, enumClass, false);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    // -- Double --
    public ClientCommandBuilder1<Double> doubleArg(String name) {
        return doubleArg(name, false);
    }
    public ClientCommandBuilder1<Double> doubleArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional));
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Double> doubleArg(String name, double min) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.DOUBLE);
        config.min(min);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }
    public ClientCommandBuilder1<Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional);
        config.range(min, max);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Double> doubleArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.DOUBLE);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    // -- Float --
    public ClientCommandBuilder1<Float> floatArg(String name) {
        return floatArg(name, false);
    }
    public ClientCommandBuilder1<Float> floatArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional));
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Float> floatArg(String name, float min) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.FLOAT);
        config.min(min);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }
    public ClientCommandBuilder1<Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional);
        config.range(min, max);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Float> floatArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.FLOAT);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    // -- Boolean --
    public ClientCommandBuilder1<Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }
    public ClientCommandBuilder1<Boolean> booleanArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional));
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<Boolean> booleanArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.BOOLEAN);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    // -- String --
    public ClientCommandBuilder1<String> stringArg(String name) {
        return stringArg(name, false);
    }
    public ClientCommandBuilder1<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<String> greedyStringArg(String name) {
        return greedyStringArg(name, false);
    }
    public ClientCommandBuilder1<String> greedyStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        // greedy() is applied before addArg, and getArgumentType checks greedy before word, so
        // greedy wins if both are set.
        config.greedy();
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<String> greedyStringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        // greedy() runs before the consumer, so anything the consumer sets is applied after it.
        config.greedy();
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    public ClientCommandBuilder1<String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }
    public ClientCommandBuilder1<String> wordStringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        // word() precedes the consumer here too; the argument is still typed STRING and only the
        // parser variant changes.
        config.word();
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    // -- Subcommands --
    public ClientCommandBuilder subCommand(String name, Consumer<ClientCommandBuilder> builderConsumer) {
        // The consumer configures a fresh builder that has no aliases of its own; only its name
        // becomes a literal under this command, and its own args and executor drive that branch.
        ClientCommandBuilder sub = new ClientCommandBuilder(name);
        builderConsumer.accept(sub);
        subCommands.put(name, sub);
        return this;
    }

    // -- Build execution --
    public ClientCommandBuilder executes(ClientCommandExecutor.Executor0 executor) {
        // Overwrites any executor set through setExecutor, because both write the same field.
        this.executorInstance = executor;
        return this;
    }

    // -- Register --
    public void register() {
        // Hands a callback to CatoClientCommands.register; the tree is built only when that
        // callback runs with a dispatcher, not during this call.
        CatoClientCommands.register(dispatcher -> {
            buildAndRegister(dispatcher);
        });
    }

    public <S> void buildAndRegister(CommandDispatcher<S> dispatcher) {
        // The primary name goes first, then the aliases in insertion order.
        List<String> names = new ArrayList<>();
        names.add(name);
        names.addAll(aliases);

        for (String cmdName : names) {
            LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal(cmdName);
            // buildNodeChain runs again for every name, so each literal gets its own node objects
            // instead of sharing one subtree.
            buildNodeChain(root);
            dispatcher.register(root);
        }
    }

    /**
     * A command with no arguments is executable at its own literal; otherwise buildArgChain
     * decides which nodes get executes. Subcommand literals are attached in both cases.
     */
    private <S> void buildNodeChain(ArgumentBuilder<S, ?> rootBuilder) {
        if (args.isEmpty()) {
            if (executorInstance != null) {
                // An empty argument list means the executor receives only the source in position
                // 0.
                rootBuilder.executes(ctx -> runExecutor(ctx, Collections.emptyList()));
            }
        } else {
            buildArgChain(rootBuilder, 0);
        }

        for (ClientCommandBuilder sub : subCommands.values()) {
            LiteralArgumentBuilder<S> subRoot = LiteralArgumentBuilder.literal(sub.name);
            // Recursion uses the subcommand's own fields, so a subcommand without an executor
            // stays non-executable even when the parent has one.
            sub.buildNodeChain(subRoot);
            // then builds the child at this call, so the child must be fully configured first,
            // which is why sub.buildNodeChain comes before it.
            rootBuilder.then(subRoot);
        }
    }

    /**
     * Recursive: each call builds one argument node, finishes everything below it, and only then
     * attaches it to currentBuilder. Attaching after the recursion matters because then builds the
     * child immediately and would miss anything added later.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private <S> void buildArgChain(ArgumentBuilder<S, ?> currentBuilder, int index) {
        if (index >= args.size()) return;

        ArgConfig config = args.get(index);

        ArgumentType<?> type = getArgumentType(config);
        RequiredArgumentBuilder<S, ?> argBuilder = RequiredArgumentBuilder.argument(config.name, type);

        // A custom suggestions provider takes priority over the built-in enum suggestions.
        if (config.suggestionsProvider != null) {
            ((RequiredArgumentBuilder) argBuilder).suggests((ctx, builder) -> {
                Collection<String> suggestions = config.suggestionsProvider.apply(ctx);
                if (suggestions != null) {
                    return class_2172.method_9265(suggestions, builder);
                }
                // A provider that returns null produces an empty suggestion list instead of an
                // error.
                return builder.buildFuture();
            });
        } else if (config.type == ArgConfig.ArgType.ENUM && config.enumClass != null) {
            argBuilder.suggests((ctx, builder) -> {
                for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                    // Constants are offered in lowercase and only when they start with the
                    // lowercased remaining input; with constants RED and ROSE and input "Ro", only
                    // "rose" is suggested.
                    String name = constant.name().toLowerCase();
                    if (name.startsWith(builder.getRemainingLowerCase())) builder.suggest(name);
                }
                return builder.buildFuture();
            });
        }

        boolean isLast = (index == args.size() - 1);

        if (isLast) {
            if (executorInstance != null) {
                // The lambda captures index and builds the sublist when the command runs; with
                // three arguments, the final node passes args 0 to 2.
                argBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index + 1)));
            }
        } else {
            buildArgChain(argBuilder, index + 1);
        }

        if (config.optional && executorInstance != null) {
            // An optional argument makes its parent executable with only the arguments before it.
            // For a required a followed by optional b and c, the c flag gives node a's tree the
            // prefix [a, b] at node b, and the b flag gives [a] at node a. Optional flags on
            // earlier, required-looking positions still only add the prefix handler.
            currentBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index)));
        }

        // Attached last so that argBuilder already holds its executes handler, suggestions and
        // deeper children when then builds it.
        currentBuilder.then(argBuilder);
    }

    @SuppressWarnings("unchecked")
    private <S> int runExecutor(CommandContext<S> ctx, List<ArgConfig> activeArgs) throws CommandSyntaxException {
        // Guards against an executor cleared between building and running; the command then
        // reports 1 without doing anything.
        if (executorInstance == null) return 1;
        try {
            List<Object> values = new ArrayList<>();
            // Position 0 is always the wrapped source, and parsed values follow in argument order,
            // so execute(source, int a, String b) lines up with args [a, b].
            values.add(new ClientCommandSourceStack(ctx.getSource()));
            for (ArgConfig config : activeArgs) {
                values.add(getValueFromContext(ctx, config));
            }
            // getDeclaredMethods sees only methods declared on the executor's own class, in no
            // particular order. The first one named execute is the one invoked, whatever its
            // parameter list.
            Method[] methods = executorInstance.getClass().getDeclaredMethods();
            for (Method m : methods) {
                if (m.getName().equals("execute")) {
                    m.setAccessible(true);
                    Object[] callArgs = new Object[m.getParameterCount()];
                    Class<?>[] paramTypes = m.getParameterTypes();
                    // Missing or null positions fall back to null or a primitive zero. Example:
                    // execute(source, int x, int y) with values [source, 5] calls execute(source,
                    // 5, 0). Values past the parameter count are dropped.
                    for (int i = 0; i < m.getParameterCount(); i++) {
                        if (i < values.size()) {
                            Object val = values.get(i);
                            if (val == null && paramTypes[i].isPrimitive()) {
                                callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                            } else {
                                callArgs[i] = val;
                            }
                        } else {
                            if (paramTypes[i].isPrimitive()) {
                                callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                            } else {
                                callArgs[i] = null;
                            }
                        }
                    }
                    Object res = m.invoke(executorInstance, callArgs);
                    // An Integer return becomes the command's result; void or any other return
                    // type counts as 1.
                    if (res instanceof Integer val) return val;
                    return 1;
                }
            }
            // Reached when the class declares no method named execute; the command still reports
            // 1.
            return 1;
        } catch (CommandSyntaxException cse) {
            // Syntax errors from reading arguments, such as an unknown enum value, reach Brigadier
            // so the player sees them.
            throw cse;
        } catch (InvocationTargetException ite) {
            // A CommandSyntaxException thrown inside execute is unwrapped so it is reported like a
            // parse error instead of being logged.
            if (ite.getCause() instanceof CommandSyntaxException cse) {
                throw cse;
            }
            // Other failures, including a parameter type mismatch rejected by invoke, are logged
            // under this builder's own name and return 0.
            CatoAPI.LOG.error("Error executing client command: " + name, ite.getCause() != null ? ite.getCause() : ite);
            return 0;
        } catch (Throwable t) {
            CatoAPI.LOG.error("Error executing client command: " + name, t);
            return 0;
        }
    }

    /**
     * Supplies the zero value for primitive parameters, since invoke cannot pass null to them; any
     * other class, including void, gets null.
     */
    private static Object getDefaultPrimitiveValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == double.class) return 0.0;
        if (type == float.class) return 0.0f;
        if (type == long.class) return 0L;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == char.class) return (char) 0;
        return null;
    }

    private static ArgumentType<?> getArgumentType(ArgConfig config) {
        // Maps each ArgConfig to a Brigadier parser. The numeric cases pick among both bounds,
        // only min, only max and none.
        return switch (config.type) {
            case INT -> {
                if (config.min != null && config.max != null) {
                    yield IntegerArgumentType.integer(config.min.intValue(), config.max.intValue());
                } else if (config.min != null) {
                    yield IntegerArgumentType.integer(config.min.intValue());
                } else if (config.max != null) {
                    // With only a max set, the lower bound becomes the type's smallest value, so a
                    // max of 10 accepts -2147483648 to 10.
                    yield IntegerArgumentType.integer(Integer.MIN_VALUE, config.max.intValue());
                }
                yield IntegerArgumentType.integer();
            }
            case LONG -> {
                if (config.min != null && config.max != null) {
                    yield LongArgumentType.longArg(config.min.longValue(), config.max.longValue());
                } else if (config.min != null) {
                    yield LongArgumentType.longArg(config.min.longValue());
                } else if (config.max != null) {
                    yield LongArgumentType.longArg(Long.MIN_VALUE, config.max.longValue());
                }
                yield LongArgumentType.longArg();
            }
            case DOUBLE -> {
                if (config.min != null && config.max != null) {
                    yield DoubleArgumentType.doubleArg(config.min.doubleValue(), config.max.doubleValue());
                } else if (config.min != null) {
                    yield DoubleArgumentType.doubleArg(config.min.doubleValue());
                } else if (config.max != null) {
                    // -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive
                    // double and would reject every negative input.
                    yield DoubleArgumentType.doubleArg(-Double.MAX_VALUE, config.max.doubleValue());
                }
                yield DoubleArgumentType.doubleArg();
            }
            case FLOAT -> {
                if (config.min != null && config.max != null) {
                    yield FloatArgumentType.floatArg(config.min.floatValue(), config.max.floatValue());
                } else if (config.min != null) {
                    yield FloatArgumentType.floatArg(config.min.floatValue());
                } else if (config.max != null) {
                    yield FloatArgumentType.floatArg(-Float.MAX_VALUE, config.max.floatValue());
                }
                yield FloatArgumentType.floatArg();
            }
            case BOOLEAN -> BoolArgumentType.bool();
            case STRING -> {
                if (config.greedy) {
                    yield StringArgumentType.greedyString();
                } else if (config.word) {
                    yield StringArgumentType.word();
                } else {
                    yield StringArgumentType.string();
                }
            }
            // Enums are parsed as a single word and turned into constants only in
            // getValueFromContext, so any word passes parsing.
            case ENUM -> StringArgumentType.word();
            default -> StringArgumentType.string();
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <S> Object getValueFromContext(CommandContext<S> ctx, ArgConfig config) throws CommandSyntaxException {
        String argName = config.name;
        return switch (config.type) {
            case INT -> IntegerArgumentType.getInteger(ctx, argName);
            case LONG -> LongArgumentType.getLong(ctx, argName);
            case DOUBLE -> DoubleArgumentType.getDouble(ctx, argName);
            case FLOAT -> FloatArgumentType.getFloat(ctx, argName);
            case BOOLEAN -> BoolArgumentType.getBool(ctx, argName);
            case STRING -> StringArgumentType.getString(ctx, argName);
            case ENUM -> {
                String val = StringArgumentType.getString(ctx, argName);
                if (config.enumClass != null) {
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                        // Matching ignores case, so "Red", "red" and "RED" all resolve to RED.
                        if (constant.name().equalsIgnoreCase(val)) {
                            yield constant;
                        }
                    }
                    // No constant matched, so a syntax error is built from the key
                    // catoapi.command.argument.enum.invalid and the raw input; runExecutor
                    // rethrows it.
                    throw new SimpleCommandExceptionType(class_2561.method_43469("catoapi.command.argument.enum.invalid", val)).create();
                }
                // Without an enum class, the value is null, which reaches execute as null or as a
                // primitive zero.
                yield null;
            }
            default -> null;
        };
    }
}
