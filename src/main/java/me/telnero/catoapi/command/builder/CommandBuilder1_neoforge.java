/*
 * Implements the stage of a fluent command builder at which exactly one argument has been
 * declared, with A1 recording that argument's Java type. The stage keeps no state of its own:
 * every configuration call and the executor are forwarded to the shared root builder, and the
 * method returns this so chaining stays on the same stage. Each argument method appends one
 * ArgConfig_neoforge to the root and returns a new CommandBuilder2_neoforge over the same root,
 * whose type parameters carry A1 plus the new argument's type. Because all stages wrap one root,
 * calls made through an earlier stage object after moving on still change the same command.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.command.builder.ArgConfig_neoforge.ArgType_neoforge;
import me.telnero.catoapi.command.builder.CommandExecutor_neoforge.Executor1_neoforge;
import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.permission.Permission_neoforge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * A1 appears in no field and is used only in method signatures, so it exists purely to give
 * executes and the next stage compile-time types; nothing here checks it against the arguments
 * actually stored in the root.
 */
public class CommandBuilder1_neoforge<A1> {

    /**
     * The single builder that holds the arguments, permission settings and executor; two stage
     * objects built over it see and change the same data.
     */
    private final CommandBuilder_neoforge root;

    /**
     * Adds no argument itself, so whatever created this stage is expected to have already added
     * the argument that A1 describes.
     */
    public CommandBuilder1_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    /**
     * Exposes the shared builder, so any change made through the returned object also applies to
     * this stage and to later stages.
     */
    public CommandBuilder_neoforge getRoot() {
        return root;
    }

    // ===== Configuration methods =====

    public CommandBuilder1_neoforge<A1> permissionLevel(int level) {
        // Passes the value through unchanged; this class does no range checking, so any validation
        // of the level happens in the root.
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder1_neoforge<A1> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    /**
     * Forwards to the root's permission method rather than permissionLevel; whether the two differ
     * is decided entirely by the root.
     */
    public CommandBuilder1_neoforge<A1> permission(int level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder1_neoforge<A1> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    /**
     * Object form of the permission setting, handed to the root as given.
     */
    public CommandBuilder1_neoforge<A1> permission(Permission_neoforge permission) {
        root.permission(permission);
        return this;
    }

    public CommandBuilder1_neoforge<A1> requires(Predicate<CommandSourceStack> predicate) {
        // The predicate goes straight to the root; whether it replaces or combines with an earlier
        // requirement is up to the root.
        root.requires(predicate);
        return this;
    }

    // ===== Executor =====

    public CommandBuilder1_neoforge<A1> executes(Executor1_neoforge<A1> executor) {
        // Typing the executor by A1 lets the compiler check that a lambda's parameter matches the
        // first argument's type, e.g. a playerArg stage accepts only a handler taking a
        // ServerPlayer; returning this (not a new stage) still allows more configuration or
        // register.
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        // Ends the chain, since it returns nothing; registration uses whatever the shared root
        // holds when this is called.
        root.register();
    }

    // ===== Next argument methods =====

    public CommandBuilder2_neoforge<A1, ServerPlayer> playerArg(String name) {
        // Short form declares the argument as required by passing optional = false.
        return playerArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, ServerPlayer> playerArg(String name, boolean optional) {
        // The new argument is added to the root before the next stage is created, so argument
        // order in the root follows call order.
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.PLAYER, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, ServerPlayer> playerArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Uses the constructor without an optional flag, then lets the consumer change the config
        // before the root sees it; a null consumer is skipped and the constructor defaults stay.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.PLAYER);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Entity is written fully qualified because it is not imported; the value type is a single
     * entity rather than a collection.
     */
    public CommandBuilder2_neoforge<A1, net.minecraft.world.entity.Entity> entityArg(String name) {
        return entityArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, net.minecraft.world.entity.Entity> entityArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.ENTITY, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, net.minecraft.world.entity.Entity> entityArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.ENTITY);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Multi-target form whose value type is a collection of players, as opposed to the single
     * ServerPlayer of playerArg.
     */
    public CommandBuilder2_neoforge<A1, java.util.Collection<ServerPlayer>> playersArg(String name) {
        return playersArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, java.util.Collection<ServerPlayer>> playersArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.PLAYERS, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, java.util.Collection<ServerPlayer>> playersArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.PLAYERS);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Multi-target form whose value type is a collection of any entities.
     */
    public CommandBuilder2_neoforge<A1, java.util.Collection<net.minecraft.world.entity.Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, java.util.Collection<net.minecraft.world.entity.Entity>> entitiesArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.ENTITIES, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, java.util.Collection<net.minecraft.world.entity.Entity>> entitiesArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.ENTITIES);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Block position argument; value type BlockPos.
     */
    public CommandBuilder2_neoforge<A1, BlockPos> blockPosArg(String name) {
        return blockPosArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, BlockPos> blockPosArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.BLOCK_POS, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, BlockPos> blockPosArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.BLOCK_POS);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Vector argument; value type Vec3, as opposed to the BlockPos of blockPosArg.
     */
    public CommandBuilder2_neoforge<A1, Vec3> vec3Arg(String name) {
        return vec3Arg(name, false);
    }

    public CommandBuilder2_neoforge<A1, Vec3> vec3Arg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.VEC3, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Vec3> vec3Arg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.VEC3);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Integer overloads differ only by their second parameter: intArg("n", true) picks the
     * optional form, while intArg("n", 5) picks the lower-bound form.
     */
    public CommandBuilder2_neoforge<A1, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.INT, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Integer> intArg(String name, int min) {
        // Sets only a lower bound via min, and no optional flag is passed, so the two-argument
        // constructor's default applies.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.INT);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Integer> intArg(String name, int min, int max) {
        // Defaults to required; intArg("n", 1, 10) builds an INT config and calls range(1, 10).
        // Any check that min does not exceed max is left to ArgConfig_neoforge.
        return intArg(name, min, max, false);
    }

    public CommandBuilder2_neoforge<A1, Integer> intArg(String name, int min, int max, boolean optional) {
        // The optional flag is set by the constructor before the range, so both settings end up on
        // the same config.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.INT, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Integer> intArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Lets a caller set bounds or other options through the consumer instead of the fixed
        // overloads.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.INT);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Long overloads mirror the int ones; note longArg("n", 5) widens the int literal 5 to long
     * and selects the lower-bound form.
     */
    public CommandBuilder2_neoforge<A1, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.LONG, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Lower bound only, with the constructor's default optional setting.
     */
    public CommandBuilder2_neoforge<A1, Long> longArg(String name, long min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.LONG);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Required by default; passes both bounds to range.
     */
    public CommandBuilder2_neoforge<A1, Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }

    public CommandBuilder2_neoforge<A1, Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.LONG, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Long> longArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.LONG);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Enum arg for the constants of the given enum class.
     * Usage: b.enumArg("field", MyEnum.class)
     */
    public <E extends Enum<E>> CommandBuilder2_neoforge<A1, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder2_neoforge<A1, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // Uses the ofEnum factory rather than the constructor since the config needs the enum
        // class to know its constants.
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public <E extends Enum<E>> CommandBuilder2_neoforge<A1, E> enumArg(String name, Class<E> enumClass, Consumer<ArgConfig_neoforge> configConsumer) {
        // Starts as required by passing false explicitly; the consumer may change that afterwards
        // because it runs before addArg.
        ArgConfig_neoforge config = ArgConfig_neoforge.ofEnum(name, enumClass, false);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Double overloads follow the same pattern; doubleArg("x", 1) widens the int literal to double
     * and selects the lower-bound form.
     */
    public CommandBuilder2_neoforge<A1, Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, Double> doubleArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.DOUBLE, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Lower bound only; the constructor's default optional setting applies.
     */
    public CommandBuilder2_neoforge<A1, Double> doubleArg(String name, double min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.DOUBLE);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }

    /**
     * Required-or-optional flag is fixed by the constructor, then both bounds are applied.
     */
    public CommandBuilder2_neoforge<A1, Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.DOUBLE, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Double> doubleArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.DOUBLE);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Float overloads follow the same pattern; floatArg("x", 1) widens the int literal to float
     * and selects the lower-bound form.
     */
    public CommandBuilder2_neoforge<A1, Float> floatArg(String name) {
        return floatArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, Float> floatArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.FLOAT, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Lower bound only; the constructor's default optional setting applies.
     */
    public CommandBuilder2_neoforge<A1, Float> floatArg(String name, float min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.FLOAT);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }

