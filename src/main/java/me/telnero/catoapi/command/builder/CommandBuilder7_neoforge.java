package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.permission.Permission_neoforge;

import net.minecraft.commands.CommandSourceStack;

/**
 * Fluent command builder with 7 typed arguments.
 * The type parameters A1 to A7 are the types of each received argument, in order.
 */
public class CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, A7> {

    /**
     * Every step of the chain shares this one root; each builder only adds to its state, so
     * configuration set at any stage applies to the whole command.
     */
    private final CommandBuilder_neoforge root;

    /**
     * Holds the root by reference. The root keeps the seven arguments already added, in order, and
     * this wrapper only fixes their types for the executor.
     */
    public CommandBuilder7_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    /** Exposes the root builder. */
    public CommandBuilder_neoforge getRoot() {
        return root;
    }

    /** Sets the minimum required permission level. */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, A7> permissionLevel(int level) {
        // Forwards to the root and returns this, so the chain keeps the seven-argument type
        // instead of falling back to the untyped root.
        root.permissionLevel(level);
        return this;
    }

    /** Sets the minimum required permission level. */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, A7> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    /** Sets the permission (level) required to execute the command. */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, A7> permission(int level) {
        // This sets the same kind of level requirement as permissionLevel, and the root decides
        // how both are stored.
        root.permission(level);
        return this;
    }

    /** Sets the permission (level) required to execute the command. */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, A7> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    /** Sets a typed permission required to execute the command. */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, A7> permission(Permission_neoforge permission) {
        root.permission(permission);
        return this;
    }

    /** Adds arbitrary precondition that must pass for the command to execute. */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, A7> requires(Predicate<CommandSourceStack> predicate) {
        // The predicate is passed to the root unchanged. This builder does not say how it combines
        // with any permission set here.
        root.requires(predicate);
        return this;
    }

    /** Defines the executor with a typed callback. */
    public CommandBuilder7_neoforge<A1, A2, A3, A4, A5, A6, A7> executes(CommandExecutor_neoforge.Executor7_neoforge<A1, A2, A3, A4, A5, A6, A7> executor) {
        // Only an Executor7 can be given here, so the callback always takes exactly the seven
        // argument types A1 to A7. Adding another argument returns a builder that needs a wider
        // executor.
        root.setExecutor(executor);
        return this;
    }

    /** Registers the command. */
    public void register() {
        // Registration is done by the root. This builder adds no state of its own, so calling
        // register here is the same as calling it on the root.
        root.register();
    }

    // -------------------------------------------------------------------------
    // Entity arguments
    // -------------------------------------------------------------------------

