/*
 * Provides the sixth stage of a typed, fluent command builder: a chain that has already declared
 * six arguments, typed A1 to A6, and can either finish the command or declare a seventh. Each
 * argument method builds an ArgConfig_neoforge and hands it to the shared CommandBuilder_neoforge
 * root through addArg. It then returns a new CommandBuilder7_neoforge over that same root, whose
 * last type parameter is the Java type the argument yields. Permission, requirement and executor
 * calls are forwarded to the root and return this stage, so they can appear anywhere before
 * register. All real state lives in the root, and the order of arg calls across the chain is the
 * order in which the root receives the arguments.
 */
package me.telnero.catoapi.command.builder;

import static me.telnero.catoapi.command.builder.ArgConfig_neoforge.ArgType_neoforge.*;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.permission.Permission_neoforge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * The six type parameters are never stored or checked at run time. They only shape the executor
 * type accepted by executes and the type of the stage returned by each argument method, so they
 * act purely at compile time.
 */
public class CommandBuilder6_neoforge<A1, A2, A3, A4, A5, A6> {

    /**
     * The builder written to by this stage; every CommandBuilder7_neoforge returned below is
     * constructed around this same instance rather than a copy.
     */
    private final CommandBuilder_neoforge root;

    /**
     * Nothing is added to or checked on the root here, so A1 to A6 are only as accurate as the
     * chain that created this stage.
     */
    public CommandBuilder6_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    /**
     * Exposes the untyped builder that every call on this stage writes to, for settings this typed
     * view does not forward.
     */
    public CommandBuilder_neoforge getRoot() {
        return root;
    }

    /**
     * Each permission overload and requires delegates one-to-one to the root method of the same
     * name and returns this same stage. That keeps the A1 to A6 typing, so the chain can still
     * continue with executes or another argument. Whether a second call replaces or combines with
     * the first is decided by the root, not here.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, A6> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, A6> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, A6> permission(int level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, A6> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, A6> permission(Permission_neoforge permission) {
        root.permission(permission);
        return this;
    }

    /**
     * The predicate receives the CommandSourceStack of whoever runs the command and is passed to
     * the root unchanged.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, A6> requires(Predicate<CommandSourceStack> predicate) {
        root.requires(predicate);
        return this;
    }

    /**
     * Accepts only an executor typed for exactly six parameters matching A1 to A6. The root
     * receives it through setExecutor without that type information, so calling executes again
     * simply calls the setter a second time.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, A6> executes(CommandExecutor_neoforge.Executor6_neoforge<A1, A2, A3, A4, A5, A6> executor) {
        root.setExecutor(executor);
        return this;
    }

    /**
     * Ends the chain by delegating to the root; it returns void, so every setting has to be
     * applied before this call.
     */
    public void register() {
        root.register();
    }

