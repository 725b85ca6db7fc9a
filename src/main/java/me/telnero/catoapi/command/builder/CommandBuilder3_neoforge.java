/*
 * Defines the stage of a fluent command-definition chain that already carries three typed
 * arguments, and holds only a reference to the shared root builder. Permission, requirement,
 * executor and register calls are forwarded to that root and return this same object, so A1 to A3
 * stay in the static type. Each argument method builds an ArgConfig_neoforge, hands it to the root
 * through addArg, and returns a new four-argument builder wrapping the same root, with the new
 * argument's Java type as the fourth type parameter. These types exist only at compile time: at
 * run time all state lives in the root, and the order of calls is the order in which the root
 * receives the configs.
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
 * 带3个类型安全参数的命令构建器。
 * 所有权限/需求设置方法均委托给根构建器，支持链式调用。
 *
 * @param <A1> 第一个参数的类型
 * @param <A2> 第二个参数的类型
 * @param <A3> 第三个参数的类型
 */
public class CommandBuilder3_neoforge<A1, A2, A3> {

    /**
     * The single shared root that every stage of the chain writes into. This class keeps no
     * argument list or settings of its own, so all stages created from the same root see and
     * change the same state.
     */
    private final CommandBuilder_neoforge root;

    public CommandBuilder3_neoforge(CommandBuilder_neoforge root) {
        // No argument is added here. A1, A2 and A3 are whatever the caller declares, and nothing
        // checks them against the configs the root already holds.
        this.root = root;
    }

    // ==================== 委托方法（返回泛型 this） ====================

    public CommandBuilder_neoforge getRoot() {
        // Returned as-is rather than copied, so anything done through it lands in the same state
        // that this builder and every later stage use.
        return root;
    }