    /** Adds a mandatory single-player argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.server.level.ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    /** Adds a single-player argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.server.level.ServerPlayer> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER, optional));
        // Returning a new builder with one more type parameter means the executor's callback
        // signature always matches the arguments added. The old builder still points to the same
        // root, so adding through it later would add to the same argument list.
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a single-player argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.server.level.ServerPlayer> playerArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // The one-argument constructor is used here, so the argument starts as mandatory unless
        // the consumer changes it.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER);
        // A null consumer is allowed and leaves the default configuration unchanged.
        if (configConsumer != null) configConsumer.accept(config);
        // The argument is added only after the consumer runs, so the root receives the fully
        // configured argument.
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory single-entity argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.world.entity.Entity> entityArg(String name) {
        return entityArg(name, false);
    }

    /** Adds a single-entity argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.world.entity.Entity> entityArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a single-entity argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.world.entity.Entity> entityArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory multiple-players argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, java.util.Collection<net.minecraft.server.level.ServerPlayer>> playersArg(String name) {
        return playersArg(name, false);
    }

    /** Adds a multiple-players argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, java.util.Collection<net.minecraft.server.level.ServerPlayer>> playersArg(String name, boolean optional) {
        // The returned builder's value type is a Collection of players, so the executor receives
        // every matched player.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a multiple-players argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, java.util.Collection<net.minecraft.server.level.ServerPlayer>> playersArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory multiple-entities argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, java.util.Collection<net.minecraft.world.entity.Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }

    /** Adds a multiple-entities argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, java.util.Collection<net.minecraft.world.entity.Entity>> entitiesArg(String name, boolean optional) {
        // The returned builder's value type is a Collection of entities, so the executor receives
        // every matched entity.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a multiple-entities argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, java.util.Collection<net.minecraft.world.entity.Entity>> entitiesArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    // -------------------------------------------------------------------------
    // Vector arguments
    // -------------------------------------------------------------------------

    /** Adds a mandatory block-position argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.core.BlockPos> blockPosArg(String name) {
        return blockPosArg(name, false);
    }

    /** Adds a block-position argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.core.BlockPos> blockPosArg(String name, boolean optional) {
        // The returned builder's value type is BlockPos, so the executor receives the resolved
        // block position.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a block-position argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.core.BlockPos> blockPosArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory vec3 argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.world.phys.Vec3> vec3Arg(String name) {
        return vec3Arg(name, false);
    }

    /** Adds a vec3 argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.world.phys.Vec3> vec3Arg(String name, boolean optional) {
        // The returned builder's value type is Vec3, so the executor receives the resolved
        // position.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a vec3 argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.world.phys.Vec3> vec3Arg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    // -------------------------------------------------------------------------
    // Integer numeric arguments
    // -------------------------------------------------------------------------

    /** Adds a mandatory integer argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Integer> intArg(String name) {
        return intArg(name, false);
    }

    /** Adds an integer argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory integer argument with minimum bound. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Integer> intArg(String name, int min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        // Only a lower bound is set. The upper bound is whatever ArgConfig_neoforge uses by
        // default.
        config.min(min);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory integer argument with range bound. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Integer> intArg(String name, int min, int max) {
        // Bounded integers without the optional flag are always mandatory.
        return intArg(name, min, max, false);
    }

    /** Adds a bounded integer argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional);
        // Both bounds are passed as given. This builder does not check that min is less than or
        // equal to max.
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds an integer argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Integer> intArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory long argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Long> longArg(String name) {
        return longArg(name, false);
    }

    /** Adds a long argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory long argument with minimum bound. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Long> longArg(String name, long min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        // Uses the long overload of min, so large bounds are not narrowed to int.
        config.min(min);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory long argument with range bound. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }

    /** Adds a bounded long argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a long argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Long> longArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    // -------------------------------------------------------------------------
    // Enum arguments
    // -------------------------------------------------------------------------

    /** Adds a mandatory enum argument. */
    public <E extends Enum<E>> CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    /** Adds an enum argument, optionally optional. */
    public <E extends Enum<E>> CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // Enum arguments are built through the ofEnum factory, so the enum class is passed along
        // with the name. This also lets the returned builder's type parameter be the exact enum
        // type E.
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory enum argument and configures it via consumer. */
    public <E extends Enum<E>> CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, E> enumArg(
            String name, Class<E> enumClass, Consumer<ArgConfig_neoforge> configConsumer) {
        // Starts as mandatory. The consumer can still change the config before it is added.
        ArgConfig_neoforge config = ArgConfig_neoforge.ofEnum(name, enumClass, false);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    // -------------------------------------------------------------------------
    // Floating numeric arguments
    // -------------------------------------------------------------------------

    /** Adds a mandatory double argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    /** Adds a double argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Double> doubleArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory double argument with minimum bound. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Double> doubleArg(String name, double min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        // Only a lower bound is set. The upper bound is whatever ArgConfig_neoforge uses by
        // default.
        config.min(min);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory double argument with range bound. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }

    /** Adds a bounded double argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a double argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Double> doubleArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory float argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Float> floatArg(String name) {
        return floatArg(name, false);
    }

    /** Adds a float argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Float> floatArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory float argument with minimum bound. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Float> floatArg(String name, float min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        // Only a lower bound is set. The upper bound is whatever ArgConfig_neoforge uses by
        // default.
        config.min(min);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory float argument with range bound. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }

    /** Adds a bounded float argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a float argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Float> floatArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    // -------------------------------------------------------------------------
    // Boolean argument
    // -------------------------------------------------------------------------

    /** Adds a mandatory boolean argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    /** Adds a boolean argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Boolean> booleanArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a boolean argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, Boolean> booleanArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    // -------------------------------------------------------------------------
    // String argument
    // -------------------------------------------------------------------------

    /** Adds a mandatory string argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, String> stringArg(String name) {
        return stringArg(name, false);
    }

    /** Adds a string argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a string argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, String> stringArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory greedy string argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, String> greedyStringArg(String name) {
        return greedyStringArg(name, false);
    }

    /** Adds a greedy string argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, String> greedyStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        // Greedy mode is applied on top of a plain STRING type. There is no separate greedy
        // argument type.
        config.greedy();
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a greedy string argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, String> greedyStringArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // Greedy mode is set before the consumer runs, so the consumer can still override it, for
        // example by calling word().
        config.greedy();
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a mandatory word string argument (a single unquoted word). */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /** Adds a word string argument, optionally optional (a single unquoted word). */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        // Word mode is applied to a plain STRING type, just as greedy mode is above.
        config.word();
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a word string argument and configures it via consumer (a single unquoted word). */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, String> wordStringArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // Word mode is set before the consumer runs, so the consumer can override it, for example
        // by calling greedy().
        config.word();
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    // -------------------------------------------------------------------------
    // Item argument
    // -------------------------------------------------------------------------

    /** Adds a mandatory item argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.commands.arguments.item.ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    /** Adds an item argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.commands.arguments.item.ItemInput> itemArg(String name, boolean optional) {
        // The returned builder's value type is ItemInput, so the executor receives the parsed item
        // input itself.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds an item argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.commands.arguments.item.ItemInput> itemArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    // -------------------------------------------------------------------------
    // Dimension argument
    // -------------------------------------------------------------------------

    /** Adds a mandatory dimension argument. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.server.level.ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    /** Adds a dimension argument, optionally optional. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.server.level.ServerLevel> levelArg(String name, boolean optional) {
        // The returned builder's value type is ServerLevel, so the executor receives the resolved
        // level object.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds a dimension argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.server.level.ServerLevel> levelArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }

    // -------------------------------------------------------------------------
    // ID arguments
    // -------------------------------------------------------------------------

    /** Adds a mandatory ID argument (namespaced key). */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.resources.ResourceLocation> idArg(String name) {
        return idArg(name, false);
    }

    /** Adds an ID argument, optionally optional (namespaced key). */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.resources.ResourceLocation> idArg(String name, boolean optional) {
        // The returned builder's value type is ResourceLocation, so the executor receives the
        // parsed key itself.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID, optional));
        return new CommandBuilder8_neoforge<>(root);
    }

    /** Adds an ID argument and configures it via consumer. */
    public CommandBuilder8_neoforge<A1, A2, A3, A4, A5, A6, A7, net.minecraft.resources.ResourceLocation> idArg(
            String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID);
        if (configConsumer != null) configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder8_neoforge<>(root);
    }
}
