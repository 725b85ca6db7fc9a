/*
 * Forms one step of a fluent command-definition chain in which five argument types are already
 * fixed. The class keeps no state of its own: every call either forwards to the shared root
 * builder and returns this, or adds one ArgConfig_neoforge to root and returns a
 * CommandBuilder6_neoforge over the same root with the new value type appended as the sixth type
 * parameter. Because of that, the executor accepted by executes must take exactly the five types
 * collected so far, and a mismatch fails at compile time rather than at run time. Configuration
 * calls (permissions, requires) may be made in any order before register, which hands everything
 * gathered on root over for registration.
 */
package me.telnero.catoapi.command.builder;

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
 * Builder for commands with 5 arguments.
 *
 * @param <A1> First argument type
 * @param <A2> Second argument type
 * @param <A3> Third argument type
 * @param <A4> Fourth argument type
 * @param <A5> Fifth argument type
 */
public class CommandBuilder5_neoforge<A1, A2, A3, A4, A5> {

    /**
     * The single builder shared by every step of the chain; all arguments, permissions and the
     * executor are stored here. A step object and the next-arity object it returns both write to
     * this same instance, so adding two arguments from one CommandBuilder5_neoforge reference puts
     * both on the same root.
     */
    private final CommandBuilder_neoforge root;

    /**
     * The root is stored without a null check; a null root makes the first forwarding or argument
     * call throw NullPointerException.
     */
    public CommandBuilder5_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    /**
     * Gives direct access to the shared root for settings this typed wrapper does not expose;
     * changes made through it affect this chain too.
     */
    public CommandBuilder_neoforge getRoot() { return root; }

    // Configuration and registration
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permissionLevel(int level) { root.permissionLevel(level); return this; }
    /**
     * Each permission and requires overload forwards to the same-named call on root and returns
     * this, so the five type parameters stay unchanged and chaining can continue at this arity.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permissionLevel(PermissionLevel level) { root.permissionLevel(level); return this; }
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permission(int level) { root.permission(level); return this; }
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permission(PermissionLevel level) { root.permission(level); return this; }
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permission(Permission_neoforge permission) { root.permission(permission); return this; }
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> requires(Predicate<CommandSourceStack> predicate) { root.requires(predicate); return this; }

    /**
     * The Executor5_neoforge type ties the handler's parameters to A1 through A5, so only a
     * handler that accepts the argument types declared so far can be attached at this step.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> executes(CommandExecutor_neoforge.Executor5_neoforge<A1, A2, A3, A4, A5> executor) {
        root.setExecutor(executor);
        return this;
    }

    /**
     * Hands the root over for registration; only what has been added to root by this point is
     * included.
     */
    public void register() { root.register(); }

