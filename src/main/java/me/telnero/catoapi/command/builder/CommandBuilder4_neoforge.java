/*
 * Fourth stage of a typed fluent builder for server commands: it records the value types of four
 * arguments already added and lets a caller add a fifth, set permissions, set the executor or
 * register. All real state sits in the shared CommandBuilder_neoforge root. Configuration methods
 * forward to root and return this stage. Each argument method builds an ArgConfig_neoforge,
 * appends it to root with addArg and returns a new CommandBuilder5_neoforge over the same root, so
 * arguments reach root in the order the chain calls them. executes expects an executor shaped for
 * exactly these four types, and register passes the finished command to root.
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
 * A1 to A4 are the value types of the four arguments added so far. They exist only so executes and
 * the returned five-argument stages keep the right generic shape; no method in this class reads
 * them.
 */
public class CommandBuilder4_neoforge<A1, A2, A3, A4> {
    /**
     * Holds no state of its own besides this reference. Each stage created below receives the same
     * root, so settings made here, such as permissions, stay in effect after moving to the next
     * stage.
     */
    private final CommandBuilder_neoforge root;

    /**
     * Stores root as given with no null check; a null root would only surface as a
     * NullPointerException on the first forwarding call.
     */
    public CommandBuilder4_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    /**
     * Lets callers reach the untyped root directly, for example to use root methods that this
     * stage does not mirror.
     */
    public CommandBuilder_neoforge getRoot() {
        return this.root;
    }

    /**
     * Forwards unchanged and returns this, so a permission can be set at any point in the chain
     * without changing the argument count or the A1 to A4 typing.
     */
    public CommandBuilder4_neoforge<A1, A2, A3, A4> permissionLevel(int level) {
        this.root.permissionLevel(level);
        return this;
    }

    /**
     * Same forwarding as the int form, taking a PermissionLevel and passing it to the matching
     * root overload.
     */
    public CommandBuilder4_neoforge<A1, A2, A3, A4> permissionLevel(PermissionLevel level) {
        this.root.permissionLevel(level);
        return this;
    }

    /**
     * The permission overloads mirror root's permission methods one for one; how root combines
     * them with permissionLevel or with each other is decided there, not here.
     */
    public CommandBuilder4_neoforge<A1, A2, A3, A4> permission(int level) {
        this.root.permission(level);
        return this;
    }

    public CommandBuilder4_neoforge<A1, A2, A3, A4> permission(PermissionLevel level) {
        this.root.permission(level);
        return this;
    }

    /**
     * Takes a Permission_neoforge object instead of a level and forwards it to root like the other
     * overloads.
     */
    public CommandBuilder4_neoforge<A1, A2, A3, A4> permission(Permission_neoforge permission) {
        this.root.permission(permission);
        return this;
    }

    /**
     * The predicate goes to root as is; whether it replaces or adds to earlier requirements
     * depends on root.requires.
     */
    public CommandBuilder4_neoforge<A1, A2, A3, A4> requires(Predicate<CommandSourceStack> predicate) {
        this.root.requires(predicate);
        return this;
    }

    /**
     * The executor type carries the same four type parameters as this stage, so a lambda written
     * here receives the four argument values with their declared types. Returning this allows
     * register to follow in the same chain.
     */
    public CommandBuilder4_neoforge<A1, A2, A3, A4> executes(CommandExecutor_neoforge.Executor4_neoforge<A1, A2, A3, A4> executor) {
        this.root.setExecutor(executor);
        return this;
    }

    /**
     * Ends the chain: it returns nothing, and the command is built from whatever arguments and
     * settings root has collected up to this call.
     */
    public void register() {
        this.root.register();
    }

