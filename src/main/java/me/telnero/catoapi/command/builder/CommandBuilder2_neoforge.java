/*
 * Builds a command whose argument list already holds two entries, typed A1 and A2. Every setting
 * call forwards to the shared root builder and returns this, so chaining keeps the two-argument
 * type. Every argument method appends one ArgConfig_neoforge to root and returns a new
 * CommandBuilder3_neoforge over the same root. That stage's third type parameter records the Java
 * value type of the new argument. Because every stage writes into one root, the order of argument
 * calls is the order root receives the arguments, and register() simply hands off to root.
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
 * A1 and A2 exist only at compile time, since no field holds them. Their job is to make the
 * executor passed to executes accept exactly those two argument types.
 */
public class CommandBuilder2_neoforge<A1, A2> {
    /**
     * This is the only state a stage keeps. A stage and the three-argument stages it creates all
     * point at this same builder, so a setting made through any of them lands in one place.
     */
    private final CommandBuilder_neoforge root;

    /**
     * The stage wraps an existing root without checking it. Each argument method of the previous
     * stage creates one of these over its own root.
     */
    public CommandBuilder2_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    /**
     * Anything changed through the returned builder is also seen by this stage and by every stage
     * built from it, because they share the object.
     */
    public CommandBuilder_neoforge getRoot() {
        return root;
    }

