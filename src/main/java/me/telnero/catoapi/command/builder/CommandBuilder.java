package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.permission.CatoPermissions;
import me.telnero.catoapi.permission.Permission;
import me.telnero.catoapi.permission.PermissionLevel;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2181;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2262;
import net.minecraft.class_2277;
import net.minecraft.class_2287;
import net.minecraft.class_2290;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/**
 * Builder principal para crear comandos de forma fluida y estructurada.
 * <p>
 * Permite construir el árbol de argumentos y subcomandos, asignando el ejecutor con métodos tipados y sugerencias.
 * <pre>
 *   CommandBuilder.create("test")
 *      .alias("t")  // Alias del comando
 *      .permission(3)  // Nivel 3 (ADMIN)
 *      .subCommand("sub", sub -> sub
 *          .permission(4)  // Nivel 4 (OP)
 *          .executes(ctx -> ...)
 *      )
 *      .executes(ctx -> ...)
 *      .register();
 * </pre>
 *
 * <ul>
 *   <li>Permite argumentos requeridos y opcionales.</li>
 *   <li>Subcomandos jerárquicos sin límite de profundidad.</li>
 *   <li>Sugerencias dinámicas o por defecto por tipo.</li>
 *   <li>Gestión de permisos usando CatoPermissions (name/operator).</li>
 * </ul>
 */
public class CommandBuilder {
    protected final String name;
    protected final List<String> aliases = new ArrayList<>();
    protected int permissionLevel = 0;
    protected Permission permission = Permission.all();
    protected final List<ArgConfig> args = new ArrayList<>();
    protected final Map<String, CommandBuilder> subCommands = new LinkedHashMap<>();
    protected Object executorInstance; // Para almacenar la instancia del ejecutor

    /**
     * Constructor principal para crear un CommandBuilder.
     */
    public CommandBuilder(String name) {
        this.name = name;
    }

    /**
     * Constructor de copia (copia nombre, alias, permisos, argumentos, subcomandos y executorInstance).
     */
    public CommandBuilder(CommandBuilder parent) {
        // This is a shallow copy. The list and map are new, but the ArgConfig objects, the
        // subcommand builders and the executor are shared with the parent.
        this.name = parent.name;
        this.aliases.addAll(parent.aliases);
        this.permissionLevel = parent.permissionLevel;
        this.permission = parent.permission;
        this.args.addAll(parent.args);
        this.subCommands.putAll(parent.subCommands);
        this.executorInstance = parent.executorInstance;
    }

    /**
     * Crea un nuevo CommandBuilder para un comando raíz.
     */
    public static CommandBuilder create(String name) {
        return new CommandBuilder(name);
    }

    /**
     * Agrega uno o más alias al comando.
     */
    public CommandBuilder alias(String... aliases) {
        this.aliases.addAll(java.util.Arrays.asList(aliases));
        return this;
    }

    /**
     * Alias para {@link #alias(String...)}.
     */
    public CommandBuilder aliases(String... aliases) {
        return alias(aliases);
    }

    // ===== MÉTODOS DE PERMISOS =====

    /**
     * Establece el nivel de permiso numérico directamente.
     * Usa CatoPermissions para convertirlo a Permission internamente.
     *
     * @param level Nivel de permiso (0-4+).
     * @return Este builder para encadenamiento.
     */
    public CommandBuilder permissionLevel(int level) {
        // The level is normalized by CatoPermissions before it is stored, and the permission
        // object is built from that normalized value, so the two stay consistent.
        this.permissionLevel = CatoPermissions.sanitizeLevel(level);
        this.permission = Permission.ofLevel(this.permissionLevel);
        return this;
    }

    /**
     * Establece el nivel de permiso usando el enum PermissionLevel.
     *
     * @param level Nivel de permiso.
     * @return Este builder para encadenamiento.
     */
    public CommandBuilder permissionLevel(PermissionLevel level) {
        // A null enum stores level 0. The null is still passed on to Permission.ofLevel.
        this.permissionLevel = level != null ? level.getLevel() : 0;
        this.permission = Permission.ofLevel(level);
        return this;
    }