    // ==================== Player 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerPlayer> playerArg(String name) {
        // The short form passes optional false, so an argument added this way is required.
        return playerArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerPlayer> playerArg(String name, boolean optional) {
        // Because this stage keeps no argument list, calling two argument methods on the same
        // stage object appends both to root, while each returned stage's type records only one of
        // them. The returned stage adds ServerPlayer as its fifth type.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerPlayer> playerArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // The consumer form uses the constructor without an optional flag, so the config starts
        // with that constructor's defaults. The consumer runs before addArg, so its changes are in
        // place when root receives the config; a null consumer leaves the defaults untouched.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Entity 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Entity> entityArg(String name) {
        // Required by default, like the other short forms.
        return entityArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Entity> entityArg(String name, boolean optional) {
        // ENTITY maps to a fifth type of Entity in the returned stage, so the executor receives a
        // single entity value for this slot.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Entity> entityArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Same shape as the player consumer form: build, let the consumer adjust, then append.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Players 参数（多玩家） ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Collection<ServerPlayer>> playersArg(String name) {
        // Delegates with optional false.
        return playersArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Collection<ServerPlayer>> playersArg(String name, boolean optional) {
        // PLAYERS makes the fifth type Collection<ServerPlayer>, so the executor receives a
        // collection for this slot rather than one player.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Collection<ServerPlayer>> playersArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // The consumer may adjust the PLAYERS config before root receives it.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Entities 参数（多实体） ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Collection<Entity>> entitiesArg(String name) {
        // Delegates with optional false.
        return entitiesArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Collection<Entity>> entitiesArg(String name, boolean optional) {
        // ENTITIES makes the fifth type Collection<Entity>, the multi-target counterpart of
        // entityArg.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Collection<Entity>> entitiesArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer runs before the append, as in the other consumer forms.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== BlockPos 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, BlockPos> blockPosArg(String name) {
        // Delegates with optional false.
        return blockPosArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, BlockPos> blockPosArg(String name, boolean optional) {
        // BLOCK_POS gives the executor a BlockPos for the fifth slot.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, BlockPos> blockPosArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for BLOCK_POS; a null consumer adds the config with constructor defaults.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Vec3 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Vec3> vec3Arg(String name) {
        // Delegates with optional false.
        return vec3Arg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Vec3> vec3Arg(String name, boolean optional) {
        // VEC3 gives the executor a Vec3 for the fifth slot.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Vec3> vec3Arg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for VEC3, built and appended in the same order as the others.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Int 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name) {
        // Delegates with optional false and no bounds.
        return intArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name, boolean optional) {
        // No bound is set, so the accepted range is whatever the INT config holds by default.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Uses the constructor without an optional flag and sets only a lower bound. For example,
     * intArg("count", 1) appends an INT config named count with min 1 and the default upper limit.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name, int min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        config.min(min);
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Required bounded form; delegates with optional false.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name, int min, int max) {
        return intArg(name, min, max, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional);
        // Sets both bounds in one call. This method does not check that min is not greater than
        // max; that check, if any, belongs to range or to root.
        config.range(min, max);
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for INT, useful when bounds and other settings must be combined in one
        // place.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Long 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name) {
        // Delegates with optional false and no bounds.
        return longArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name, boolean optional) {
        // LONG maps to a Long fifth type in the returned stage.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Lower bound only, taking a long; for example longArg("ticks", 0L) appends a LONG config with
     * min 0.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name, long min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        config.min(min);
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Required bounded form; delegates with optional false.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional);
        // Sets both bounds; min and max are passed in that order without reordering.
        config.range(min, max);
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for LONG.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Enum 参数 ====================

    public <E extends Enum<E>> CommandBuilder5_neoforge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass) {
        // Delegates with optional false.
        return enumArg(name, enumClass, false);
    }

    /**
     * E is inferred from enumClass, so passing a particular enum class makes the executor's fifth
     * parameter that enum type.
     */
    public <E extends Enum<E>> CommandBuilder5_neoforge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // Uses the ofEnum factory instead of the constructor, so the enum class reaches the config
        // along with name and optional.
        this.root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public <E extends Enum<E>> CommandBuilder5_neoforge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass, Consumer<ArgConfig_neoforge> configConsumer) {
        // Passes false explicitly to ofEnum, so this form starts required before the consumer
        // runs.
        ArgConfig_neoforge config = ArgConfig_neoforge.ofEnum(name, enumClass, false);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Double 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Double> doubleArg(String name) {
        // Delegates with optional false and no bounds.
        return doubleArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Double> doubleArg(String name, boolean optional) {
        // DOUBLE maps to a Double fifth type.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Lower bound only; for example doubleArg("speed", 0.0) appends a DOUBLE config with min 0.0.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, Double> doubleArg(String name, double min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        config.min(min);
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Required bounded form; delegates with optional false.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional);
        // Sets both bounds as given, with no reordering here.
        config.range(min, max);
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Double> doubleArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for DOUBLE.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Float 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Float> floatArg(String name) {
        // Delegates with optional false and no bounds.
        return floatArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Float> floatArg(String name, boolean optional) {
        // FLOAT maps to a Float fifth type.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Lower bound only, taking a float.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, Float> floatArg(String name, float min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        config.min(min);
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Required bounded form; delegates with optional false.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional);
        // Sets both float bounds as given.
        config.range(min, max);
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Float> floatArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for FLOAT.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Boolean 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Boolean> booleanArg(String name) {
        // Delegates with optional false.
        return booleanArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Boolean> booleanArg(String name, boolean optional) {
        // BOOLEAN maps to a Boolean fifth type and has no bound overloads.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Boolean> booleanArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for BOOLEAN.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== String 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> stringArg(String name) {
        // Delegates with optional false.
        return stringArg(name, false);
    }

    /**
     * Calls neither greedy nor word, so the string mode is whatever the STRING config holds by
     * default.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> stringArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for STRING, with no string mode set before the consumer runs.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Delegates with optional false.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> greedyStringArg(String name) {
        return greedyStringArg(name, false);
    }

    /**
     * Same STRING type as stringArg; only the greedy() call on the config sets this form apart,
     * and the fifth type stays String.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> greedyStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.greedy();
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> greedyStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // greedy() runs before the consumer, so the consumer receives a config already marked
        // greedy, and any setting it makes is applied after that.
        config.greedy();
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    /**
     * Delegates with optional false.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> wordStringArg(String name, boolean optional) {
        // Same STRING type; word() on the config sets this form apart from stringArg and
        // greedyStringArg.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.word();
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> wordStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // word() is applied before the consumer runs, matching the order in the greedy consumer
        // form.
        config.word();
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Item 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ItemInput> itemArg(String name) {
        // Delegates with optional false.
        return itemArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ItemInput> itemArg(String name, boolean optional) {
        // ITEM maps to an ItemInput fifth type, so the executor receives the parsed item input for
        // this slot.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ItemInput> itemArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for ITEM.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== Level/Dimension 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerLevel> levelArg(String name) {
        // Delegates with optional false.
        return levelArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerLevel> levelArg(String name, boolean optional) {
        // LEVEL maps to a ServerLevel fifth type.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerLevel> levelArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for LEVEL.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }

    // ==================== ResourceLocation 参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ResourceLocation> idArg(String name) {
        // Delegates with optional false.
        return idArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ResourceLocation> idArg(String name, boolean optional) {
        // ID maps to a ResourceLocation fifth type.
        this.root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID, optional));
        return new CommandBuilder5_neoforge<>(this.root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ResourceLocation> idArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Consumer form for ID; like every consumer form here, it runs the consumer only when it
        // is non-null and then appends the config to root.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        this.root.addArg(config);
        return new CommandBuilder5_neoforge<>(this.root);
    }
}