    // Player arguments
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerPlayer> playerArg(String name) { return playerArg(name, false); }
    /**
     * Shared shape of every argument method: build a config for the requested kind, add it to
     * root, then wrap the same root in a six-argument builder. The name-only overload reaches here
     * with optional set to false.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerPlayer> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * Consumer variant: the config is built without an optional flag and handed to the consumer
     * before root.addArg, so every change the consumer makes is in place when root receives it; a
     * null consumer leaves the default config.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerPlayer> playerArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Entity arguments
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Entity> entityArg(String name) { return entityArg(name, false); }
    /**
     * Records an ENTITY argument; the next step's sixth type is Entity.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Entity> entityArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Entity> entityArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Players arguments
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Collection<ServerPlayer>> playersArg(String name) { return playersArg(name, false); }
    /**
     * Records a PLAYERS argument, typed as Collection<ServerPlayer> for the next step, unlike the
     * single-player PLAYER kind.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Collection<ServerPlayer>> playersArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Collection<ServerPlayer>> playersArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Entities arguments
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Collection<Entity>> entitiesArg(String name) { return entitiesArg(name, false); }
    /**
     * Records an ENTITIES argument, typed as Collection<Entity> for the next step.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Collection<Entity>> entitiesArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Collection<Entity>> entitiesArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // BlockPos argument
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, BlockPos> blockPosArg(String name) { return blockPosArg(name, false); }
    /**
     * Records a BLOCK_POS argument typed as BlockPos.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, BlockPos> blockPosArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, BlockPos> blockPosArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Vec3 argument
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Vec3> vec3Arg(String name) { return vec3Arg(name, false); }
    /**
     * Records a VEC3 argument typed as Vec3.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Vec3> vec3Arg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Vec3> vec3Arg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Integer arguments
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name) { return intArg(name, false); }
    /**
     * Plain INT argument with no bounds applied here.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * Sets only a lower bound and always builds a required argument, since the constructor without
     * the optional flag is used. Because the second parameter is an int, intArg("count", 1) picks
     * this overload and not the boolean one; intArg("count", 1, 64) picks the range overload
     * instead.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name, int min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * Bounded overload that delegates with optional false.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name, int min, int max) { return intArg(name, min, max, false); }
    /**
     * The optional flag is set at construction and range(min, max) is applied afterwards; nothing
     * here checks that min is no greater than max.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Long arguments
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name) { return longArg(name, false); }
    /**
     * Plain LONG argument with no bounds applied here.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * An int literal also selects this overload through widening: longArg("ticks", 5) passes min
     * 5L, because neither the boolean nor the Consumer overload can take an int.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name, long min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * Two-bound overload that delegates with optional false; int literals widen here as well.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name, long min, long max) { return longArg(name, min, max, false); }
    /**
     * Bounds are applied through range after construction, as in the int version.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * Consumer variant; a consumer can set bounds or other options itself.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Enum argument
    public <E extends Enum<E>> CommandBuilder6_neoforge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    /**
     * Enum configs come from the ofEnum factory rather than the constructor, so enumClass is given
     * to the config together with the name and optional flag.
     */
    public <E extends Enum<E>> CommandBuilder6_neoforge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    public <E extends Enum<E>> CommandBuilder6_neoforge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass, Consumer<ArgConfig_neoforge> configConsumer) {
        // Unlike the other consumer variants, this one passes an explicit optional value of false
        // to the factory.
        ArgConfig_neoforge config = ArgConfig_neoforge.ofEnum(name, enumClass, false);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Double arguments
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Double> doubleArg(String name) { return doubleArg(name, false); }
    /**
     * Plain DOUBLE argument with no bounds applied here.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Double> doubleArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * An int literal widens to double here, so doubleArg("scale", 0) sets min 0.0.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Double> doubleArg(String name, double min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Double> doubleArg(String name, double min, double max) { return doubleArg(name, min, max, false); }
    /**
     * Bounds are applied through range after construction with the given optional flag.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Double> doubleArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Float arguments
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Float> floatArg(String name) { return floatArg(name, false); }
    /**
     * Plain FLOAT argument with no bounds applied here.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Float> floatArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * A double literal such as 0.5 is not accepted by the float parameter and does not compile;
     * callers pass 0.5f, while int literals still widen.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Float> floatArg(String name, float min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Float> floatArg(String name, float min, float max) { return floatArg(name, min, max, false); }
    /**
     * Bounds are applied through range after construction with the given optional flag.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Float> floatArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Boolean argument
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Boolean> booleanArg(String name) { return booleanArg(name, false); }
    /**
     * Records a BOOLEAN argument typed as Boolean.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Boolean> booleanArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Boolean> booleanArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // String arguments
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> stringArg(String name) { return stringArg(name, false); }
    /**
     * Default STRING argument; greedy and word styles come from the methods below, and each of
     * them also uses the STRING kind.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * Greedy overload that delegates with optional false.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> greedyStringArg(String name) { return greedyStringArg(name, false); }
    /**
     * Same STRING kind as stringArg, with greedy() applied before the config is added to root.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> greedyStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> greedyStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // greedy() runs before the consumer, so the consumer sees the greedy setting and can still
        // change it.
        config.greedy();
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> wordStringArg(String name) { return wordStringArg(name, false); }
    /**
     * Same STRING kind, with word() applied instead of greedy().
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> wordStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // word() runs before the consumer, so the consumer can still override it.
        config.word();
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Item argument
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ItemInput> itemArg(String name) { return itemArg(name, false); }
    /**
     * Records an ITEM argument; the next step's sixth type is ItemInput.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * Consumer variant for the ITEM argument.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ItemInput> itemArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Level/Dimension argument
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerLevel> levelArg(String name) { return levelArg(name, false); }
    /**
     * Records a LEVEL argument typed as ServerLevel for the next step.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * Consumer variant for the LEVEL argument.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerLevel> levelArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }

    // Resource location argument
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ResourceLocation> idArg(String name) { return idArg(name, false); }
    /**
     * Records an ID argument typed as ResourceLocation for the next step.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ResourceLocation> idArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    /**
     * Consumer variant for the ID argument, following the same build, configure, add sequence.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ResourceLocation> idArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
}
