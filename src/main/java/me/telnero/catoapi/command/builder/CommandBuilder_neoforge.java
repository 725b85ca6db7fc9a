/*
 * Collects a command's name, aliases, permission, ordered typed arguments, sub-commands and
 * executor through chained calls, then turns them into a Brigadier literal tree and registers one
 * copy of that tree per name. Each typed-argument method appends an ArgConfig_neoforge to the args
 * list and returns a CommandBuilder1_neoforge made from this builder. At registration,
 * buildAndRegister makes a root literal for the name and for each alias. buildNodeChain then
 * attaches the argument chain and the sub-command literals, and buildArgChain nests one
 * required-argument node per config in list order. When a command runs, runExecutor reads each
 * active argument with getValueFromContext and calls the executor's method named execute by
 * reflection, matching values to parameters by position.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.command.CatoCommands_neoforge;
import me.telnero.catoapi.permission.CatoPermissions_neoforge;
import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.permission.Permission_neoforge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Neoforge Command Builder Base.
 * Provides common functionality for all command builders.
 */
public class CommandBuilder_neoforge {
    
    /**
     * Literal for the root node, or for this node when the builder is a sub-command; final, so a
     * builder keeps its name for life.
     */
    protected final String name;
    /**
     * Extra root literals; buildAndRegister builds and registers a separate copy of the whole tree
     * under each entry.
     */
    protected final List<String> aliases = new ArrayList<>();
    /**
     * Numeric level kept beside permission; subCommand reads it to give new sub-builders the
     * parent's level, and only the two permissionLevel overloads change it.
     */
    protected int permissionLevel = 0;
    /**
     * Check applied to the literal node by applyPermission; it starts as allow-all and is replaced
     * whole by every permission, permissionLevel or requires call, so the last call wins.
     */
    protected Permission_neoforge permission = Permission_neoforge.all();
    /**
     * Ordered argument configs; list order is the nesting order of the Brigadier nodes and the
     * order of executor parameters after the source.
     */
    protected final List<ArgConfig_neoforge> args = new ArrayList<>();
    /**
     * Sub-builders keyed by literal; LinkedHashMap keeps insertion order for attaching children,
     * and putting an existing name replaces that sub-builder but keeps its original position.
     */
    protected final Map<String, CommandBuilder_neoforge> subCommands = new LinkedHashMap<>();
    /**
     * Object whose method named execute is found by reflection at run time; when null, none of
     * this builder's own nodes get an executes clause (sub-builders use their own).
     */
    protected Object executorInstance;
    
    public CommandBuilder_neoforge(String name) {
        this.name = name;
    }
    
    /** Copy constructor */
    public CommandBuilder_neoforge(CommandBuilder_neoforge parent) {
        // The lists and map are new containers, but the ArgConfig_neoforge entries, sub-builders,
        // permission and executor are the same objects as the parent's, so changing one of those
        // objects through either builder affects both.
        this.name = parent.name;
        this.aliases.addAll(parent.aliases);
        this.permissionLevel = parent.permissionLevel;
        this.permission = parent.permission;
        this.args.addAll(parent.args);
        this.subCommands.putAll(parent.subCommands);
        this.executorInstance = parent.executorInstance;
    }
    
    public static CommandBuilder_neoforge create(String name) {
        return new CommandBuilder_neoforge(name);
    }
    
    public CommandBuilder_neoforge alias(String... aliases) {
        // Appends in call order with no check for duplicates or for equality with name.
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }

    public CommandBuilder_neoforge aliases(String... aliases) {
        return alias(aliases);
    }

    public CommandBuilder_neoforge permissionLevel(int level) {
        // The level goes through sanitizeLevel before it is stored, and the permission is rebuilt
        // from that stored value, discarding any earlier permission object or requires predicate.
        this.permissionLevel = CatoPermissions_neoforge.sanitizeLevel(level);
        this.permission = Permission_neoforge.ofLevel(this.permissionLevel);
        return this;
    }

    public CommandBuilder_neoforge permissionLevel(PermissionLevel level) {
        // A null level stores 0 in permissionLevel, while the null itself is still passed to
        // ofLevel, whose handling decides the resulting check.
        this.permissionLevel = level != null ? level.getLevel() : 0;
        this.permission = Permission_neoforge.ofLevel(level);
        return this;
    }