    /**
     * The level is passed through unchanged. This method does no range checking.
     */
    public CommandBuilder2_neoforge<A1, A2> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }

    /**
     * This is the enum-typed counterpart of the int overload above, also forwarded directly to
     * root.
     */
    public CommandBuilder2_neoforge<A1, A2> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    /**
     * 设置权限等级。
     */
    public CommandBuilder2_neoforge<A1, A2> permission(int level) {
        // This forwards to root.permission(int), which is a separate call from
        // root.permissionLevel(int).
        root.permission(level);
        return this;
    }

    /**
     * 设置命令权限等级。
     */
    public CommandBuilder2_neoforge<A1, A2> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    /**
     * 设置自定义权限对象。
     */
    public CommandBuilder2_neoforge<A1, A2> permission(Permission_neoforge permission) {
        // The object is handed to root as is, and the same instance stays referenced there.
        root.permission(permission);
        return this;
    }

    /**
     * 设置执行前置条件。
     */
    public CommandBuilder2_neoforge<A1, A2> requires(Predicate<CommandSourceStack> predicate) {
        // The predicate reaches root unchanged. How it combines with any permission set above is
        // decided by root.
        root.requires(predicate);
        return this;
    }

    /**
     * The Executor2 parameter ties the lambda's two inputs to A1 and A2, so a mismatch with the
     * declared arguments fails at compile time. Each call passes a new executor to
     * root.setExecutor, and the method returns this so more settings can follow.
     */
    @SuppressWarnings("unchecked")
    public CommandBuilder2_neoforge<A1, A2> executes(CommandExecutor_neoforge.Executor2_neoforge<A1, A2> executor) {
        root.setExecutor(executor);
        return this;
    }

    /**
     * This returns nothing, which ends the chain. It delegates entirely to the shared root.
     */
    public void register() {
        root.register();
    }

    /**
     * Shorthand for the boolean overload with optional set to false.
     */
    public CommandBuilder3_neoforge<A1, A2, ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    /**
     * The pattern shared by every boolean overload below is to add the config to root, then return
     * a fresh stage over the same root. The new stage carries ServerPlayer as its third type.
     */
    public CommandBuilder3_neoforge<A1, A2, ServerPlayer> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The config is built with the two-argument constructor, with no optional flag. The consumer
     * runs before addArg, so its changes are already in place when root receives the config. A
     * null consumer is skipped, which leaves the config exactly as constructed.
     */
    public CommandBuilder3_neoforge<A1, A2, ServerPlayer> playerArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * Shorthand for the boolean overload with optional set to false.
     */
    public CommandBuilder3_neoforge<A1, A2, Entity> entityArg(String name) {
        return entityArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Entity> entityArg(String name, boolean optional) {
        // This goes through the private addArg helper rather than calling root.addArg directly.
        // The effect is the same.
        addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * This only delegates to root.addArg and adds no checks of its own.
     */
    private void addArg(ArgConfig_neoforge argConfig) {
        root.addArg(argConfig);
    }

    /**
     * Same flow as the player consumer variant, with type ENTITY and value type Entity.
     */
    public CommandBuilder3_neoforge<A1, A2, Entity> entityArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * Unlike playerArg, this argument type is PLAYERS and its value type is
     * Collection<ServerPlayer>. The executor therefore receives a collection rather than a single
     * player.
     */
    public CommandBuilder3_neoforge<A1, A2, Collection<ServerPlayer>> playersArg(String name) {
        return playersArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Collection<ServerPlayer>> playersArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Collection<ServerPlayer>> playersArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * This is the many-entities counterpart, typed Collection<Entity>.
     */
    public CommandBuilder3_neoforge<A1, A2, Collection<Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Collection<Entity>> entitiesArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Collection<Entity>> entitiesArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The value type is BlockPos. Optional defaults to false.
     */
    public CommandBuilder3_neoforge<A1, A2, BlockPos> blockPosArg(String name) {
        return blockPosArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, BlockPos> blockPosArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The consumer can adjust the BLOCK_POS config before it is added. Null skips that step.
     */
    public CommandBuilder3_neoforge<A1, A2, BlockPos> blockPosArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The value type is Vec3, with type VEC3 on the config.
     */
    public CommandBuilder3_neoforge<A1, A2, Vec3> vec3Arg(String name) {
        return vec3Arg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Vec3> vec3Arg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Vec3> vec3Arg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The config is built without the optional flag, and only a lower bound is set through min. No
     * upper bound is set here. For example, intArg("count", 1) creates an INT config and calls
     * min(1).
     */
    public CommandBuilder3_neoforge<A1, A2, Integer> intArg(String name, int min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * Shorthand for the four-argument overload with optional set to false.
     */
    public CommandBuilder3_neoforge<A1, A2, Integer> intArg(String name, int min, int max) {
        return intArg(name, min, max, false);
    }

    /**
     * range applies both bounds in one call. For example, intArg("count", 1, 64, true) builds an
     * optional INT config and calls range(1, 64). This method does not check that min is at most
     * max.
     */
    public CommandBuilder3_neoforge<A1, A2, Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The consumer sees an INT config with no bounds yet, so any limits must be set inside it.
     */
    public CommandBuilder3_neoforge<A1, A2, Integer> intArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * This is the LONG counterpart of intArg, and its value type is Long.
     */
    public CommandBuilder3_neoforge<A1, A2, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * An int literal widens to long here. For example, longArg("ticks", 0) calls min(0L) on a LONG
     * config.
     */
    public CommandBuilder3_neoforge<A1, A2, Long> longArg(String name, long min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }

    /**
     * This is the LONG range overload. Only range is applied, with no separate min call.
     */
    public CommandBuilder3_neoforge<A1, A2, Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Long> longArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * Enum arguments come from the ofEnum factory rather than the constructor. The enum class E
     * becomes the third type, so the executor receives the enum constant directly.
     */
    public <E extends Enum<E>> CommandBuilder3_neoforge<A1, A2, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder3_neoforge<A1, A2, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * ofEnum is called with optional false, and the consumer can change the config afterwards
     * before it reaches root.
     */
    public <E extends Enum<E>> CommandBuilder3_neoforge<A1, A2, E> enumArg(String name, Class<E> enumClass, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = ArgConfig_neoforge.ofEnum(name, enumClass, false);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Double> doubleArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * An int literal widens to double. For example, doubleArg("speed", 0) calls min(0.0) on a
     * DOUBLE config.
     */
    public CommandBuilder3_neoforge<A1, A2, Double> doubleArg(String name, double min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }

    /**
     * This is the DOUBLE range overload. For example, doubleArg("x", -1.5, 1.5, false) calls
     * range(-1.5, 1.5).
     */
    public CommandBuilder3_neoforge<A1, A2, Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Double> doubleArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Float> floatArg(String name) {
        return floatArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Float> floatArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * A plain double literal such as 0.5 will not match this float parameter, because Java does
     * not narrow implicitly. Callers must write 0.5f.
     */
    public CommandBuilder3_neoforge<A1, A2, Float> floatArg(String name, float min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }

    /**
     * This is the FLOAT range overload, following the same pattern as the int, long and double
     * versions.
     */
    public CommandBuilder3_neoforge<A1, A2, Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Float> floatArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The value type is Boolean. There are no min or range overloads for this type.
     */
    public CommandBuilder3_neoforge<A1, A2, Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Boolean> booleanArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, Boolean> booleanArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * This is a plain STRING config with no greedy() or word() call. greedyStringArg and
     * wordStringArg use the same STRING type and differ only in that extra call.
     */
    public CommandBuilder3_neoforge<A1, A2, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, String> greedyStringArg(String name) {
        return greedyStringArg(name, false);
    }

    /**
     * greedy() is applied to the STRING config before it is added. The value type remains String.
     */
    public CommandBuilder3_neoforge<A1, A2, String> greedyStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * greedy() runs before the consumer, so the consumer receives a config already marked greedy,
     * and its own changes are applied after that.
     */
    public CommandBuilder3_neoforge<A1, A2, String> greedyStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        config.greedy();
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /**
     * word() is applied to the STRING config before addArg. The value type is String, the same as
     * stringArg.
     */
    public CommandBuilder3_neoforge<A1, A2, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * word() runs before the consumer. This is the same ordering as the greedy consumer variant.
     */
    public CommandBuilder3_neoforge<A1, A2, String> wordStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        config.word();
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The value type is ItemInput, built from an ITEM config.
     */
    public CommandBuilder3_neoforge<A1, A2, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, ItemInput> itemArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The value type is ServerLevel, built from a LEVEL config.
     */
    public CommandBuilder3_neoforge<A1, A2, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    public CommandBuilder3_neoforge<A1, A2, ServerLevel> levelArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * The value type is ResourceLocation, built from an ID config.
     */
    public CommandBuilder3_neoforge<A1, A2, ResourceLocation> idArg(String name) {
        return idArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, ResourceLocation> idArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID, optional));
        return new CommandBuilder3_neoforge<>(root);
    }

    /**
     * This is the last argument kind, following the same flow as the others. The config is built,
     * optionally passed through the consumer, added to root, and the method returns a
     * three-argument stage over that root.
     */
    public CommandBuilder3_neoforge<A1, A2, ResourceLocation> idArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder3_neoforge<>(root);
    }
}