    public CommandBuilder3_neoforge<A1, A2, A3> permissionLevel(int level) {
        // Forwarded to root. Returning this instead of root keeps the three argument types in the
        // static type for a later executes call.
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder3_neoforge<A1, A2, A3> permissionLevel(PermissionLevel level) {
        // Enum overload of the same forwarding. Any translation of the PermissionLevel value
        // happens inside root, not here.
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder3_neoforge<A1, A2, A3> permission(int level) {
        // Goes to root's permission(int), a different method from permissionLevel(int). Both only
        // forward here, so any difference between them is decided by root.
        root.permission(level);
        return this;
    }

    public CommandBuilder3_neoforge<A1, A2, A3> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder3_neoforge<A1, A2, A3> permission(Permission_neoforge permission) {
        // Passes a Permission_neoforge object through unchanged. It is a third form alongside the
        // int and PermissionLevel overloads, all of which end in root.
        root.permission(permission);
        return this;
    }

    public CommandBuilder3_neoforge<A1, A2, A3> requires(Predicate<CommandSourceStack> predicate) {
        // The predicate is passed on without being wrapped or combined here. How it interacts with
        // the permission settings is up to root.
        root.requires(predicate);
        return this;
    }

    public CommandBuilder3_neoforge<A1, A2, A3> executes(CommandExecutor_neoforge.Executor3_neoforge<A1, A2, A3> executor) {
        // The executor type takes exactly A1, A2 and A3, so a lambda with the wrong parameter
        // types fails to compile. Root receives it through setExecutor, and this stage stays open
        // for register or more arguments.
        root.setExecutor(executor);
        return this;
    }

    /** 注册命令到 Minecraft */
    public void register() {
        // Can be called from this stage directly, with no need to go back through getRoot. Root
        // decides what is built from the configs and executor it holds at the time of the call.
        root.register();
    }

    /** 添加玩家参数，返回 CommandBuilder4<A1, A2, A3, ServerPlayer> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ServerPlayer> playerArg(String name) {
        // Required form of the player argument: delegates with optional set to false.
        return playerArg(name, false);
    }

    /** 添加可选玩家参数，返回 CommandBuilder4<A1, A2, A3, ServerPlayer> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ServerPlayer> playerArg(String name, boolean optional) {
        // The config reaches root before the next stage exists, so the argument is recorded even
        // if the returned builder is ignored. Calling another argument method on this same object
        // later also adds to the same root, after this one.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER, optional));
        // The diamond infers ServerPlayer as the fourth type from the return type. Nothing at run
        // time ties that type to the PLAYER config; the match rests on this method pairing them.
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加玩家参数（配置回调），返回 CommandBuilder4<A1, A2, A3, ServerPlayer> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ServerPlayer> playerArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Uses the two-argument constructor, so the optional flag is whatever that constructor
        // sets, unless the callback changes the config.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER);
        // A null callback is allowed and simply skips customisation, leaving the config as
        // constructed.
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        // Added only after the callback returns, so every edit the callback makes is in place when
        // root receives the config. If the callback throws, nothing is added to root.
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加实体参数，返回 CommandBuilder4<A1, A2, A3, Entity> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Entity> entityArg(String name) {
        // Required form of the entity argument: delegates with optional set to false.
        return entityArg(name, false);
    }

    /** 添加可选实体参数，返回 CommandBuilder4<A1, A2, A3, Entity> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Entity> entityArg(String name, boolean optional) {
        // Same pattern as the player argument, but with the ENTITY type, so the fourth type
        // parameter is Entity rather than ServerPlayer.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加实体参数（配置回调），返回 CommandBuilder4<A1, A2, A3, Entity> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Entity> entityArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Built without an optional flag. A null callback is skipped, and the callback runs before
        // the config reaches root.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加多玩家参数，返回 CommandBuilder4<A1, A2, A3, Collection<ServerPlayer>> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Collection<ServerPlayer>> playersArg(String name) {
        return playersArg(name, false);
    }

    /** 添加可选多玩家参数，返回 CommandBuilder4<A1, A2, A3, Collection<ServerPlayer>> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Collection<ServerPlayer>> playersArg(String name, boolean optional) {
        // The PLAYERS type is paired with Collection<ServerPlayer>, so one argument slot holds a
        // collection of players rather than a single player.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加多玩家参数（配置回调），返回 CommandBuilder4<A1, A2, A3, Collection<ServerPlayer>> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Collection<ServerPlayer>> playersArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Callback form for the multi-player argument: customisation happens before addArg, so
        // root never sees a half-configured config.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加多实体参数，返回 CommandBuilder4<A1, A2, A3, Collection<Entity>> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Collection<Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }

    /** 添加可选多实体参数，返回 CommandBuilder4<A1, A2, A3, Collection<Entity>> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Collection<Entity>> entitiesArg(String name, boolean optional) {
        // ENTITIES is paired with Collection<Entity>, the multi-valued counterpart of entityArg.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加多实体参数（配置回调），返回 CommandBuilder4<A1, A2, A3, Collection<Entity>> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Collection<Entity>> entitiesArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加方块位置参数，返回 CommandBuilder4<A1, A2, A3, BlockPos> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, BlockPos> blockPosArg(String name) {
        return blockPosArg(name, false);
    }

    /** 添加可选方块位置参数，返回 CommandBuilder4<A1, A2, A3, BlockPos> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, BlockPos> blockPosArg(String name, boolean optional) {
        // BLOCK_POS is paired with BlockPos as the fourth type.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加方块位置参数（配置回调），返回 CommandBuilder4<A1, A2, A3, BlockPos> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, BlockPos> blockPosArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Callback form for the block position argument. It follows the same null check, then
        // callback, then addArg order as the other callback overloads.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加三维浮点数参数，返回 CommandBuilder4<A1, A2, A3, Vec3> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Vec3> vec3Arg(String name) {
        return vec3Arg(name, false);
    }

    /** 添加可选三维浮点数参数，返回 CommandBuilder4<A1, A2, A3, Vec3> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Vec3> vec3Arg(String name, boolean optional) {
        // VEC3 is paired with Vec3 as the fourth type.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加三维浮点数参数（配置回调），返回 CommandBuilder4<A1, A2, A3, Vec3> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Vec3> vec3Arg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加整数参数，返回 CommandBuilder4<A1, A2, A3, Integer> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Integer> intArg(String name) {
        return intArg(name, false);
    }

    /** 添加可选整数参数，返回 CommandBuilder4<A1, A2, A3, Integer> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Integer> intArg(String name, boolean optional) {
        // Plain integer argument with no bounds set here. Any limits come from the config's own
        // defaults.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加整数参数（最小值），返回 CommandBuilder4<A1, A2, A3, Integer> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Integer> intArg(String name, int min) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        // Overload trap: intArg(name, 5) picks this lower-bound form, while intArg(name, true)
        // picks the optional one. This form is always required and sets only a minimum through
        // min, leaving the upper bound to the config.
        config.min(min);
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加整数参数（范围），返回 CommandBuilder4<A1, A2, A3, Integer> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Integer> intArg(String name, int min, int max) {
        // Required range form. For example, intArg("count", 1, 64) delegates with optional set to
        // false.
        return intArg(name, min, max, false);
    }

    /** 添加可选整数参数（范围），返回 CommandBuilder4<A1, A2, A3, Integer> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional);
        // The bounds are passed in the given order with no check here. Whether min greater than
        // max is rejected depends on range.
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加整数参数（配置回调），返回 CommandBuilder4<A1, A2, A3, Integer> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Integer> intArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Callback form. No bounds are preset, so any range must be set by the callback.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加长整数参数，返回 CommandBuilder4<A1, A2, A3, Long> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Long> longArg(String name) {
        return longArg(name, false);
    }

    /** 添加可选长整数参数，返回 CommandBuilder4<A1, A2, A3, Long> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Long> longArg(String name, boolean optional) {
        // Long counterpart of the optional integer form, using the LONG type.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加长整数参数（最小值），返回 CommandBuilder4<A1, A2, A3, Long> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Long> longArg(String name, long min) {
        // An int literal widens to long, so longArg("n", 5) resolves to this minimum overload, not
        // to the boolean one.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加长整数参数（范围），返回 CommandBuilder4<A1, A2, A3, Long> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }

    /** 添加可选长整数参数（范围），返回 CommandBuilder4<A1, A2, A3, Long> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional);
        // Same range handling as the integer form. For example, longArg("ticks", 0L, 100L, true)
        // yields an optional LONG config bounded by range(0, 100).
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加长整数参数（配置回调），返回 CommandBuilder4<A1, A2, A3, Long> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Long> longArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加枚举参数，返回 CommandBuilder4<A1, A2, A3, E> */
    @SuppressWarnings("unchecked")
    public <E extends Enum<E>> CommandBuilder4_neoforge<A1, A2, A3, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    /** 添加可选枚举参数，返回 CommandBuilder4<A1, A2, A3, E> */
    @SuppressWarnings("unchecked")
    public <E extends Enum<E>> CommandBuilder4_neoforge<A1, A2, A3, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // Built through the ofEnum factory instead of the constructor, so enumClass travels with
        // the config. The fourth type is the enum type E itself.
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加枚举参数（配置回调），返回 CommandBuilder4<A1, A2, A3, E> */
    @SuppressWarnings("unchecked")
    public <E extends Enum<E>> CommandBuilder4_neoforge<A1, A2, A3, E> enumArg(String name, Class<E> enumClass, Consumer<ArgConfig_neoforge> configConsumer) {
        // The callback variant fixes optional to false at creation. Any other setting must come
        // from the callback, which runs before the config is added.
        ArgConfig_neoforge config = ArgConfig_neoforge.ofEnum(name, enumClass, false);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加双精度浮点数参数，返回 CommandBuilder4<A1, A2, A3, Double> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    /** 添加可选双精度浮点数参数，返回 CommandBuilder4<A1, A2, A3, Double> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Double> doubleArg(String name, boolean optional) {
        // DOUBLE is paired with Double, and no bounds are set in this form.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加双精度浮点数参数（最小值），返回 CommandBuilder4<A1, A2, A3, Double> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Double> doubleArg(String name, double min) {
        // An int literal widens to double, so doubleArg("x", 0) also resolves here, with min
        // receiving 0.0.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加双精度浮点数参数（范围），返回 CommandBuilder4<A1, A2, A3, Double> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }

    /** 添加可选双精度浮点数参数（范围），返回 CommandBuilder4<A1, A2, A3, Double> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Double> doubleArg(String name, double min, double max, boolean optional) {
        // Optional range form. For example, doubleArg("scale", 0.1, 10.0, false) adds a required
        // DOUBLE config bounded by range(0.1, 10.0).
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE, optional);
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加双精度浮点数参数（配置回调），返回 CommandBuilder4<A1, A2, A3, Double> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Double> doubleArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加单精度浮点数参数，返回 CommandBuilder4<A1, A2, A3, Float> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Float> floatArg(String name) {
        return floatArg(name, false);
    }

    /** 添加可选单精度浮点数参数，返回 CommandBuilder4<A1, A2, A3, Float> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Float> floatArg(String name, boolean optional) {
        // FLOAT is paired with Float, and no bounds are set in this form.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加单精度浮点数参数（最小值），返回 CommandBuilder4<A1, A2, A3, Float> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Float> floatArg(String name, float min) {
        // A literal such as 0.5 is a double and does not narrow to float, so a caller must write
        // 0.5f for this overload to apply. An int literal widens and is accepted.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        config.min(min);
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加单精度浮点数参数（范围），返回 CommandBuilder4<A1, A2, A3, Float> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }

    /** 添加可选单精度浮点数参数（范围），返回 CommandBuilder4<A1, A2, A3, Float> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT, optional);
        // Float bounds are forwarded unchanged. Whether they are ordered is not checked here.
        config.range(min, max);
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加单精度浮点数参数（配置回调），返回 CommandBuilder4<A1, A2, A3, Float> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Float> floatArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加布尔参数，返回 CommandBuilder4<A1, A2, A3, Boolean> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    /** 添加可选布尔参数，返回 CommandBuilder4<A1, A2, A3, Boolean> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Boolean> booleanArg(String name, boolean optional) {
        // BOOLEAN is paired with Boolean. The boolean flag here marks optionality, not a default
        // value for the argument.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加布尔参数（配置回调），返回 CommandBuilder4<A1, A2, A3, Boolean> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, Boolean> booleanArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加字符串参数，返回 CommandBuilder4<A1, A2, A3, String> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, String> stringArg(String name) {
        return stringArg(name, false);
    }

    /** 添加可选字符串参数，返回 CommandBuilder4<A1, A2, A3, String> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, String> stringArg(String name, boolean optional) {
        // A STRING config without greedy or word, so its string mode is whatever the constructor
        // defaults to.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加字符串参数（配置回调），返回 CommandBuilder4<A1, A2, A3, String> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Callback form with no string mode preset. The mode depends on the constructor default
        // and the callback.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加字符串参数（greedy 模式），返回 CommandBuilder4<A1, A2, A3, String> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, String> greedyStringArg(String name) {
        return greedyStringArg(name, false);
    }

    /** 添加可选字符串参数（greedy 模式），返回 CommandBuilder4<A1, A2, A3, String> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, String> greedyStringArg(String name, boolean optional) {
        // Uses the same STRING type as stringArg; only the greedy call that follows marks the
        // difference.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加字符串参数（greedy 模式，配置回调），返回 CommandBuilder4<A1, A2, A3, String> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, String> greedyStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // greedy is applied before the callback runs. A callback that sets another mode therefore
        // acts after it, and its setting is the later one.
        config.greedy();
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加字符串参数（word 模式），返回 CommandBuilder4<A1, A2, A3, String> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /** 添加可选字符串参数（word 模式），返回 CommandBuilder4<A1, A2, A3, String> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, String> wordStringArg(String name, boolean optional) {
        // Same STRING type again; the word call below is what separates this from stringArg and
        // greedyStringArg.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加字符串参数（word 模式，配置回调），返回 CommandBuilder4<A1, A2, A3, String> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, String> wordStringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // As with the greedy form, word is set first, so anything the callback changes is applied
        // after the word mode.
        config.word();
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加物品参数，返回 CommandBuilder4<A1, A2, A3, ItemInput> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    /** 添加可选物品参数，返回 CommandBuilder4<A1, A2, A3, ItemInput> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ItemInput> itemArg(String name, boolean optional) {
        // ITEM is paired with ItemInput, the parsed item value type, as the fourth type.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加物品参数（配置回调），返回 CommandBuilder4<A1, A2, A3, ItemInput> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ItemInput> itemArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Callback form for the item argument, with the same null check, then callback, then
        // addArg order.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加世界参数，返回 CommandBuilder4<A1, A2, A3, ServerLevel> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    /** 添加可选世界参数，返回 CommandBuilder4<A1, A2, A3, ServerLevel> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ServerLevel> levelArg(String name, boolean optional) {
        // LEVEL is paired with ServerLevel as the fourth type.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加世界参数（配置回调），返回 CommandBuilder4<A1, A2, A3, ServerLevel> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ServerLevel> levelArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Callback form for the level argument, built without an optional flag.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加资源位置参数（如 minecraft:stone），返回 CommandBuilder4<A1, A2, A3, ResourceLocation> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ResourceLocation> idArg(String name) {
        return idArg(name, false);
    }

    /** 添加可选资源位置参数，返回 CommandBuilder4<A1, A2, A3, ResourceLocation> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ResourceLocation> idArg(String name, boolean optional) {
        // ID is paired with ResourceLocation, for identifiers such as minecraft:stone.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    /** 添加资源位置参数（配置回调），返回 CommandBuilder4<A1, A2, A3, ResourceLocation> */
    @SuppressWarnings("unchecked")
    public CommandBuilder4_neoforge<A1, A2, A3, ResourceLocation> idArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // Last callback form. Like every argument method, it returns a new four-argument stage on
        // the same root rather than this object.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }
}