    /**
     * Alias corto para permissionLevel(int).
     */
    public CommandBuilder permission(int level) {
        return permissionLevel(level);
    }

    /**
     * Alias corto para permissionLevel(PermissionLevel).
     */
    public CommandBuilder permission(PermissionLevel level) {
        return permissionLevel(level);
    }

    /**
     * Establece el permiso usando un objeto Permission.
     * Si es null, se permite a todos.
     *
     * @param permission Permiso a aplicar.
     * @return Este builder para encadenamiento.
     */
    public CommandBuilder permission(Permission permission) {
        // Null means no restriction, which is the same as the default value of the field.
        this.permission = permission != null ? permission : Permission.all();
        return this;
    }

    /**
     * Requiere que la fuente del comando cumpla un predicado personalizado.
     *
     * @param predicate Predicado para validar el source.
     * @return Este builder para encadenamiento.
     */
    public CommandBuilder requires(Predicate<class_2168> predicate) {
        // This replaces any level-based permission. The stored permissionLevel keeps its previous
        // value, and subCommand uses that value for its children.
        this.permission = Permission.ofSource(predicate);
        return this;
    }

    /**
     * Agrega una configuración de argumento al builder.
     *
     * @param config Configuración del argumento a agregar.
     */
    public void addArg(ArgConfig config) {
        this.args.add(config);
    }

    public void setExecutor(Object executor) {
        // Any object with a declared method named execute can be used. runExecutor finds it by
        // name at execution time.
        this.executorInstance = executor;
    }

    // ===== MÉTODOS AVANZADOS POR TIPO DE ARGUMENTO =====

    /**
     * Agrega un argumento tipo jugador.
     */
    public CommandBuilder1<class_3222> playerArg(String name) {
        return playerArg(name, false);
    }