    /**
     * Required shorthand: passes optional as false. Every single-name overload below follows the
     * same pattern for its own argument kind.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    /**
     * This stage keeps no record of having been used, so calling two argument methods on the same
     * stage object adds both configs to the one root. Each returned stage's type reflects only its
     * own argument.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ServerPlayer> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, PLAYER, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * The consumer runs on the config before addArg, so everything it sets is in place when the
     * root receives it. A null consumer is skipped and the config is added as the two-argument
     * constructor built it.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ServerPlayer> playerArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, PLAYER);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Adds an ENTITY config; the seventh type becomes Entity rather than ServerPlayer.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Entity> entityArg(String name) {
        return entityArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Entity> entityArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ENTITY, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Entity> entityArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ENTITY);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * PLAYERS config; the seventh type is a Collection<ServerPlayer>, not a single player.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Collection<ServerPlayer>> playersArg(String name) {
        return playersArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Collection<ServerPlayer>> playersArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, PLAYERS, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Collection<ServerPlayer>> playersArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, PLAYERS);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * ENTITIES config, yielding Collection<Entity> as the seventh type.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Collection<Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Collection<Entity>> entitiesArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ENTITIES, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Collection<Entity>> entitiesArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ENTITIES);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * BLOCK_POS config, yielding a BlockPos as the seventh type.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, BlockPos> blockPosArg(String name) {
        return blockPosArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, BlockPos> blockPosArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, BLOCK_POS, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, BlockPos> blockPosArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, BLOCK_POS);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * VEC3 config, yielding a Vec3 as the seventh type.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Vec3> vec3Arg(String name) {
        return vec3Arg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Vec3> vec3Arg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, VEC3, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Vec3> vec3Arg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, VEC3);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * INT config with no bounds; the seventh type is the boxed Integer.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, INT, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Sets only a lower bound via config.min and has no optional flag, so the two-argument
     * constructor decides optionality. Overload resolution picks this over the boolean form by
     * argument type: intArg("count", 1) sets a minimum of 1 rather than making the argument
     * optional.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name, int min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, INT);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Delegates with optional false, so intArg("n", 1, 10) builds an INT config with range(1, 10)
     * that is required.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name, int min, int max) {
        return intArg(name, min, max, false);
    }

    /**
     * The optional flag is fixed by the constructor first, and range is then applied to the same
     * config before it is handed to the root.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, INT, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, INT);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * LONG config, yielding a boxed Long as the seventh type.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, LONG, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * An int literal such as longArg("t", 0) resolves here because int widens to long, giving a
     * minimum of 0.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Long> longArg(String name, long min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, LONG);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Required form; longArg("t", 0, 60) reaches the four-argument overload with optional false.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, LONG, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Long> longArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, LONG);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * The seventh type E is inferred from enumClass, so the executor later receives the enum
     * constant type itself.
     */
    public <E extends Enum<E>> CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    /**
     * Built through the ofEnum factory instead of the constructor, which passes the enum class
     * into the config together with the name and optional flag.
     */
    public <E extends Enum<E>> CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Unlike the two-argument constructor used by the other consumer overloads, this one fixes
     * optional to false in the ofEnum call before the consumer runs.
     */
    public <E extends Enum<E>> CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = ArgConfig_neoforge.ofEnum(name, enumClass, false);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * DOUBLE config, yielding a boxed Double as the seventh type.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, DOUBLE, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * doubleArg("speed", 0) with an int literal lands here via widening to double, setting a
     * minimum of 0.0.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name, double min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, DOUBLE);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Required form: doubleArg("r", 0.5, 2.0) becomes a DOUBLE config with range(0.5, 2.0) and
     * optional false.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, DOUBLE, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, DOUBLE);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * FLOAT config, yielding a boxed Float as the seventh type.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Float> floatArg(String name) {
        return floatArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Float> floatArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, FLOAT, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * An int literal widens to float and matches here, but a double literal such as 0.5 matches no
     * float overload and needs the f suffix, as in floatArg("s", 0.5f).
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Float> floatArg(String name, float min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, FLOAT);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Required form that delegates to the four-argument overload with optional false.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, FLOAT, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Float> floatArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, FLOAT);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * BOOLEAN config with no bounds overloads; the seventh type is Boolean.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    /**
     * The boolean parameter here is the optional flag, not a default value for the argument.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Boolean> booleanArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, BOOLEAN, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, Boolean> booleanArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, BOOLEAN);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * STRING config with neither greedy() nor word() applied, leaving the string mode to the
     * config's own default.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, STRING, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, STRING);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Produces the same STRING type and String result as stringArg; only the greedy() call on the
     * config sets it apart.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, String> greedyStringArg(String name) {
        return greedyStringArg(name, false);
    }

    /**
     * greedy() is applied after the optional flag is set by the constructor and before the config
     * reaches the root.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, String> greedyStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, STRING, optional);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * greedy() is called before the consumer, so the consumer receives a config already in greedy
     * mode, and anything it sets is applied on top of that.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, String> greedyStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, STRING);
        config.greedy();
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Like greedyStringArg, this yields a STRING config and a String result, set apart only by the
     * word() call.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * word() runs before the consumer, so the consumer can build on a config already in word mode.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, STRING);
        config.word();
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * ITEM config; the seventh type is ItemInput, the item description as parsed rather than a
     * ready item stack.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ITEM, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ItemInput> itemArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ITEM);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * LEVEL config, yielding a ServerLevel as the seventh type.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, LEVEL, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ServerLevel> levelArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, LEVEL);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * ID config, yielding a ResourceLocation as the seventh type.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ResourceLocation> idArg(String name) {
        return idArg(name, false);
    }

    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ResourceLocation> idArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ID, optional));
        return new CommandBuilder7_neoforge<>(root);
    }

    /**
     * Same consumer pattern as the other kinds: the config is built with the two-argument
     * constructor, passed to a non-null consumer, then added to the root before the seven-argument
     * stage is returned.
     */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, ResourceLocation> idArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ID);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_neoforge<>(root);
    }
}