    public CommandBuilder_neoforge permission(int level) {
        return permissionLevel(level);
    }

    public CommandBuilder_neoforge permission(PermissionLevel level) {
        return permissionLevel(level);
    }

    /** Modern permission API (Neoforge-style). */
    public CommandBuilder_neoforge permission(Permission_neoforge permission) {
        // A null falls back to allow-all; permissionLevel is left as it was, so sub-commands added
        // afterwards still inherit the old numeric level.
        this.permission = permission != null ? permission : Permission_neoforge.all();
        return this;
    }

    /** Brigadier-style requires predicate (alias for permission(Permission)). */
    public CommandBuilder_neoforge requires(Predicate<net.minecraft.commands.CommandSourceStack> predicate) {
        // Wraps the raw predicate as the permission; as with permission(Permission_neoforge),
        // permissionLevel keeps its old value.
        this.permission = Permission_neoforge.ofSource(predicate);
        return this;
    }
    
    public void addArg(ArgConfig_neoforge config) {
        // Appends without checking the name, so two configs with the same name become two nested
        // nodes with that name.
        args.add(config);
    }
    
    public void setExecutor(Object executor) {
        // Replaces any earlier executor; any object is accepted, and only its method named execute
        // matters when the command runs.
        this.executorInstance = executor;
    }
    
    // ==================== Typed Arguments ====================
    
    public CommandBuilder1_neoforge<ServerPlayer> playerArg(String name) {
        // Delegates with optional set to false, so the player must be given.
        return playerArg(name, false);
    }
    