    /**
     * Both bounds applied after the optional flag is set by the constructor.
     */
    public CommandBuilder2_neoforge<A1, Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.FLOAT, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Float> floatArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.FLOAT);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Boolean argument; it has no bound overloads, only required, optional and consumer forms.
     */
    public CommandBuilder2_neoforge<A1, Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, Boolean> booleanArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.BOOLEAN, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, Boolean> booleanArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.BOOLEAN);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Plain STRING config with no greedy or word modifier applied here.
     */
    public CommandBuilder2_neoforge<A1, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.STRING, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.STRING);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Same STRING type and String value as stringArg; the only difference is the greedy modifier
     * set on the config.
     */
    public CommandBuilder2_neoforge<A1, String> greedyStringArg(String name) {
        return greedyStringArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, String> greedyStringArg(String name, boolean optional) {
        // greedy is applied before addArg so the root receives the config already in greedy mode.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.STRING, optional);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, String> greedyStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.STRING);
        // greedy is set before the consumer runs, so the consumer can change it, e.g. calling word
        // there runs after greedy, and the final mode depends on how ArgConfig_neoforge handles
        // both.
        config.greedy();
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * STRING argument with the word modifier instead of greedy; the value type is still String.
     */
    public CommandBuilder2_neoforge<A1, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.STRING, optional);
        // word is applied before the config reaches the root.
        config.word();
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, String> wordStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.STRING);
        // word runs before the consumer, so consumer settings are applied on top of it.
        config.word();
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Item argument; the value type is ItemInput as parsed by the command system, not a finished
     * item stack.
     */
    public CommandBuilder2_neoforge<A1, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.ITEM, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, ItemInput> itemArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.ITEM);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Level argument; the value type is ServerLevel.
     */
    public CommandBuilder2_neoforge<A1, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, ServerLevel> levelArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.LEVEL);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }

    /**
     * Identifier argument; the value type is ResourceLocation.
     */
    public CommandBuilder2_neoforge<A1, ResourceLocation> idArg(String name) {
        return idArg(name, false);
    }

    public CommandBuilder2_neoforge<A1, ResourceLocation> idArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.ID, optional));
        return new CommandBuilder2_neoforge<>(root);
    }

    public CommandBuilder2_neoforge<A1, ResourceLocation> idArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form; a null consumer leaves the ID config with its constructor defaults.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.ID);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_neoforge<>(root);
    }
}