    /**
     * Agrega un argumento tipo jugador opcional.
     */
    public CommandBuilder1<class_3222> playerArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo jugador con configuración personalizada.
     */
    public CommandBuilder1<class_3222> playerArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.PLAYER);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo entidad.
     */
    public CommandBuilder1<class_1297> entityArg(String name) {
        return entityArg(name, false);
    }

    /**
     * Agrega un argumento tipo entidad opcional.
     */
    public CommandBuilder1<class_1297> entityArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo entidad con configuración personalizada.
     */
    public CommandBuilder1<class_1297> entityArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.ENTITY);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo múltiples jugadores.
     */
    public CommandBuilder1<java.util.Collection<class_3222>> playersArg(String name) {
        return playersArg(name, false);
    }

    /**
     * Agrega un argumento tipo múltiples jugadores opcional.
     */
    public CommandBuilder1<java.util.Collection<class_3222>> playersArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo múltiples jugadores con configuración personalizada.
     */
    public CommandBuilder1<java.util.Collection<class_3222>> playersArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.PLAYERS);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo múltiples entidades.
     */
    public CommandBuilder1<java.util.Collection<class_1297>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }
    /**
     * Agrega un argumento tipo múltiples entidades opcional.
     */
    public CommandBuilder1<java.util.Collection<class_1297>> entitiesArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo múltiples entidades con configuración personalizada.
     */
    public CommandBuilder1<java.util.Collection<class_1297>> entitiesArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.ENTITIES);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo posición de bloque.
     */
    public CommandBuilder1<net.minecraft.class_2338> blockPosArg(String name) {
        return blockPosArg(name, false);
    }

    /**
     * Agrega un argumento tipo posición de bloque opcional.
     */
    public CommandBuilder1<net.minecraft.class_2338> blockPosArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BLOCK_POS, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo posición de bloque con configuración personalizada.
     */
    public CommandBuilder1<net.minecraft.class_2338> blockPosArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.BLOCK_POS);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo vector 3D.
     */
    public CommandBuilder1<net.minecraft.class_243> vec3Arg(String name) {
        return vec3Arg(name, false);
    }

    /**
     * Agrega un argumento tipo vector 3D opcional.
     */
    public CommandBuilder1<net.minecraft.class_243> vec3Arg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.VEC3, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo vector 3D con configuración personalizada.
     */
    public CommandBuilder1<net.minecraft.class_243> vec3Arg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.VEC3);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo entero.
     */
    public CommandBuilder1<Integer> intArg(String name) {
        return intArg(name, false);
    }

    /**
     * Agrega un argumento tipo entero opcional.
     */
    public CommandBuilder1<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo entero con valor mínimo.
     */
    public CommandBuilder1<Integer> intArg(String name, int min) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.INT);
        // This overload always creates a required argument, and it sets only a lower bound.
        config.min(min);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo entero con rango.
     */
    public CommandBuilder1<Integer> intArg(String name, int min, int max) {
        return intArg(name, min, max, false);
    }

    /**
     * Agrega un argumento tipo entero con rango opcional.
     */
    public CommandBuilder1<Integer> intArg(String name, int min, int max, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.INT, optional);
        // This sets both bounds at once. getArgumentType then picks the variant of the Brigadier
        // type that takes both bounds.
        config.range(min, max);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo entero con configuración personalizada.
     */
    public CommandBuilder1<Integer> intArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.INT);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo long.
     */
    public CommandBuilder1<Long> longArg(String name) {
        return longArg(name, false);
    }

    /**
     * Agrega un argumento tipo long opcional.
     */
    public CommandBuilder1<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo long con valor mínimo.
     */
    public CommandBuilder1<Long> longArg(String name, long min) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.LONG);
        config.min(min);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo long con rango.
     */
    public CommandBuilder1<Long> longArg(String name, long min, long max) {
        return longArg(name, min, max, false);
    }

    /**
     * Agrega un argumento tipo long con rango opcional.
     */
    public CommandBuilder1<Long> longArg(String name, long min, long max, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.LONG, optional);
        config.range(min, max);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo long con configuración personalizada.
     */
    public CommandBuilder1<Long> longArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.LONG);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo enum tipado.
     * El usuario podrá escribir el valor directamente o pulsar TAB para ver las opciones.
     *
     * @param name      Nombre del argumento.
     * @param enumClass Clase del enum.
     * @param <E>       Tipo del enum.
     * @return CommandBuilder1 tipado para encadenamiento seguro.
     */
    public <E extends Enum<E>> CommandBuilder1<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    /**
     * Agrega un argumento tipo enum tipado opcional.
     */
    public <E extends Enum<E>> CommandBuilder1<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo enum con configuración personalizada.
     */
    public <E extends Enum<E>> CommandBuilder1<E> enumArg(String name, Class<E> enumClass, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = ArgConfig.ofEnum(name, enumClass, false);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo double.
     */
    public CommandBuilder1<Double> doubleArg(String name) {
        return doubleArg(name, false);
    }

    /**
     * Agrega un argumento tipo double opcional.
     */
    public CommandBuilder1<Double> doubleArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo double con valor mínimo.
     */
    public CommandBuilder1<Double> doubleArg(String name, double min) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.DOUBLE);
        config.min(min);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo double con rango.
     */
    public CommandBuilder1<Double> doubleArg(String name, double min, double max) {
        return doubleArg(name, min, max, false);
    }

    /**
     * Agrega un argumento tipo double con rango opcional.
     */
    public CommandBuilder1<Double> doubleArg(String name, double min, double max, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional);
        config.range(min, max);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo double con configuración personalizada.
     */
    public CommandBuilder1<Double> doubleArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.DOUBLE);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo float.
     */
    public CommandBuilder1<Float> floatArg(String name) {
        return floatArg(name, false);
    }

    /**
     * Agrega un argumento tipo float opcional.
     */
    public CommandBuilder1<Float> floatArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo float con valor mínimo.
     */
    public CommandBuilder1<Float> floatArg(String name, float min) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.FLOAT);
        config.min(min);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo float con rango.
     */
    public CommandBuilder1<Float> floatArg(String name, float min, float max) {
        return floatArg(name, min, max, false);
    }

    /**
     * Agrega un argumento tipo float con rango opcional.
     */
    public CommandBuilder1<Float> floatArg(String name, float min, float max, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional);
        config.range(min, max);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo float con configuración personalizada.
     */
    public CommandBuilder1<Float> floatArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.FLOAT);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo boolean.
     */
    public CommandBuilder1<Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }

    /**
     * Agrega un argumento tipo boolean opcional.
     */
    public CommandBuilder1<Boolean> booleanArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo boolean con configuración personalizada.
     */
    public CommandBuilder1<Boolean> booleanArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.BOOLEAN);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo string.
     */
    public CommandBuilder1<String> stringArg(String name) {
        return stringArg(name, false);
    }

    /**
     * Agrega un argumento tipo string opcional.
     */
    public CommandBuilder1<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo string con configuración personalizada.
     */
    public CommandBuilder1<String> stringArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo string greedy.
     */
    public CommandBuilder1<String> greedyStringArg(String name) {
        return greedyStringArg(name, false);
    }

    /**
     * Agrega un argumento tipo string greedy opcional.
     */
    public CommandBuilder1<String> greedyStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        // greedy is set before the consumer runs. getArgumentType checks greedy before word, so a
        // greedy argument stays greedy even if word is also set.
        config.greedy();
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo string greedy con configuración personalizada.
     */
    public CommandBuilder1<String> greedyStringArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        // The greedy flag is set first, so the consumer sees a config that is already greedy.
        config.greedy();
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo string word.
     */
    public CommandBuilder1<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /**
     * Agrega un argumento tipo string word opcional.
     */
    public CommandBuilder1<String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo string word con configuración personalizada.
     */
    public CommandBuilder1<String> wordStringArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.word();
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    // ===== OTROS TIPOS DE ARGUMENTOS =====

    /**
     * Agrega un argumento tipo item (ItemStackArgument).
     */
    public CommandBuilder1<class_2290> itemArg(String name) {
        return itemArg(name, false);
    }

    /**
     * Agrega un argumento tipo item opcional.
     */
    public CommandBuilder1<class_2290> itemArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo item con configuración personalizada.
     */
    public CommandBuilder1<class_2290> itemArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.ITEM);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }
    /**
     * Agrega un argumento tipo level (ServerLevelArgument).
     */
    public CommandBuilder1<class_3218> levelArg(String name) {
        return levelArg(name, false);
    }

    /**
     * Agrega un argumento tipo level opcional.
     */
    public CommandBuilder1<class_3218> levelArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LEVEL, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo level con configuración personalizada.
     */
    public CommandBuilder1<class_3218> levelArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.LEVEL);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo id (ResourceLocationArgument).
     */
    public CommandBuilder1<class_2960> idArg(String name) {
        return idArg(name, false);
    }

    /**
     * Agrega un argumento tipo id opcional.
     */
    public CommandBuilder1<class_2960> idArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ID, optional));
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un argumento tipo id con configuración personalizada.
     */
    public CommandBuilder1<class_2960> idArg(String name, java.util.function.Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.ID);
        if (configConsumer != null) configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    /**
     * Agrega un subcomando lambda.
     * El subcomando hereda la permisividad del padre.
     */
    public CommandBuilder subCommand(String name, java.util.function.Consumer<CommandBuilder> builderConsumer) {
        CommandBuilder sub = new CommandBuilder(name);
        // The order matters here: permissionLevel also replaces the permission with one built from
        // the level, so after these two lines the child's permission follows the parent's level.
        // The consumer below can still override it.
        sub.permission(this.permission);
        sub.permissionLevel(this.permissionLevel);
        // The consumer runs before the sub builder is stored, so everything it configures is in
        // place when the tree is built.
        builderConsumer.accept(sub);
        // LinkedHashMap keeps subcommands in insertion order. Adding a second subcommand with the
        // same name replaces the first one.
        subCommands.put(name, sub);
        return this;
    }

    // Métodos adicionales para encadenamiento
    public CommandBuilder executes(CommandExecutor.Executor0 executor) {
        // The executor is stored as a plain object and later called reflectively through its
        // execute method. It replaces any executor that was set earlier.
        this.executorInstance = executor;
        return this;
    }

    /**
     * Registra el comando mediante CatoCommands.
     */
    public void register() {
        // Registration is deferred: CatoCommands calls buildAndRegister with the dispatcher, so
        // builder changes made before that call are still included.
        CatoCommands.register(this::buildAndRegister);
    }

    // Construye el comando con sus alias y lo registra en el dispatcher
    public void buildAndRegister(com.mojang.brigadier.CommandDispatcher<class_2168> dispatcher) {
        java.util.List<String> names = new java.util.ArrayList<>();
        names.add(this.name);
        names.addAll(this.aliases);
        for (String cmdName : names) {
            // A separate literal tree is built for each name and for each alias, so an alias is
            // fully independent and does not redirect to the main command.
            var root = class_2170.method_9247(cmdName);
            // The permission is applied to each root literal. Brigadier's requires also hides the
            // command from suggestions when the source does not satisfy it.
            applyPermission(root, this.permission);
            buildNodeChain(root);
            dispatcher.register(root);
        }
    }

    /**
     * Construye el árbol de argumentos y subcomandos recursivamente.
     * Primero se construye la cadena de argumentos y después se agregan los subcomandos.
     */
    private void buildNodeChain(com.mojang.brigadier.builder.ArgumentBuilder<class_2168, ?> rootBuilder) {
        // Si no hay argumentos, el executor se asigna al root
        if (args.isEmpty()) {
            // A builder without an executor still registers its literal, so it can act as a
            // container for its subcommands.
            if (executorInstance != null) {
                rootBuilder.executes(ctx -> {
                    return runExecutor(ctx, Collections.emptyList());
                });
            }
        } else {
            buildArgChain(rootBuilder, 0);
        }
        // Registra todos los subcomandos
        for (CommandBuilder sub : subCommands.values()) {
            // Subcommands become child literals under this node and use their own permission and
            // their own argument chain. The recursion goes as deep as the nesting requires.
            var subRoot = class_2170.method_9247(sub.name);
            applyPermission(subRoot, sub.permission);
            sub.buildNodeChain(subRoot);
            rootBuilder.then(subRoot);
        }
    }

    // Método recursivo para construir la cadena de argumentos
    private void buildArgChain(com.mojang.brigadier.builder.ArgumentBuilder<class_2168, ?> currentBuilder, int index) {
        // This is the stop condition for the recursion. The index counts from 0 up to the number
        // of args.
        if (index >= args.size()) return;
        ArgConfig config = args.get(index);
        ArgumentType<?> type = getArgumentType(config);
        com.mojang.brigadier.builder.RequiredArgumentBuilder<class_2168, ?> argBuilder =
                class_2170.method_9244(config.name, type);

        // A custom suggestion provider takes precedence over the automatic enum suggestions. If
        // the provider returns null, the result is an empty list of suggestions rather than an
        // error.
        if (config.suggestionsProvider != null) {
            argBuilder.suggests((ctx, builder) -> {
                Collection<String> suggestions = config.suggestionsProvider.apply(ctx);
                if (suggestions != null) {
                    return class_2172.method_9265(suggestions, builder);
                }
                return builder.buildFuture();
            });
        } else if (config.type == ArgConfig.ArgType.ENUM && config.enumClass != null) {
            argBuilder.suggests((ctx, builder) -> {
                for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                    // Suggestions are lowercased, and getValueFromContext matches names ignoring
                    // case, so "RED", "red" and "Red" all resolve to the same constant. Only names
                    // starting with the typed text are offered.
                    String name = constant.name().toLowerCase();
                    if (name.startsWith(builder.getRemainingLowerCase())) builder.suggest(name);
                }
                return builder.buildFuture();
            });
        }

        // Only the deepest argument node is executable, unless optional arguments add execution
        // points earlier. A required argument in the middle of the chain cannot end the command.
        boolean isLast = (index == args.size() - 1);
        if (isLast) {
            // Si es el último argumento, solo asignar el executor
            if (executorInstance != null) {
                // The subList is a view over args covering indices 0 to index, so the executor
                // receives exactly the arguments parsed on this path.
                argBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index + 1)));
            }
        } else {
            // The children must be attached before argBuilder is added to its parent, because
            // Brigadier's then builds the child node immediately. Anything added to argBuilder
            // afterwards would be lost.
            buildArgChain(argBuilder, index + 1);
        }

        // Si es opcional, permitir ejecución con los argumentos anteriores
        if (config.optional) {
            if (executorInstance != null) {
                // An optional argument makes the parent node executable with only the preceding
                // arguments. For args [a, b optional], the path "cmd a" runs with [a], and "cmd a
                // b" runs with [a, b].
                currentBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index)));
            }
        }

        // This is done last, after the subtree and the parent's executes are configured, so the
        // node that gets built contains the full chain.
        currentBuilder.then(argBuilder);
    }

    /**
     * Ejecuta el método 'execute' del ejecutor registrado, usando los valores presentes en el contexto.
     * Soporta tipado dinámico y devuelve el código de éxito.
     */
    private int runExecutor(CommandContext<class_2168> ctx, List<ArgConfig> activeArgs) throws CommandSyntaxException {
        if (executorInstance == null) return 1;

        try {
            // Position 0 always holds the command source and position i+1 holds the i-th active
            // argument. Parameters are matched by position, not by type, so an execute method must
            // declare the source first and then the arguments in the order they were added to the
            // builder.
            List<Object> values = new ArrayList<>();
            values.add(ctx.getSource());

            // Siempre agregar los argumentos activos, incluso si son null
            for (ArgConfig config : activeArgs) {
                // The list gets one entry per active argument, even when the value is null. This
                // keeps later arguments at their positions, so a null enum does not shift the
                // following values one slot to the left.
                values.add(getValueFromContext(ctx, config));
            }

            // Only methods declared directly on the executor's own class are considered. An
            // execute method that is only inherited is not found, and the command then returns 1
            // without running anything.
            Method[] methods = executorInstance.getClass().getDeclaredMethods();

            // The first method named "execute" in the reflection array is invoked and the loop
            // ends there. If several overloads exist, the array order decides which one runs, and
            // the others never run.
            for (Method method : methods) {
                if (!method.getName().equals("execute")) continue;

                // The executor is often a lambda or a non-public class, so its execute method has
                // to be made accessible before it can be invoked.
                method.setAccessible(true);
                Object[] callArgs = new Object[method.getParameterCount()];
                Class<?>[] paramTypes = method.getParameterTypes();

                // Parameters beyond the available values get zero or false if they are primitive,
                // and null otherwise. For example, with values [source, 5] and a signature
                // (source, int, int, String), the call gets (source, 5, 0, null).
                for (int i = 0; i < method.getParameterCount(); i++) {
                    if (i < values.size()) {
                        Object val = values.get(i);
                        // Si es null y el parámetro es primitivo, usar valor por defecto
                        if (val == null && paramTypes[i].isPrimitive()) {
                            callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                        } else {
                            callArgs[i] = val;
                        }
                    } else {
                        // Si no hay más valores, usar valor por defecto para primitivos
                        if (paramTypes[i].isPrimitive()) {
                            callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                        } else {
                            callArgs[i] = null;
                        }
                    }
                }

                Object res = method.invoke(executorInstance, callArgs);
                // Only an Integer result is used as the command result. A void method, or any
                // other return type, counts as success and returns 1.
                return res instanceof Integer ? (Integer) res : 1;
            }

            return 1;
        } catch (CommandSyntaxException cse) {
            // Syntax errors pass through unchanged so that Brigadier shows them to the player as
            // normal command errors.
            throw cse;
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Si la causa es una CommandSyntaxException, reenvíala
            if (ite.getCause() instanceof CommandSyntaxException cse) throw cse;
            // Any other failure is logged under this builder's name, and the command returns 0 so
            // the server does not crash.
            CatoAPI.LOG.error("Error executing command: " + this.name, ite.getCause() != null ? ite.getCause() : ite);
            return 0;
        } catch (Throwable e) {
            CatoAPI.LOG.error("Error executing command: " + this.name, e);
            return 0;
        }
    }

    // Helper para valores por defecto de primitivos
    private static Object getDefaultPrimitiveValue(Class<?> type) {
        // This covers every primitive that a reflected parameter can have. The final null is
        // reached only for void, which is never a parameter type.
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
     * Aplica un permiso específico usando CatoPermissions.
     *
     * @param rootBuilder Builder del comando.
     * @param permission Permiso a aplicar.
     */
    private static void applyPermission(com.mojang.brigadier.builder.ArgumentBuilder<class_2168, ?> rootBuilder, Permission permission) {
        // A null permission leaves the node open to every source.
        if (permission != null) {
            // Usar el sistema de permisos de CatoPermissions (name/operator)
            rootBuilder.requires(source -> CatoPermissions.hasPermission(source, permission));
        }
    }

    /**
     * Verifica si la fuente del comando tiene el nivel de permiso requerido mediante CatoPermissions.
     *
     * @param source Fuente del comando.
     * @param requiredLevel Nivel requerido.
     * @return true si tiene permiso suficiente.
     */
    private static boolean checkPermission(class_2168 source, int requiredLevel) {
        // The numeric level is checked through CatoPermissions, in the same way applyPermission
        // checks Permission objects.
        return CatoPermissions.hasPermission(source, requiredLevel);
    }

    private static ArgumentType<?> getArgumentType(ArgConfig config) {
        switch (config.type) {
            case PLAYER:
                return class_2186.method_9305();
            case ENTITY:
                return class_2186.method_9309();
            case PLAYERS:
                return class_2186.method_9308();
            case ENTITIES:
                return class_2186.method_9306();
            case BLOCK_POS:
                return class_2262.method_9698();
            case VEC3:
                return class_2277.method_9737();
            case INT:
                // With only a maximum, the lower bound is the smallest int, so the range is
                // effectively open below.
                if (config.min != null && config.max != null) {
                    return com.mojang.brigadier.arguments.IntegerArgumentType.integer(config.min.intValue(), config.max.intValue());
                } else if (config.min != null) {
                    return com.mojang.brigadier.arguments.IntegerArgumentType.integer(config.min.intValue());
                } else if (config.max != null) {
                    return com.mojang.brigadier.arguments.IntegerArgumentType.integer(Integer.MIN_VALUE, config.max.intValue());
                }
                return com.mojang.brigadier.arguments.IntegerArgumentType.integer();
            case LONG:
                if (config.min != null && config.max != null) {
                    return com.mojang.brigadier.arguments.LongArgumentType.longArg(config.min.longValue(), config.max.longValue());
                } else if (config.min != null) {
                    return com.mojang.brigadier.arguments.LongArgumentType.longArg(config.min.longValue());
                } else if (config.max != null) {
                    return com.mojang.brigadier.arguments.LongArgumentType.longArg(Long.MIN_VALUE, config.max.longValue());
                }
                return com.mojang.brigadier.arguments.LongArgumentType.longArg();
            case DOUBLE:
                if (config.min != null && config.max != null) {
                    return com.mojang.brigadier.arguments.DoubleArgumentType.doubleArg(config.min.doubleValue(), config.max.doubleValue());
                } else if (config.min != null) {
                    return com.mojang.brigadier.arguments.DoubleArgumentType.doubleArg(config.min.doubleValue());
                } else if (config.max != null) {
                    // The lower bound is -Double.MAX_VALUE because Double.MIN_VALUE is the
                    // smallest positive double, not the most negative one. Using it would reject
                    // all negative numbers.
                    return com.mojang.brigadier.arguments.DoubleArgumentType.doubleArg(-Double.MAX_VALUE, config.max.doubleValue());
                }
                return com.mojang.brigadier.arguments.DoubleArgumentType.doubleArg();
            case FLOAT:
                if (config.min != null && config.max != null) {
                    return com.mojang.brigadier.arguments.FloatArgumentType.floatArg(config.min.floatValue(), config.max.floatValue());
                } else if (config.min != null) {
                    return com.mojang.brigadier.arguments.FloatArgumentType.floatArg(config.min.floatValue());
                } else if (config.max != null) {
                    // The same rule applies to floats: -Float.MAX_VALUE is the most negative
                    // finite float.
                    return com.mojang.brigadier.arguments.FloatArgumentType.floatArg(-Float.MAX_VALUE, config.max.floatValue());
                }
                return com.mojang.brigadier.arguments.FloatArgumentType.floatArg();
            case BOOLEAN:
                return com.mojang.brigadier.arguments.BoolArgumentType.bool();
            case STRING:
                // greedy takes precedence over word, and a string that is neither greedy nor word
                // accepts quoted text.
                if (config.greedy) {
                    return com.mojang.brigadier.arguments.StringArgumentType.greedyString();
                } else if (config.word) {
                    return com.mojang.brigadier.arguments.StringArgumentType.word();
                } else {
                    return com.mojang.brigadier.arguments.StringArgumentType.string();
                }
            case ENUM:
                // Enums are parsed as a single word and converted to a constant only in
                // getValueFromContext. Invalid names therefore fail at execution time, not during
                // parsing.
                return com.mojang.brigadier.arguments.StringArgumentType.word();
            case ITEM:
                // Usar ItemStackArgument
                return getItemArgumentType();
            case LEVEL:
                return class_2181.method_9288();
            case ID:
                return getResourceLocationArgumentType();
            default:
                // Any type not listed above falls back to a quotable string.
                return com.mojang.brigadier.arguments.StringArgumentType.string();
        }
    }

    /**
     * Obtiene el ArgumentType para items usando ItemStackArgument.
     */
    private static ArgumentType<?> getItemArgumentType() {
        // Item parsing needs the registry lookup and the feature set as build context.
        return class_2287.method_9776(class_7157.method_46722(
                class_5455.method_40302(class_7923.field_41167),
                class_7701.field_40183
        ));
    }

    /**
     * Obtiene el ArgumentType para ResourceLocation.
     */
    private static ArgumentType<?> getResourceLocationArgumentType() {
        // Usar el método estático directamente
        return class_2232.method_9441();
    }

    /**
     * Obtiene un ResourceLocation desde el contexto.
     */
    private static Object getResourceLocationFromContext(CommandContext<class_2168> ctx, String name) {
        return class_2232.method_9443(ctx, name);
    }

    /**
     * Extrae el valor del argumento desde el contexto Brigadier según su tipo.
     * Para enums sin clase configurada retorna null.
     */
    private static Object getValueFromContext(CommandContext<class_2168> ctx, ArgConfig config) throws CommandSyntaxException {
        String argName = config.name;
        switch (config.type) {
            case PLAYER:
                return class_2186.method_9315(ctx, argName);
            case ENTITY:
                return class_2186.method_9313(ctx, argName);
            case PLAYERS:
                return class_2186.method_9312(ctx, argName);
            case ENTITIES:
                return class_2186.method_9317(ctx, argName);
            case BLOCK_POS:
                return class_2262.method_9696(ctx, argName);
            case VEC3:
                return class_2277.method_9736(ctx, argName);
            case INT:
                return com.mojang.brigadier.arguments.IntegerArgumentType.getInteger(ctx, argName);
            case LONG:
                return com.mojang.brigadier.arguments.LongArgumentType.getLong(ctx, argName);
            case DOUBLE:
                return com.mojang.brigadier.arguments.DoubleArgumentType.getDouble(ctx, argName);
            case FLOAT:
                return com.mojang.brigadier.arguments.FloatArgumentType.getFloat(ctx, argName);
            case BOOLEAN:
                return com.mojang.brigadier.arguments.BoolArgumentType.getBool(ctx, argName);
            case STRING:
                return com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, argName);
            case ENUM:
                String val = com.mojang.brigadier.arguments.StringArgumentType.getString(ctx, argName);
                // Matching ignores case. An unknown name throws a translatable syntax error that
                // includes the text the player typed.
                if (config.enumClass != null) {
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                        if (constant.name().equalsIgnoreCase(val)) return constant;
                    }
                    // Si no se encuentra, lanzar excepción de argumento inválido
                    throw new com.mojang.brigadier.exceptions.SimpleCommandExceptionType(
                            net.minecraft.class_2561.method_43469("catoapi.command.argument.enum.invalid", val)
                    ).create();
                }
                // An enum argument without a class has no constant to convert to, so the executor
                // receives null at this position.
                return null;
            case ITEM:
                return class_2287.method_9777(ctx, argName);
            case LEVEL:
                return class_2181.method_9289(ctx, argName);
            case ID:
                return getResourceLocationFromContext(ctx, argName);
            default:
                // This stays consistent with getArgumentType's fallback: unknown types produce a
                // null value rather than an exception.
                return null;
        }
    }
}