    public CommandBuilder1_neoforge<ServerPlayer> playerArg(String name, boolean optional) {
        // The argument is recorded on this builder first, so the entry is already in args when the
        // returned builder is constructed from this one.
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER, optional));
        return new CommandBuilder1_neoforge<>(this);
    }
    
    public CommandBuilder1_neoforge<ServerPlayer> playerArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer overloads build the config with the two-argument constructor and let the
        // consumer adjust it before it is added; a null consumer leaves the defaults.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }
    
    public CommandBuilder1_neoforge<Entity> entityArg(String name) {
        return entityArg(name, false);
    }
    
    public CommandBuilder1_neoforge<Entity> entityArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY, optional));
        return new CommandBuilder1_neoforge<>(this);
    }
    
    public CommandBuilder1_neoforge<Entity> entityArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * Reads back as a Collection<ServerPlayer>; EntityArgument.players() accepts selectors that
     * match several players.
     */
    public CommandBuilder1_neoforge<Collection<ServerPlayer>> playersArg(String name) {
        return playersArg(name, false);
    }

    public CommandBuilder1_neoforge<Collection<ServerPlayer>> playersArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Collection<ServerPlayer>> playersArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * Collection form of entityArg, backed by EntityArgument.entities(), so a selector can match
     * many entities of any kind.
     */
    public CommandBuilder1_neoforge<Collection<Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }

    public CommandBuilder1_neoforge<Collection<Entity>> entitiesArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Collection<Entity>> entitiesArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * The value is read with getLoadedBlockPos, so a position outside loaded chunks fails when the
     * command runs, not when it is parsed.
     */
    public CommandBuilder1_neoforge<BlockPos> blockPosArg(String name) {
        return blockPosArg(name, false);
    }

    public CommandBuilder1_neoforge<BlockPos> blockPosArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<BlockPos> blockPosArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Vec3> vec3Arg(String name) {
        return vec3Arg(name, false);
    }

    public CommandBuilder1_neoforge<Vec3> vec3Arg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Vec3> vec3Arg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }
    
    public CommandBuilder1_neoforge<Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public CommandBuilder1_neoforge<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new CommandBuilder1_neoforge<>(this);
    }
    
    /**
     * Sets only a lower bound; getArgumentType then uses IntegerArgumentType.integer(min), whose
     * upper bound is Integer.MAX_VALUE. This overload takes no optional flag.
     */
    public CommandBuilder1_neoforge<Integer> intArg(String name, int min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        config.min(min);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }
    
    public CommandBuilder1_neoforge<Integer> intArg(String name, int min, int max) {
        return intArg(name, min, max, false);
    }
    
    /**
     * Example: intArg("count", 1, 64, true) yields IntegerArgumentType.integer(1, 64) and lets the
     * command also run with the count left off.
     */
    public CommandBuilder1_neoforge<Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional);
        config.range(min, max);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }
    
    public CommandBuilder1_neoforge<Integer> intArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder1_neoforge<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * The bound is read back with longValue() in getArgumentType, giving
     * LongArgumentType.longArg(min) with no upper limit.
     */
    public CommandBuilder1_neoforge<Long> longArg(String name, long min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        config.min(min);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }

    public CommandBuilder1_neoforge<Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional);
        config.range(min, max);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Long> longArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * Built through ArgConfig_neoforge.ofEnum, which carries the enum class; the node itself is a
     * single-word string, turned into a constant only when the command runs.
     */
    public <E extends Enum<E>> CommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public <E extends Enum<E>> CommandBuilder1_neoforge<E> enumArg(String name, Class<E> enumClass, Consumer<ArgConfig_neoforge> configConsumer) {
        // ofEnum is given false for optional before the consumer sees the config.
        ArgConfig_neoforge config = ArgConfig_neoforge.ofEnum(name, enumClass, false);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    public CommandBuilder1_neoforge<Double> doubleArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * With only a lower bound, DoubleArgumentType.doubleArg(min) leaves the upper bound at
     * Double.MAX_VALUE.
     */
    public CommandBuilder1_neoforge<Double> doubleArg(String name, double min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        config.min(min);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }

    public CommandBuilder1_neoforge<Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional);
        config.range(min, max);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Double> doubleArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Float> floatArg(String name) {
        return floatArg(name, false);
    }

    public CommandBuilder1_neoforge<Float> floatArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Float> floatArg(String name, float min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        config.min(min);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }

    public CommandBuilder1_neoforge<Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional);
        config.range(min, max);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Float> floatArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    public CommandBuilder1_neoforge<Boolean> booleanArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<Boolean> booleanArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * With neither greedy nor word set, the type becomes StringArgumentType.string(), which takes
     * one word or a quoted phrase.
     */
    public CommandBuilder1_neoforge<String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder1_neoforge<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<String> greedyStringArg(String name) {
        return greedyStringArg(name, false);
    }

    /**
     * A greedy string takes the rest of the input line, so in the chain it only works as the last
     * argument.
     */
    public CommandBuilder1_neoforge<String> greedyStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.greedy();
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<String> greedyStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // greedy() runs before the consumer; if the consumer also calls word(), greedy still wins
        // in getArgumentType.
        config.greedy();
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder1_neoforge<String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        // word() limits the value to one unquoted token, with no spaces or quotes.
        config.word();
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<String> wordStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        config.word();
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * Reads back as ItemInput, the parsed item description, not an item stack.
     */
    public CommandBuilder1_neoforge<ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder1_neoforge<ItemInput> itemArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<ItemInput> itemArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * Uses DimensionArgument: the typed dimension id is resolved to a ServerLevel by
     * getValueFromContext when the command runs.
     */
    public CommandBuilder1_neoforge<ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder1_neoforge<ServerLevel> levelArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<ServerLevel> levelArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }

    /**
     * Accepts any namespaced id; nothing here checks that it names a registered entry.
     */
    public CommandBuilder1_neoforge<ResourceLocation> idArg(String name) {
        return idArg(name, false);
    }

    public CommandBuilder1_neoforge<ResourceLocation> idArg(String name, boolean optional) {
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID, optional));
        return new CommandBuilder1_neoforge<>(this);
    }

    public CommandBuilder1_neoforge<ResourceLocation> idArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_neoforge<>(this);
    }
    
    // ==================== Sub-commands ====================
    
    public CommandBuilder_neoforge subCommand(String name, Consumer<CommandBuilder_neoforge> builderConsumer) {
        // The sub-builder first copies the parent's permission, then permissionLevel rebuilds its
        // permission from the parent's numeric level, so a parent set with requires or
        // permission(Permission_neoforge) passes down only its level. The consumer runs after both
        // calls and can set its own. Arguments and executor are not copied from the parent.
        CommandBuilder_neoforge sub = new CommandBuilder_neoforge(name);
        sub.permission(this.permission);
        sub.permissionLevel(this.permissionLevel);
        // The consumer is called without a null check, and the sub-builder is stored only after it
        // returns.
        builderConsumer.accept(sub);
        subCommands.put(name, sub);
        return this;
    }
    
    // ==================== Execution ====================
    
    public CommandBuilder_neoforge executes(CommandExecutor_neoforge.Executor0_neoforge executor) {
        // Stores the executor as a plain object; runExecutor later looks up its execute method by
        // reflection rather than calling it through Executor0_neoforge.
        this.executorInstance = executor;
        return this;
    }
    
    public void register() {
        // The lambda captures this builder and reads its fields when it runs, so the tree reflects
        // the builder's state at that moment, not at the time register() is called.
        CatoCommands_neoforge.register(dispatcher -> buildAndRegister(dispatcher));
    }
    
    public void buildAndRegister(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The primary name comes first, then the aliases in the order they were added.
        List<String> names = new ArrayList<>();
        names.add(name);
        names.addAll(aliases);

        for (String cmdName : names) {
            // Each name gets a fresh literal and a fresh build of the whole chain, because
            // Brigadier turns a builder into a node when it is registered or attached.
            LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal(cmdName);
            applyPermission(root, permission);

            buildNodeChain(root);

            dispatcher.register(root);
        }
    }
    
    /**
     * With no arguments the executor goes on the literal itself; otherwise buildArgChain places it
     * on the last argument node and on the node before each optional argument. Sub-commands are
     * attached afterwards as literal children in insertion order, each guarded by its own
     * permission.
     */
    private void buildNodeChain(ArgumentBuilder<CommandSourceStack, ?> rootBuilder) {
        if (args.isEmpty()) {
            if (executorInstance != null) {
                // No arguments: the executor receives only the source.
                rootBuilder.executes(ctx -> runExecutor(ctx, Collections.emptyList()));
            }
        } else {
            buildArgChain(rootBuilder, 0);
        }

        for (CommandBuilder_neoforge sub : subCommands.values()) {
            LiteralArgumentBuilder<CommandSourceStack> subRoot = Commands.literal(sub.name);
            applyPermission(subRoot, sub.permission);
            // The child is fully built before rootBuilder.then(subRoot), because Brigadier's
            // then() turns the child into a node at that moment, and later changes to subRoot
            // would not reach it.
            sub.buildNodeChain(subRoot);
            rootBuilder.then(subRoot);
        }
    }

    /**
     * Recursively nests argument nodes: the node for args[index] becomes a child of
     * currentBuilder, and its own child is the node for args[index+1]. For args [target (player),
     * amount (int, optional)] this gives root → target → amount, with executes on amount using
     * both values and on target using only target, so both '/cmd p' and '/cmd p 5' run.
     */
    private void buildArgChain(ArgumentBuilder<CommandSourceStack, ?> currentBuilder, int index) {
        // Guard for calls past the end; buildNodeChain only calls in with a non-empty list.
        if (index >= args.size()) return;

        ArgConfig_neoforge config = args.get(index);
        ArgumentType<?> type = getArgumentType(config);
        RequiredArgumentBuilder<CommandSourceStack, ?> argBuilder = Commands.argument(config.name, type);

        // Suggestions
        if (config.suggestionsProvider != null) {
            // A custom provider takes priority over the default enum suggestions.
            argBuilder.suggests((ctx, builder) -> {
                Collection<String> suggestions = config.suggestionsProvider.apply(ctx);
                // A null result from the provider yields no suggestions rather than an error.
                if (suggestions != null) {
                    return net.minecraft.commands.SharedSuggestionProvider.suggest(suggestions, builder);
                }
                return builder.buildFuture();
            });
        } else if (config.type == ArgConfig_neoforge.ArgType_neoforge.ENUM && config.enumClass != null) {
            // Default enum suggestions
            argBuilder.suggests((ctx, builder) -> {
                // Suggests lowercase constant names that start with the typed text in lowercase;
                // parsing later ignores case, so typed uppercase names still resolve.
                for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                    String name = constant.name().toLowerCase();
                    if (name.startsWith(builder.getRemainingLowerCase())) builder.suggest(name);
                }
                return builder.buildFuture();
            });
        }

        boolean isLast = (index == args.size() - 1);

        if (isLast) {
            if (executorInstance != null) {
                // The lambda captures index, so the executor sees exactly args 0 through index.
                argBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index + 1)));
            }
        } else {
            // Children are attached depth-first before this node is passed to currentBuilder.then
            // below, since then() turns argBuilder into a node immediately and its executes and
            // child must already be set.
            buildArgChain(argBuilder, index + 1);
        }

        // Optional: if this argument is optional, we want to be able to SKIP it.
        // The previous argument (currentBuilder) should either execute directly OR have a branch for this argument.
        if (config.optional) {
            // If the previous argument (or root) is allowed to be the end, allow execution there too.
            if (executorInstance != null) {
                // Skipping this argument ends the command at currentBuilder, so the executor there
                // sees only the args before index. For args [a, b?, c?], nodes a, b and c all get
                // executes, so '/cmd a', '/cmd a b' and '/cmd a b c' all run. If the first
                // argument is optional, the root literal itself gets an executes clause with no
                // argument values.
                currentBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index)));
            }
        }

        currentBuilder.then(argBuilder);
    }
    
    /**
     * Builds a positional value list [source, arg0, arg1, ...] from activeArgs and invokes the
     * executor's first found method named execute with it; an Integer result becomes the command's
     * result, anything else counts as 1. Syntax exceptions, including those thrown inside execute,
     * go back to Brigadier; any other failure is logged with the command name and yields 0.
     */
    private int runExecutor(CommandContext<CommandSourceStack> ctx, List<ArgConfig_neoforge> activeArgs) 
            throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        // With no executor there is nothing to invoke, and the command still reports 1.
        if (executorInstance == null) return 1;
        try {
            List<Object> values = new ArrayList<>();
            // The source always sits at position 0, so the first parameter of execute receives the
            // CommandSourceStack.
            values.add(ctx.getSource());
            
            for (ArgConfig_neoforge config : activeArgs) {
                // Each read can throw a CommandSyntaxException, for example when a selector
                // matches nobody or an enum word is unknown; the first catch passes it on.
                values.add(getValueFromContext(ctx, config));
            }
            
            // getDeclaredMethods lists only methods declared on the executor's own class, in no
            // guaranteed order, and the loop stops at the first one named execute, so that
            // method's parameter list decides the call.
            java.lang.reflect.Method[] methods = executorInstance.getClass().getDeclaredMethods();
            for (java.lang.reflect.Method m : methods) {
                if (m.getName().equals("execute")) {
                    // setAccessible is needed when the method or its class is not public.
                    m.setAccessible(true);
                    Object[] callArgs = new Object[m.getParameterCount()];
                    Class<?>[] paramTypes = m.getParameterTypes();
                    
                    // Example: values [source, player] and execute(source, player, int amount)
                    // give callArgs [source, player, 0], with the int defaulting because the
                    // optional amount was skipped; an object parameter in that spot would get
                    // null.
                    for (int i = 0; i < m.getParameterCount(); i++) {
                        if (i < values.size()) {
                            Object val = values.get(i);
                            // A null value, such as an enum argument with no class, becomes the
                            // primitive's zero value, because invoke cannot unbox null.
                            if (val == null && paramTypes[i].isPrimitive()) {
                                callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                            } else {
                                callArgs[i] = val;
                            }
                        } else {
                            // Optional arguments not provided, pass default value for primitives
                            if (paramTypes[i].isPrimitive()) {
                                callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                            } else {
                                callArgs[i] = null;
                            }
                        }
                    }
                    
                    // Values beyond the parameter count are dropped; invoke wraps anything execute
                    // throws in an InvocationTargetException.
                    Object res = m.invoke(executorInstance, callArgs);
                    // Only a returned Integer is used; void or other return types count as success
                    // (1).
                    if (res instanceof Integer val) return val;
                    return 1;
                }
            }
            // No method named execute: nothing runs and the result is still 1.
            return 1;
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException cse) {
            throw cse; // Re-throw Brigadier syntax exceptions to be handled by dispatcher
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Unwraps a syntax exception thrown inside execute so the dispatcher reports it to the
            // sender as usual.
            if (ite.getCause() instanceof com.mojang.brigadier.exceptions.CommandSyntaxException cse) {
                throw cse;
            }
            // Logs the underlying cause when there is one and returns 0 instead of throwing, so
            // the failure shows in the log, not to the sender.
            me.telnero.catoapi.CatoAPI_neoforge.LOG.error("Error executing command: " + name, ite.getCause() != null ? ite.getCause() : ite);
            return 0;
        } catch (Throwable t) {
            // Catches everything else, including reflection failures such as an argument type
            // mismatch from invoke.
            me.telnero.catoapi.CatoAPI_neoforge.LOG.error("Error executing command: " + name, t);
            return 0;
        }
    }

    /**
     * Zero value for each of the eight primitive types, needed because Method.invoke rejects null
     * for a primitive parameter; any other type gets null.
     */
    private static Object getDefaultPrimitiveValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == double.class) return 0.0d;
        if (type == float.class) return 0.0f;
        if (type == long.class) return 0L;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == char.class) return '\0';
        return null;
    }
    
    private static void applyPermission(ArgumentBuilder<CommandSourceStack, ?> builder, Permission_neoforge permission) {
        // A null permission leaves the node with Brigadier's default requirement, so every source
        // can see and run it.
        if (permission == null) return;
        // Brigadier tests this each time it checks the source against the node, which also decides
        // whether the node appears in suggestions and in the command tree sent to the player.
        builder.requires(source -> CatoPermissions_neoforge.hasPermission(source, permission));
    }

    private static boolean checkPermission(CommandSourceStack source, int required) {
        return CatoPermissions_neoforge.hasPermission(source, required);
    }
    
    /**
     * Maps each ArgType_neoforge to a Brigadier or vanilla argument type, using the config's
     * bounds for numbers and its greedy and word flags for strings.
     */
    private static ArgumentType<?> getArgumentType(ArgConfig_neoforge config) {
        return switch (config.type) {
            case PLAYER -> EntityArgument.player();
            case ENTITY -> EntityArgument.entity();
            case PLAYERS -> EntityArgument.players();
            case ENTITIES -> EntityArgument.entities();
            case BLOCK_POS -> BlockPosArgument.blockPos();
            case VEC3 -> Vec3Argument.vec3();
            case INT -> {
                // Both bounds: min 1 and max 64 give integer(1, 64), and Brigadier rejects values
                // outside that range when parsing.
                if (config.min != null && config.max != null) {
                    yield IntegerArgumentType.integer(config.min.intValue(), config.max.intValue());
                } else if (config.min != null) {
                    yield IntegerArgumentType.integer(config.min.intValue());
                } else if (config.max != null) {
                    // Only a max: the lower bound is widened to Integer.MIN_VALUE so the range
                    // stays open below.
                    yield IntegerArgumentType.integer(Integer.MIN_VALUE, config.max.intValue());
                } else {
                    yield IntegerArgumentType.integer();
                }
            }
            case LONG -> {
                if (config.min != null && config.max != null) {
                    yield LongArgumentType.longArg(config.min.longValue(), config.max.longValue());
                } else if (config.min != null) {
                    yield LongArgumentType.longArg(config.min.longValue());
                } else if (config.max != null) {
                    yield LongArgumentType.longArg(Long.MIN_VALUE, config.max.longValue());
                } else {
                    yield LongArgumentType.longArg();
                }
            }
            case DOUBLE -> {
                if (config.min != null && config.max != null) {
                    yield DoubleArgumentType.doubleArg(config.min.doubleValue(), config.max.doubleValue());
                } else if (config.min != null) {
                    yield DoubleArgumentType.doubleArg(config.min.doubleValue());
                } else if (config.max != null) {
                    // -Double.MAX_VALUE is the most negative double; Double.MIN_VALUE would be the
                    // smallest positive one.
                    yield DoubleArgumentType.doubleArg(-Double.MAX_VALUE, config.max.doubleValue());
                } else {
                    yield DoubleArgumentType.doubleArg();
                }
            }
            case FLOAT -> {
                if (config.min != null && config.max != null) {
                    yield FloatArgumentType.floatArg(config.min.floatValue(), config.max.floatValue());
                } else if (config.min != null) {
                    yield FloatArgumentType.floatArg(config.min.floatValue());
                } else if (config.max != null) {
                    yield FloatArgumentType.floatArg(-Float.MAX_VALUE, config.max.floatValue());
                } else {
                    yield FloatArgumentType.floatArg();
                }
            }
            case BOOLEAN -> BoolArgumentType.bool();
            case STRING -> {
                // greedy is checked first, so a config with both flags becomes greedyString.
                if (config.greedy) yield StringArgumentType.greedyString();
                if (config.word) yield StringArgumentType.word();
                yield StringArgumentType.string();
            }
            case ENUM -> {
                // Enums are mapped as strings by default
                yield StringArgumentType.word();
            }
            case ITEM -> getItemArgumentType();
            case LEVEL -> DimensionArgument.dimension();
            case ID -> getResourceLocationArgumentType();
            // Any type not listed falls back to a plain string.
            default -> StringArgumentType.string();
        };
    }
    
    private static ArgumentType<?> getItemArgumentType() {
        // The item parser gets a context built on each call from the static built-in registries
        // with the default feature flags, not from the server's live registry access.
        return net.minecraft.commands.arguments.item.ItemArgument.item(
            net.minecraft.commands.CommandBuildContext.simple(
                net.minecraft.core.RegistryAccess.fromRegistryOfRegistries(net.minecraft.core.registries.BuiltInRegistries.REGISTRY),
                net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS
            )
        );
    }
    
    private static ArgumentType<?> getResourceLocationArgumentType() {
        return net.minecraft.commands.arguments.ResourceLocationArgument.id();
    }
    
    private static Object getResourceLocationFromContext(CommandContext<CommandSourceStack> ctx, String name) {
        // Returns the parsed ResourceLocation as Object so it fits the switch in
        // getValueFromContext.
        return net.minecraft.commands.arguments.ResourceLocationArgument.getId(ctx, name);
    }
    
    /**
     * Reads one argument's parsed value by name from the context, using the reader that matches
     * the type getArgumentType chose; runExecutor places the result at the next parameter position
     * after the source.
     */
    private static Object getValueFromContext(CommandContext<CommandSourceStack> ctx, ArgConfig_neoforge config) 
            throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        String argName = config.name;
        return switch (config.type) {
            case PLAYER -> EntityArgument.getPlayer(ctx, argName);
            case ENTITY -> EntityArgument.getEntity(ctx, argName);
            case PLAYERS -> EntityArgument.getPlayers(ctx, argName);
            case ENTITIES -> EntityArgument.getEntities(ctx, argName);
            case BLOCK_POS -> BlockPosArgument.getLoadedBlockPos(ctx, argName);
            case VEC3 -> Vec3Argument.getVec3(ctx, argName);
            case INT -> IntegerArgumentType.getInteger(ctx, argName);
            case LONG -> LongArgumentType.getLong(ctx, argName);
            case DOUBLE -> DoubleArgumentType.getDouble(ctx, argName);
            case FLOAT -> FloatArgumentType.getFloat(ctx, argName);
            case BOOLEAN -> BoolArgumentType.getBool(ctx, argName);
            case STRING -> StringArgumentType.getString(ctx, argName);
            case ENUM -> {
                // Matching ignores case, so 'red', 'RED' and 'Red' all resolve to RED; an
                // unmatched word throws a syntax exception with the translation key
                // catoapi.command.argument.enum.invalid and the typed word.
                String val = StringArgumentType.getString(ctx, argName);
                if (config.enumClass != null) {
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                        if (constant.name().equalsIgnoreCase(val)) yield constant;
                    }
                    throw new com.mojang.brigadier.exceptions.SimpleCommandExceptionType(
                        net.minecraft.network.chat.Component.translatable("catoapi.command.argument.enum.invalid", val)
                    ).create();
                }
                // Without an enum class the value is null, which runExecutor turns into a default
                // only for primitive parameters.
                yield null;
            }
            case ITEM -> net.minecraft.commands.arguments.item.ItemArgument.getItem(ctx, argName);
            // Throws a syntax exception when the typed dimension has no loaded level.
            case LEVEL -> DimensionArgument.getDimension(ctx, argName);
            case ID -> getResourceLocationFromContext(ctx, argName);
            default -> null;
        };
    }

}
