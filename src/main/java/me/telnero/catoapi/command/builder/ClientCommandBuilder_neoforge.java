/*
 * Collects a client command's name, aliases, ordered argument configs, sub-commands and executor
 * object, then turns them into Brigadier node trees and registers one tree per name and alias. The
 * typed arg methods append an ArgConfig_neoforge and hand back a ClientCommandBuilder1_neoforge
 * wrapper. register() passes a callback to CatoClientCommands_neoforge, and that callback builds
 * the tree against whatever dispatcher it is given. When a command runs, runExecutor gathers a
 * source wrapper plus the parsed values of the arguments the matched node covers. It passes them
 * by position to a method named "execute" on the executor, found by reflection.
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

import me.telnero.catoapi.CatoAPI_neoforge;
import me.telnero.catoapi.command.CatoClientCommands_neoforge;
import me.telnero.catoapi.command.context.ClientCommandSourceStack_neoforge;

import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

/**
 * Mutable builder whose lists and map are read only when buildAndRegister runs, so everything
 * added before that call ends up in the tree.
 */
public class ClientCommandBuilder_neoforge {

    protected final String name;

    /**
     * Extra root literals; each gets a full copy of the tree rather than a redirect to the main
     * name.
     */
    protected final List<String> aliases = new ArrayList<>();
    /**
     * Arguments in parse order; the index in this list is also the position of the value passed to
     * execute (offset by one for the source).
     */
    protected final List<ArgConfig_neoforge> args = new ArrayList<>();
    /**
     * LinkedHashMap keeps sub-command nodes in insertion order; adding a second sub-command with
     * the same name replaces the first.
     */
    protected final Map<String, ClientCommandBuilder_neoforge> subCommands = new LinkedHashMap<>();
    /**
     * Held as Object because execute is found by reflection; while null, no node in the tree gets
     * an executes hook.
     */
    protected Object executorInstance;

    public ClientCommandBuilder_neoforge(String name) {
        this.name = name;
    }

    /**
     * Copies the lists and map into new containers, so later additions on the copy leave the
     * parent's lists untouched, but the ArgConfig objects and sub-builders themselves are the same
     * instances.
     */
    public ClientCommandBuilder_neoforge(ClientCommandBuilder_neoforge parent) {
        this.name = parent.name;
        this.aliases.addAll(parent.aliases);
        this.args.addAll(parent.args);
        this.subCommands.putAll(parent.subCommands);
        this.executorInstance = parent.executorInstance;
    }

    public static ClientCommandBuilder_neoforge create(String name) {
        return new ClientCommandBuilder_neoforge(name);
    }

    /**
     * Duplicates are not filtered, so the same alias given twice is registered twice as a root
     * literal.
     */
    public ClientCommandBuilder_neoforge alias(String... aliases) {
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }

    public ClientCommandBuilder_neoforge aliases(String... aliases) {
        return alias(aliases);
    }

    /**
     * Appends at the end, so arguments are chained in the order their methods are called.
     */
    public void addArg(ArgConfig_neoforge config) {
        this.args.add(config);
    }

    public void setExecutor(Object executor) {
        this.executorInstance = executor;
    }

    public ClientCommandBuilder1_neoforge<Integer> intArg(String name) { return intArg(name, false); }

    public ClientCommandBuilder1_neoforge<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        // Returns a typed wrapper over a copy of this builder. Later args added through the
        // wrapper go to the copy and are handed back to this instance.
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    /**
     * Only a lower bound is stored; getArgumentType then builds an integer type with no upper
     * limit.
     */
    public ClientCommandBuilder1_neoforge<Integer> intArg(String name, int min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        config.min(min);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Integer> intArg(String name, int min, int max) {
        return intArg(name, min, max, false);
    }

    public ClientCommandBuilder1_neoforge<Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional);
        config.range(min, max);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    /**
     * A null consumer leaves the config as the two-argument constructor made it; otherwise the
     * consumer can set bounds, suggestions or flags before the config is stored.
     */
    public ClientCommandBuilder1_neoforge<Integer> intArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Long> longArg(String name) { return longArg(name, false); }

    public ClientCommandBuilder1_neoforge<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Long> longArg(String name, long min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        config.min(min);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }

    public ClientCommandBuilder1_neoforge<Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional);
        config.range(min, max);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Long> longArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    /**
     * Enum arguments are parsed as one word and only matched to a constant, ignoring case, when
     * the executor runs.
     */
    public <E extends Enum<E>> ClientCommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> ClientCommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public <E extends Enum<E>> ClientCommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = ArgConfig_neoforge.ofEnum(name, enumClass, false);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Double> doubleArg(String name) { return doubleArg(name, false); }

    public ClientCommandBuilder1_neoforge<Double> doubleArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Double> doubleArg(String name, double min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        config.min(min);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }

    public ClientCommandBuilder1_neoforge<Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional);
        config.range(min, max);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Double> doubleArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Float> floatArg(String name) { return floatArg(name, false); }

    public ClientCommandBuilder1_neoforge<Float> floatArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Float> floatArg(String name, float min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        config.min(min);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }

    public ClientCommandBuilder1_neoforge<Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional);
        config.range(min, max);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Float> floatArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Boolean> booleanArg(String name) { return booleanArg(name, false); }

    public ClientCommandBuilder1_neoforge<Boolean> booleanArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN, optional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<Boolean> booleanArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<String> stringArg(String name) { return stringArg(name, false); }

    public ClientCommandBuilder1_neoforge<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<String> greedyStringArg(String name) { return greedyStringArg(name, false); }

    public ClientCommandBuilder1_neoforge<String> greedyStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        // A greedy string takes the rest of the input line, so any argument added after it has no
        // text left to parse.
        config.greedy();
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    /**
     * greedy() is applied before the consumer runs, so the consumer sees the flag already set and
     * can still change the config further.
     */
    public ClientCommandBuilder1_neoforge<String> greedyStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        config.greedy();
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<String> wordStringArg(String name) { return wordStringArg(name, false); }

    public ClientCommandBuilder1_neoforge<String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.word();
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    public ClientCommandBuilder1_neoforge<String> wordStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        config.word();
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_neoforge<>(this);
    }

    /**
     * The sub-command starts empty and inherits none of this builder's args or executor. Unlike
     * the arg methods, the consumer is called without a null check.
     */
    public ClientCommandBuilder_neoforge subCommand(String name, Consumer<ClientCommandBuilder_neoforge> builderConsumer) {
        ClientCommandBuilder_neoforge sub = new ClientCommandBuilder_neoforge(name);
        builderConsumer.accept(sub);
        subCommands.put(name, sub);
        return this;
    }
    
    /**
     * Replaces any executor set earlier; runExecutor does not rely on the Executor0 type, only on
     * a declared method named execute.
     */
    public ClientCommandBuilder_neoforge executes(ClientCommandExecutor_neoforge.Executor0_neoforge executor) {
        this.executorInstance = executor;
        return this;
    }

    /**
     * Nothing is built here; the tree is created only when CatoClientCommands_neoforge invokes the
     * callback with a dispatcher.
     */
    public void register() {
        CatoClientCommands_neoforge.register(dispatcher -> buildAndRegister(dispatcher));
    }

    /**
     * Builds a separate tree for each name. For example, name "home" with alias "h" registers two
     * literals, each with its own copy of the argument chain and sub-commands.
     */
    public <S> void buildAndRegister(CommandDispatcher<S> dispatcher) {
        List<String> names = new ArrayList<>();
        names.add(this.name);
        names.addAll(this.aliases);

        for (String cmdName : names) {
            LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal(cmdName);
            buildNodeChain(root);
            dispatcher.register(root);
        }
    }

    /**
     * With no args, the literal itself runs the executor with an empty value list. Sub-command
     * literals always hang directly off this node, not after the last argument, so "cmd sub" and
     * "cmd <arg>" are sibling branches.
     */
    private <S> void buildNodeChain(ArgumentBuilder<S, ?> rootBuilder) {
        if (args.isEmpty()) {
            if (executorInstance != null) {
                rootBuilder.executes(ctx -> runExecutor(ctx, Collections.emptyList()));
            }
        } else {
            buildArgChain(rootBuilder, 0);
        }
        
        for (ClientCommandBuilder_neoforge sub : subCommands.values()) {
            LiteralArgumentBuilder<S> subRoot = LiteralArgumentBuilder.literal(sub.name);
            sub.buildNodeChain(subRoot);
            rootBuilder.then(subRoot);
        }
    }

    /**
     * Recursively nests each argument under the previous one. For args [a required, b optional]
     * the steps are: b gets executes with [a,b]; a gets executes with [a] because b is optional;
     * a.then(b); root.then(a). So "cmd 5 x" and "cmd 5" both run, but "cmd" alone does not.
     */
    private <S> void buildArgChain(ArgumentBuilder<S, ?> currentBuilder, int index) {
        if (index >= args.size()) return;
        
        ArgConfig_neoforge config = args.get(index);
        ArgumentType<?> type = getArgumentType(config);
        RequiredArgumentBuilder<S, ?> argBuilder = RequiredArgumentBuilder.argument(config.name, type);

        // A custom provider takes precedence over the built-in enum suggestions; if the provider
        // returns null, no suggestions are offered.
        if (config.suggestionsProvider != null) {
            argBuilder.suggests((ctx, builder) -> {
                Collection<String> suggestions = config.suggestionsProvider.apply(ctx);
                if (suggestions != null) {
                    return SharedSuggestionProvider.suggest(suggestions, builder);
                }
                return builder.buildFuture();
            });
        } else if (config.type == ArgConfig_neoforge.ArgType_neoforge.ENUM && config.enumClass != null) {
            argBuilder.suggests((ctx, builder) -> {
                for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                    // Suggests lower-case constant names whose prefix matches what has been typed
                    // so far in lower case, so "RE" and "re" both offer "red".
                    String name = constant.name().toLowerCase();
                    if (name.startsWith(builder.getRemainingLowerCase())) builder.suggest(name);
                }
                return builder.buildFuture();
            });
        }
        
        // Determine if this is the last argument
        boolean isLast = (index == args.size() - 1);
        
        if (isLast) {
            if (executorInstance != null) {
                // The sublist is a view over args covering every argument up to and including this
                // one, so all values are read.
                argBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index + 1)));
            }
        } else {
            // The rest of the chain is built and given its executes hooks before argBuilder is
            // attached below, because Brigadier's then() builds the child node at the moment it is
            // attached.
            buildArgChain(argBuilder, index + 1);
        }

        // Handle optional: if this argument is optional, we can stop here with the parent executor
        if (config.optional && executorInstance != null) {
            // Lets the parent node finish the command without this argument, passing only the
            // first index values; later arguments are then missing as well and fall back to
            // defaults in runExecutor.
            currentBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index))); 
        }

        // Must come last, after argBuilder has its suggestions, executes hook and children, since
        // attaching builds the node from the builder's current state.
        currentBuilder.then(argBuilder);
    }

    /**
     * Value 0 is always the source wrapper, then one value per active arg in order. Only methods
     * declared by the executor's own class are searched, and the first one named execute in the
     * array is invoked. It returns that method's Integer result, or 1 for any other result and
     * when no such method exists.
     */
    private <S> int runExecutor(CommandContext<S> ctx, List<ArgConfig_neoforge> activeArgs) throws CommandSyntaxException {
        // Every executes hook is attached only when the executor is non-null, so this guard
        // matters only if the executor is cleared after the tree is built.
        if (executorInstance == null) return 1; // Success (1) if no executor
        
        try {
            List<Object> values = new ArrayList<>();
            values.add(new ClientCommandSourceStack_neoforge(ctx.getSource()));
            
            for (ArgConfig_neoforge config : activeArgs) {
                values.add(getValueFromContext(ctx, config));
            }
            
            // Find the "execute" method in the instance
            Method[] methods = executorInstance.getClass().getDeclaredMethods();
            for (Method m : methods) {
                if (m.getName().equals("execute")) {
                        // Needed so execute can be called on executors whose class is not public,
                        // such as lambdas or private nested classes.
                        m.setAccessible(true);
                        Object[] callArgs = new Object[m.getParameterCount()];
                        Class<?>[] paramTypes = m.getParameterTypes();
                        for (int i = 0; i < m.getParameterCount(); i++) {
                            if (i < values.size()) {
                                Object val = values.get(i);
                                // A null value, such as an enum arg with no enum class, cannot be
                                // passed to a primitive parameter by invoke, so the type's zero
                                // value is used instead.
                                if (val == null && paramTypes[i].isPrimitive()) {
                                    callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                                } else {
                                    callArgs[i] = val;
                                }
                            } else if (paramTypes[i].isPrimitive()) {
                                callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                            } else {
                                callArgs[i] = null;
                            }
                        }
                    
                    Object res = m.invoke(executorInstance, callArgs);
                    // An Integer result is passed to Brigadier as the command's result count; void
                    // or any other return type counts as 1.
                    if (res instanceof Integer val) {
                        return val;
                    }
                    return 1;
                }
            }
        } catch (CommandSyntaxException cse) {
            throw cse;
        } catch (InvocationTargetException ite) {
            // Exceptions thrown inside execute arrive wrapped; a wrapped syntax error is unwrapped
            // and rethrown, and anything else is logged with its cause and turns the command
            // result into 0.
            if (ite.getCause() instanceof CommandSyntaxException cse) {
                throw cse;
            }
            CatoAPI_neoforge.LOG.error("Error executing client command: " + name, (ite.getCause() != null ? ite.getCause() : ite));
            return 0;
        } catch (Throwable t) {
            CatoAPI_neoforge.LOG.error("Error executing client command: " + name, t);
            return 0;
        }
        
        // Reached only when the executor's class declares no method named execute.
        return 1;
    }

    /**
     * Returns the boxed zero or false for each primitive type so invoke can unbox it; any other
     * type yields null.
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

    /**
     * Builds the Brigadier type from the optional bounds. With only a max, the lower bound is the
     * type's smallest value; for double and float that is -MAX_VALUE, because MIN_VALUE is the
     * smallest positive value. For example, an int with max 10 becomes integer(Integer.MIN_VALUE,
     * 10).
     */
    private static ArgumentType<?> getArgumentType(ArgConfig_neoforge config) {
        switch (config.type) {
            case INT: 
                if (config.min != null && config.max != null) return IntegerArgumentType.integer(config.min.intValue(), config.max.intValue());
                if (config.min != null) return IntegerArgumentType.integer(config.min.intValue());
                if (config.max != null) return IntegerArgumentType.integer(Integer.MIN_VALUE, config.max.intValue());
                return IntegerArgumentType.integer();
            case LONG: 
                if (config.min != null && config.max != null) return LongArgumentType.longArg(config.min.longValue(), config.max.longValue());
                if (config.min != null) return LongArgumentType.longArg(config.min.longValue());
                if (config.max != null) return LongArgumentType.longArg(Long.MIN_VALUE, config.max.longValue());
                return LongArgumentType.longArg();
            case DOUBLE: 
                if (config.min != null && config.max != null) return DoubleArgumentType.doubleArg(config.min.doubleValue(), config.max.doubleValue());
                if (config.min != null) return DoubleArgumentType.doubleArg(config.min.doubleValue());
                if (config.max != null) return DoubleArgumentType.doubleArg(-Double.MAX_VALUE, config.max.doubleValue());
                return DoubleArgumentType.doubleArg();
            case FLOAT: 
                if (config.min != null && config.max != null) return FloatArgumentType.floatArg(config.min.floatValue(), config.max.floatValue());
                if (config.min != null) return FloatArgumentType.floatArg(config.min.floatValue());
                if (config.max != null) return FloatArgumentType.floatArg(-Float.MAX_VALUE, config.max.floatValue());
                return FloatArgumentType.floatArg();
            case BOOLEAN: return BoolArgumentType.bool();
            case STRING: 
                // Greedy is checked first, so a config with both greedy and word set parses as a
                // greedy string.
                if (config.greedy) return StringArgumentType.greedyString();
                if (config.word) return StringArgumentType.word();
                return StringArgumentType.string();
            case ENUM: 
                // Any single word parses at this stage; whether it names a constant is checked
                // only when the value is read in getValueFromContext.
                return StringArgumentType.word();
            default: return StringArgumentType.string();
        }
    }

    /**
     * Reads each value from the context by argument name, so the same name must have been used
     * when the node was built in buildArgChain.
     */
    private static <S> Object getValueFromContext(CommandContext<S> ctx, ArgConfig_neoforge config) throws CommandSyntaxException {
        String argName = config.name;
        switch (config.type) {
            // The int is boxed here and unboxed again by invoke if execute declares a primitive
            // int parameter.
            case INT: return IntegerArgumentType.getInteger(ctx, argName);
            case LONG: return LongArgumentType.getLong(ctx, argName);
            case DOUBLE: return DoubleArgumentType.getDouble(ctx, argName);
            case FLOAT: return FloatArgumentType.getFloat(ctx, argName);
            case BOOLEAN: return BoolArgumentType.getBool(ctx, argName);
            case STRING: return StringArgumentType.getString(ctx, argName);
            case ENUM: {
                // Matching ignores case, so "RED", "Red" and "red" all resolve to the constant
                // RED. A word that matches no constant throws a syntax error built from a
                // translatable key with the typed text as its argument.
                String val = StringArgumentType.getString(ctx, argName);
                if (config.enumClass != null) {
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                        if (constant.name().equalsIgnoreCase(val)) return constant;
                    }
                    throw new SimpleCommandExceptionType(Component.translatable("catoapi.command.argument.enum.invalid", val)).create();
                }
                // Without an enum class no constant can be resolved, so null is returned and
                // runExecutor passes null or a primitive zero in its place.
                return null;
            }
            default: return null;
        }
    }
}
