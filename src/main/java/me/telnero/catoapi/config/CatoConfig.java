/*
 * Binds the annotated fields of a subclass to a JSON file by reflection and keeps the two in step
 * in both directions. init snapshots the field defaults, registers the config for server-to-client
 * sync when it has synced fields, creates the file if needed, loads it, starts a daemon thread
 * that polls once a second, and can build a command. load parses the file into mainJson and copies
 * the values into fields, then either re-applies cached server data or pushes the synced fields to
 * players. set, applyValues and the command actions write fields, mirror them into mainJson, save
 * and fire onReload. Sync packets are keyed by the file name without its .json ending, and a null
 * payload means unsync.
 */
package me.telnero.catoapi.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.command.builder.ArgConfig;
import me.telnero.catoapi.command.builder.CommandBuilder;
import me.telnero.catoapi.command.builder.CommandExecutor;
import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.annotation.ConfigSync;
import me.telnero.catoapi.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.types.common.LifecycleEvent;
import me.telnero.catoapi.event.types.common.PlayerEvent;
import me.telnero.catoapi.network.CatoNetwork;
import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.utils.CatoMessageUtils;

import net.minecraft.class_2168;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import sun.misc.Unsafe;

/**
 * Represents a JSON configuration file managed by CatoAPI.
 * <p>
 * Features:
 * <ul>
 *   <li>Automatic live hot-reload on file changes (1s polling)</li>
 *   <li>Categories for organizing fields (prefixed and unprefixed naming)</li>
 *   <li>Enum support with JSON string serialization</li>
 *   <li>Gson serialization/deserialization with pretty printing</li>
 * </ul>
 */
public abstract class CatoConfig {

    /**
     * Keyed by getSyncId and filled by init only for configs that have synced fields, so a later
     * init with the same id replaces the earlier entry. The concurrent map lets the join handler
     * and syncAll iterate while another config's init adds itself.
     */
    static final Map<String, CatoConfig> SYNC_CONFIGS = new ConcurrentHashMap<>();
    /**
     * Set on SERVER_STARTED and cleared on SERVER_STOPPED. A non-null value means this process
     * runs a server, so applyServerSync and applyServerUnsync ignore incoming data and
     * isSyncedByServer reports false; syncToAll and unsyncToAll need it to reach the player list.
     */
    private static MinecraftServer CURRENT_SERVER;
    static { PlayerEvent.PLAYER_JOIN.register(player -> { for (CatoConfig cfg : SYNC_CONFIGS.values()) cfg.sendSyncToPlayer(player); }); if (CatoEnv.isClient()) CatoConfigClient.init();
        LifecycleEvent.SERVER_STARTED.register(server -> CURRENT_SERVER = server); LifecycleEvent.SERVER_STOPPED.register(server -> CURRENT_SERVER = null); }
    /**
     * Returns the shared registry map itself, so callers see entries added by later init calls.
     */
    public static Map<String, CatoConfig> getSyncConfigs() { return SYNC_CONFIGS; }

    /**
     * Each registered config decides for itself whether to send, because syncToAll checks
     * hasSyncableFields, canSync and CURRENT_SERVER.
     */
    public static void syncAll() { for (CatoConfig cfg : SYNC_CONFIGS.values()) cfg.syncToAll(); }
    /**
     * Example: a path ending in "mymod.json" gives "mymod", while "mymod.cfg" stays whole. Only
     * the file name counts, so equal names in different folders give the same id.
     */
    public String getSyncId() { String name = file.getName(); if (name.endsWith(".json")) name = name.substring(0, name.length() - 5); return name; }

    /**
     * Only fields declared directly on the concrete subclass are checked, not inherited ones. A
     * field needs both ConfigField and ConfigSync to count.
     */
    public boolean hasSyncableFields() {
        for (Field field : this.getClass().getDeclaredFields())
            if (field.isAnnotationPresent(ConfigField.class) && field.isAnnotationPresent(ConfigSync.class)) return true;
        return false; }

    /**
     * Builds a flat object keyed by plain field names, ignoring ConfigCategory, unlike the file
     * layout. applySyncedValues reads the same flat names, and set updates lastServerSyncedData
     * with them.
     */
    public JsonObject getSyncedFieldsAsJson() {
        JsonObject json = new JsonObject();
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class) && field.isAnnotationPresent(ConfigSync.class)) {
                // Values go through the same type branches as the file writer, so enums travel as
                // names and config objects as nested objects.
                field.setAccessible(true); try { addJsonValueStatic(json, field.getName(), field.get(this)); }
                catch (IllegalAccessException e) { e.printStackTrace(); }
            }
        }
        return json;
    }

    /**
     * Called from the join handler for every registered config. It sends nothing when canSync is
     * false or no field is synced.
     */
    public void sendSyncToPlayer(class_3222 player) { if (!this.hasSyncableFields() || !canSync()) return;
        JsonObject json = getSyncedFieldsAsJson();
        CatoNetwork.sendToPlayer(player, new ConfigSyncPacket(getSyncId(), json.toString()));
    }

    /**
     * With no running server, CURRENT_SERVER is null and nothing is sent, so a client holding
     * server data never pushes it onward.
     */
    public void syncToAll() { if (!this.hasSyncableFields() || !canSync() || CURRENT_SERVER == null) return;
        JsonObject json = getSyncedFieldsAsJson();
        // The list CURRENT_SERVER.method_3760().method_14571() is handed to
        // CatoNetwork.sendToAllPlayers with one packet carrying the flat JSON as text.
        CatoNetwork.sendToAllPlayers(CURRENT_SERVER.method_3760().method_14571(), new ConfigSyncPacket(getSyncId(), json.toString()));
    }

    /**
     * A packet with a null payload is the unsync signal that the receiver routes to
     * applyServerUnsync. It skips the canSync check because the watcher sends it exactly when
     * canSync has turned false.
     */
    public void unsyncToPlayer(class_3222 player) { if (!this.hasSyncableFields()) return;
        CatoNetwork.sendToPlayer(player, new ConfigSyncPacket(getSyncId(), null));
    }

    /**
     * Mirrors unsyncToPlayer for every connected player, and needs CURRENT_SERVER for the player
     * list.
     */
    public void unsyncToAll() { if (!this.hasSyncableFields() || CURRENT_SERVER == null) return;
        CatoNetwork.sendToAllPlayers(CURRENT_SERVER.method_3760().method_14571(), new ConfigSyncPacket(getSyncId(), null));
    }

    /**
     * Overridable switches polled by the watcher each second. A change in either one triggers a
     * resync, unsync, reload or reset there; canLoad follows canSync unless it is overridden.
     */
    protected boolean canSync() { return true; }
    protected boolean canLoad() { return canSync(); }

    /**
     * Restores the values recorded by init, copying lists and maps so later edits do not alter the
     * stored defaults. mainJson and the file are left alone, and only onReload follows. Before
     * init the snapshot is empty, so only onReload runs.
     */
    public void resetToDefaults() {
        for (Map.Entry<Field, Object> entry : defaultFieldValues.entrySet()) {
            Field field = entry.getKey(); Object defaultValue = entry.getValue(); field.setAccessible(true);
            // The clone matters: without it the field and defaultFieldValues would share one list
            // or map, and the next add command would change the default too.
            try { field.set(this, cloneCollection(defaultValue)); } catch (IllegalAccessException e) { e.printStackTrace(); }
        } onReload(); }

    /**
     * Fixed at construction; it also names the sync id, the translation key and the watcher
     * thread.
     */
    private final File file;
    /**
     * In-memory image of the whole file, category objects and unknown keys included. save writes
     * exactly this, so a field change reaches disk only after it is mirrored here.
     */
    protected JsonObject mainJson;
    /** Set while the file does not parse; save() then leaves it for the user to mend. */
    private boolean fileUnreadable;
    /**
     * Modification time seen at the last load or save. The watcher reloads when the file's time
     * differs, and save refreshes it so the config's own write does not trigger a reload.
     */
    private long lastModified;
    /**
     * Holds the value of every ConfigField as of init, before the file is read, so these are the
     * field initialisers' values. resetToDefaults and resetCollection read it.
     */
    final Map<Field, Object> defaultFieldValues = new HashMap<>();
    /**
     * Last flat JSON received from the server, or null when none is applied. While set and no
     * local server runs, load and the canLoad reset re-apply it over the file values.
     */
    private JsonObject lastServerSyncedData;
    /**
     * The watcher compares these with fresh canSync and canLoad results to act only on a change.
     * init sets them after the first load so the first tick starts from a known state.
     */
    private boolean lastCanSyncState = true;
    private boolean lastCanLoadState = true;


    /**
     * Only stores the path and an empty mainJson; nothing touches disk until init.
     */
    public CatoConfig(String path) { file = new File(path); mainJson = new JsonObject(); }

    /**
     * Stores the data before applying it so that later reloads of the local file can lay it over
     * again. The call is ignored while a server runs here or when the id has no registered config.
     */
    public static void applyServerSync(String syncId, JsonObject data) { if (CURRENT_SERVER != null) return; CatoConfig cfg = SYNC_CONFIGS.get(syncId);
        if (cfg == null) return; cfg.lastServerSyncedData = data;
        // Fields of other kinds keep their current values; onReload then tells the subclass the
        // values changed.
        cfg.applySyncedValues(data); cfg.onReload(); }

    /**
     * Same guards as applyServerSync; the actual restore happens in resetServerSync.
     */
    public static void applyServerUnsync(String syncId) { if (CURRENT_SERVER != null) return; CatoConfig cfg = SYNC_CONFIGS.get(syncId); if (cfg == null) return; cfg.resetServerSync(); }
    /**
     * Clearing the cache before load matters: load re-applies lastServerSyncedData whenever it is
     * non-null, so the reverse order would restore the server values again. Without cached data
     * the call does nothing.
     */
    public void resetServerSync() { if (lastServerSyncedData == null) return; lastServerSyncedData = null; load(); }
    /**
     * True only in a process without a running server that has received data. save and load use it
     * to skip pushing values onward.
     */
    public boolean isSyncedByServer() { return CURRENT_SERVER == null && lastServerSyncedData != null; }
    /**
     * Only fields with both annotations whose plain name appears in data are set; absent keys
     * leave the field untouched. Example: data {"maxCount":5} with an int field maxCount sets it
     * to 5. Types outside the listed branches are skipped silently.
     */
    public void applySyncedValues(JsonObject data) { if (data == null) return;
        for (Field field : this.getClass().getDeclaredFields())
        {
            if (field.isAnnotationPresent(ConfigField.class) && field.isAnnotationPresent(ConfigSync.class) && data.has(field.getName()))
            { field.setAccessible(true); try {
                JsonElement value = data.get(field.getName()); if (field.getType() == String.class)
                    field.set(this, value.isJsonNull() ? null : value.getAsString()); else if (field.getType() == int.class || field.getType() == Integer.class)
                    field.set(this, value.getAsInt()); else if (field.getType() == long.class || field.getType() == Long.class)
                        field.set(this, value.getAsLong()); else if (field.getType() == double.class || field.getType() == Double.class)
                                field.set(this, value.getAsDouble()); else if (field.getType() == float.class || field.getType() == Float.class)
                                    field.set(this, value.getAsFloat()); else if (field.getType() == boolean.class || field.getType() == Boolean.class)
                                        field.set(this, value.getAsBoolean()); else if (field.getType().isEnum())
                                            field.set(this, parseValue(value, field.getGenericType())); else if (List.class.isAssignableFrom(field.getType()))
                                                field.set(this, readList(field, value)); else if (Map.class.isAssignableFrom(field.getType()))
                                                    field.set(this, readMap(field, value)); else if (isConfigObject(field.getType()))
                                                        field.set(this, deserializeObject(value, field.getType())); }
            catch (IllegalAccessException e) { e.printStackTrace(); }
            } } } // ────────────────────────────────────────────────────────────
    //  Lifecycle
    // ────────────────────────────────────────────────────────────

    /** Called once to initialize config. Creates the file with defaults if needed, loads, starts watcher. */
    public void init() {
        // The snapshot is taken before load, so it records the declared defaults and not the
        // file's values. cloneCollection keeps a separate copy of each list or map.
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class)) {
                field.setAccessible(true);
                try { defaultFieldValues.put(field, cloneCollection(field.get(this))); }
                catch (IllegalAccessException e) { e.printStackTrace(); }
            }
        }
        // Registration happens before load, so the syncToAll inside load can already find this
        // config's fields; a config without synced fields is never registered.
        if (hasSyncableFields()) SYNC_CONFIGS.put(getSyncId(), this);

        // A missing file is created with its folders and filled from the current field values by
        // saveDefaults. A file that exists but is empty is read as an empty object instead and is
        // not written here.
        if (!this.file.exists()) {
            try {
                if (this.file.getParentFile() != null && !this.file.getParentFile().exists()) this.file.getParentFile().mkdirs();
                this.file.createNewFile();
                saveDefaults();
            } catch (IOException e) { e.printStackTrace(); }
        }
        // The first load fills fields from the file or from the freshly written defaults, and
        // sends the synced fields out if a server is running.
        load();
        // Captured after the first load so the watcher reacts only to later changes and does not
        // repeat the initial load.
        lastCanSyncState = canSync();
        lastCanLoadState = canLoad();
        startWatcher();

        String cmdName = getCommandName();
        // A null or blank name from getCommandName disables commands. Other names are trimmed, so
        // " cfg " registers as "cfg".
        if (cmdName != null && !cmdName.trim().isEmpty()) registerConfigCommand(cmdName.trim());
    }

    /** Serializes the config to JSON and saves it to the disk. */
    public synchronized void save() {
        // FileWriter truncates the file first; if writing fails midway the file may be left
        // partial while mainJson still holds the full data. A file that does not parse is not
        // overwritten: mainJson does not hold its settings.
        if (!fileUnreadable) try (FileWriter writer = new FileWriter(this.file)) {
            // Pretty printing keeps the file readable by hand, and disableHtmlEscaping writes
            // characters such as < > = & literally instead of as unicode escapes.
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            writer.write(gson.toJson(this.mainJson));
        } catch (IOException e) { e.printStackTrace(); }
        // Runs even when the write was skipped or failed, so the watcher does not react to this
        // save as an outside edit.
        this.lastModified = this.file.lastModified();
        // After a local save, sync to all connected clients
        if (!isSyncedByServer()) syncToAll();
    }

    /** Loads the config from the disk and updates the fields. */
    public synchronized void load() {
        // Lines are joined without separators; JSON needs no line breaks between tokens.
        try (BufferedReader reader = new BufferedReader(new FileReader(this.file))) {
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) jsonBuilder.append(line);
            String content = jsonBuilder.toString().trim();
            // The flag is raised before parsing and lowered only after success. If parsing throws,
            // or the root is not an object, it stays set, the catch below prints the error, the
            // fields keep their previous values, and save writes nothing until a later load
            // parses.
            this.fileUnreadable = true;
            // An empty or all-whitespace file becomes an empty object, after which
            // updateFieldsFromJson adds every field's current value to mainJson.
            this.mainJson = content.isEmpty() ? new JsonObject() : JsonParser.parseString(content).getAsJsonObject();
            this.fileUnreadable = false;
            this.lastModified = this.file.lastModified();
            // With loading disabled, the file is still parsed into mainJson, but the fields get
            // their defaults plus any server overlay. onReload then runs only inside
            // resetToDefaults, before the overlay is applied.
            if (!canLoad()) {
                resetToDefaults();
                if (isSyncedByServer()) applySyncedValues(lastServerSyncedData);
                return;
            }
            // Server values are applied after the file values, so they win for synced fields.
            // Otherwise the freshly loaded values are pushed to players when a server runs.
            updateFieldsFromJson();
            if (isSyncedByServer()) applySyncedValues(lastServerSyncedData);
            else syncToAll();
            onReload();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /** Saves the current values configured in this class to disk. */
    private void saveDefaults() { updateJsonFromFields(); save(); }

    // ────────────────────────────────────────────────────────────
    //  Field reading & writing
    // ────────────────────────────────────────────────────────────

    /** Reads values from mainJson and sets them on their respective Fields. */
    private void updateFieldsFromJson() {
        // A key missing from the file is first filled from the field's current value, so newly
        // added fields appear in mainJson and reach disk on the next save. A field of a type
        // outside the branches below keeps its value.
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class)) {
                field.setAccessible(true);
                try {
                    String fieldName = field.getName();
                    // Looking up the parent creates an empty category object in mainJson when the
                    // file has none.
                    JsonObject parent = getParentObject(field);
                    String jsonKey = resolveJsonKey(field, fieldName);
                    if (!parent.has(jsonKey)) {
                        addJsonValue(parent, jsonKey, field.get(this));
                    }
                    JsonElement value = parent.get(jsonKey);
                    // Each branch reads the value as the field's declared type; wrapper types
                    // receive null for a JSON null.
                    if (field.getType() == String.class) field.set(this, value.isJsonNull() ? null : value.getAsString());
                    else if (field.getType() == int.class || field.getType() == Integer.class) field.set(this, value.isJsonNull() ? null : value.getAsInt());
                    else if (field.getType() == long.class || field.getType() == Long.class) field.set(this, value.isJsonNull() ? null : value.getAsLong());
                    else if (field.getType() == double.class || field.getType() == Double.class) field.set(this, value.isJsonNull() ? null : value.getAsDouble());
                    else if (field.getType() == float.class || field.getType() == Float.class) field.set(this, value.isJsonNull() ? null : value.getAsFloat());
                    else if (field.getType() == boolean.class || field.getType() == Boolean.class) field.set(this, value.isJsonNull() ? null : value.getAsBoolean());
                    else if (field.getType().isEnum()) field.set(this, parseValue(value, field.getGenericType()));
                    else if (List.class.isAssignableFrom(field.getType())) field.set(this, readList(field, value));
                    else if (Map.class.isAssignableFrom(field.getType())) field.set(this, readMap(field, value));
                    else if (isConfigObject(field.getType())) field.set(this, deserializeObject(value, field.getType()));
                } catch (IllegalAccessException e) { e.printStackTrace(); }
            }
        }
    }

    // ── Collection & Object serialization ─────────────────

    /** Resolves the JSON key for a field taking category prefix into account. */
    private static String resolveJsonKey(Field field, String fieldName) {
        // Example: category "combat" with field "combatDamage" gives "Damage", "combat_range"
        // gives "range", and "speed" stays "speed". Only one leading "_" or "-" is dropped.
        // updateJsonFromFields and set repeat this rule inline, so all three must change together.
        ConfigCategory cat = field.getAnnotation(ConfigCategory.class);
        if (cat == null) return fieldName;
        String categoryName = cat.value();
        if (!fieldName.startsWith(categoryName)) return fieldName;
        String key = fieldName.substring(categoryName.length());
        if (key.startsWith("_") || key.startsWith("-")) key = key.substring(1);
        return key;
    }

    /**
     * The field must declare its element type, for example List<Integer>, because the type
     * argument is cast from the generic type. A value that is not a JSON array gives an empty
     * ArrayList, and each element is parsed with that element type.
     */
    static List<Object> readList(Field field, JsonElement value) {
        Type elementType = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        List<Object> list = new ArrayList<>();
        if (value.isJsonArray())
            for (JsonElement elem : value.getAsJsonArray()) list.add(parseValue(elem, elementType));
        return list;
    }

    /**
     * JSON object keys are always strings, so each key is wrapped as a string primitive and parsed
     * as the key type. Example: {"5":"a"} into Map<Integer,String> gives key 5. Anything but an
     * object gives an empty map; the LinkedHashMap keeps the file's key order.
     */
    static Map<Object, Object> readMap(Field field, JsonElement value) {
        Map<Object, Object> map = new LinkedHashMap<>();
        if (!value.isJsonObject()) return map;
        ParameterizedType pType = (ParameterizedType) field.getGenericType();
        Type keyType = pType.getActualTypeArguments()[0];
        Type valueType = pType.getActualTypeArguments()[1];
        for (String keyStr : value.getAsJsonObject().keySet()) {
            Object key = parsePrimitive(new JsonPrimitive(keyStr), keyType);
            Object val = parseValue(value.getAsJsonObject().get(keyStr), valueType);
            map.put(key, val);
        }
        return map;
    }

    /** Parses a JsonElement to a primitive or enum (NOT config objects). */
    private static Object parsePrimitive(JsonElement elem, Type type) {
        // Returns null for JSON null and for types it does not handle. Enum values must match a
        // constant name exactly, since Enum.valueOf throws otherwise.
        if (elem.isJsonNull()) return null;
        if (type == String.class) return elem.getAsString();
        if (type == Integer.class || type == int.class) return elem.getAsInt();
        if (type == Long.class || type == long.class) return elem.getAsLong();
        if (type == Double.class || type == double.class) return elem.getAsDouble();
        if (type == Float.class || type == float.class) return elem.getAsFloat();
        if (type == Boolean.class || type == boolean.class) return elem.getAsBoolean();
        Class<?> raw = getRawClass(type);
        if (raw.isEnum()) return Enum.valueOf((Class<Enum>) raw, elem.getAsString());
        return null;
    }

    /** Smart parse: deserializes config objects recursively, primitives otherwise. */
    private static Object parseValue(JsonElement elem, Type type) {
        // Config objects are built recursively, so lists, maps, records and POJOs can nest inside
        // each other; everything else goes to parsePrimitive.
        Class<?> raw = getRawClass(type);
        if (isConfigObject(raw)) return deserializeObject(elem, raw);
        return parsePrimitive(elem, type);
    }

    /**
     * Type variables and wildcards map to Object.class, which isConfigObject rejects by its java.
     * prefix, so such values parse to null.
     */
    static Class<?> getRawClass(Type type) {
        if (type instanceof Class<?> c) return c;
        if (type instanceof ParameterizedType pt) return (Class<?>) pt.getRawType();
        return Object.class;
    }

    /** Returns true if the class is a user-defined concrete object type (not a primitive, wrapper, enum, collection, array, config, JDK or Minecraft class). */
    private static boolean isConfigObject(Class<?> type) {
        // The checks run from cheapest to broadest. What passes all of them is a concrete class
        // outside the JDK and Minecraft packages, handled by serializeObject and
        // deserializeObject.
        if (type == null || type.isPrimitive()) return false;
        if (type == String.class) return false;
        if (Number.class.isAssignableFrom(type)) return false;
        if (type == Boolean.class || type == Character.class) return false;
        if (type.isEnum()) return false;
        if (List.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) return false;
        if (type.isArray()) return false;
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) return false;
        // Config classes are excluded so that one config held as a field of another is never
        // serialised or rebuilt as a nested object.
        if (CatoConfig.class.isAssignableFrom(type)) return false;
        String name = type.getName();
        if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("sun.") || name.startsWith("net.minecraft.")) return false;
        return true;
    }

    /** Deserializes a JsonObject into an instance of the given type. */
    private static Object deserializeObject(JsonElement elem, Class<?> type) {
        // Anything that is not a JSON object gives null. Records are built through their canonical
        // constructor; other classes are created first and then filled field by field. Any
        // exception is printed and gives null.
        if (elem == null || !elem.isJsonObject()) return null;
        JsonObject jsonObj = elem.getAsJsonObject();
        try {
            if (type.isRecord()) {
                RecordComponent[] components = type.getRecordComponents();
                Class<?>[] paramTypes = new Class<?>[components.length];
                Object[] args = new Object[components.length];
                for (int i = 0; i < components.length; i++) {
                    RecordComponent rc = components[i];
                    paramTypes[i] = rc.getType();
                    // A missing record component is filled from primitiveDefault: 0, false, "" or
                    // null. The result is passed to the constructor, so it cannot stay unset.
                    args[i] = jsonObj.has(rc.getName()) ? parseValue(jsonObj.get(rc.getName()), rc.getGenericType()) : primitiveDefault(rc.getType());
                }
                // The canonical constructor is found by the component types in declaration order,
                // which getRecordComponents returns.
                Constructor<?> ctor = type.getDeclaredConstructor(paramTypes);
                ctor.setAccessible(true);
                return ctor.newInstance(args);
            } else {
                Object instance = createInstance(type);
                // The walk covers superclass fields too. Only keys present in the JSON are
                // written, so absent fields keep what construction gave them; static, transient
                // and synthetic fields are skipped.
                for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
                    for (Field f : current.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                        f.setAccessible(true);
                        if (jsonObj.has(f.getName())) f.set(instance, parseValue(jsonObj.get(f.getName()), f.getGenericType()));
                    }
                }
                return instance;
            }
        } catch (Exception e) { e.printStackTrace(); return null; }
    }

    /** Parses a string command argument into the target type. */
    public static Object parseObjectFromString(String text, Type type) {
        // Blank text and the literal "null" give null. Numbers that fail to parse give zero
        // instead of an error, so "abc" for an int field gives 0; for a boolean, anything but
        // "true" in any case gives false.
        if (text == null || text.trim().isEmpty() || text.equals("null")) return null;
        Class<?> raw = getRawClass(type);
        if (raw == String.class) return text;
        if (raw == int.class || raw == Integer.class) { try { return Integer.parseInt(text.trim()); } catch (Exception e) { return 0; } }
        if (raw == long.class || raw == Long.class) { try { return Long.parseLong(text.trim()); } catch (Exception e) { return 0L; } }
        if (raw == float.class || raw == Float.class) { try { return Float.parseFloat(text.trim()); } catch (Exception e) { return 0f; } }
        if (raw == double.class || raw == Double.class) { try { return Double.parseDouble(text.trim()); } catch (Exception e) { return 0.0d; } }
        if (raw == boolean.class || raw == Boolean.class) return Boolean.parseBoolean(text.trim());
        try {
            // JSON object text is tried first for any other type. Parse errors are swallowed so
            // the record text form below can still be tried.
            JsonElement elem = com.google.gson.JsonParser.parseString(text);
            if (elem.isJsonObject()) { Object obj = deserializeObject(elem, raw); if (obj != null) return obj; }
        } catch (Exception ignored) {}
        if (raw.isRecord()) return parseRecordText(text, raw);
        return null;
    }

    /**
     * Accepts the record's own toString form or a bare list. Example, for record Point(int x, int
     * y): "Point[x=1, y=2]" gives Point(1,2), "3,4" gives Point(3,4), and "5" gives Point(5,0).
     * Pairs are split on commas, so a component value holding a comma breaks apart. Failures give
     * null.
     */
    private static Object parseRecordText(String text, Class<?> raw) {
        try {
            RecordComponent[] components = raw.getRecordComponents();
            Object[] args = new Object[components.length];
            Class<?>[] paramTypes = new Class<?>[components.length];
            for (int i = 0; i < components.length; i++) paramTypes[i] = components[i].getType();
            // Only the text between the first "[" and the last "]" is used when both are present;
            // otherwise the whole text is.
            String inner = text; int bStart = text.indexOf('['), bEnd = text.lastIndexOf(']');
            if (bStart >= 0 && bEnd > bStart) inner = text.substring(bStart + 1, bEnd);
            if (inner.contains("=")) {
                Map<String, String> map = new HashMap<>();
                for (String p : inner.split(",")) { String[] kv = p.split("=", 2); if (kv.length == 2) map.put(kv[0].trim(), kv[1].trim()); }
                for (int i = 0; i < components.length; i++) { RecordComponent rc = components[i];
                    String valStr = map.get(rc.getName()); args[i] = valStr != null ? parseObjectFromString(valStr, rc.getGenericType()) : primitiveDefault(rc.getType()); }
            } else { String[] parts = inner.split(",");
                for (int i = 0; i < components.length; i++)
                    args[i] = i < parts.length ? parseObjectFromString(parts[i].trim(), components[i].getGenericType()) : primitiveDefault(components[i].getType()); }
            java.lang.reflect.Constructor<?> ctor = raw.getDeclaredConstructor(paramTypes);
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        } catch (Exception e) { return null; }
    }

    /**
     * Prefers a no-argument constructor. Without one, Unsafe.allocateInstance makes the object
     * without running any constructor or field initialiser, so fields the JSON omits stay zero,
     * false or null.
     */
    private static Object createInstance(Class<?> type) throws Exception {
        try { Constructor<?> ctor = type.getDeclaredConstructor(); ctor.setAccessible(true); return ctor.newInstance(); }
        catch (NoSuchMethodException e) {
            java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe"); f.setAccessible(true);
            return ((sun.misc.Unsafe) f.get(null)).allocateInstance(type); }
    }

    /** Serializes a config object to a JsonObject. Supports both records and POJOs (including inheritance). */
    private static JsonObject serializeObject(Object obj) {
        // A null object becomes an empty JSON object and not JsonNull.
        if (obj == null) return new JsonObject();
        JsonObject jsonObj = new JsonObject();
        Class<?> clazz = obj.getClass();
        if (clazz.isRecord()) {
            // Records are read through the fields behind their components, in component order,
            // which matches what deserializeObject expects.
            Field[] fields = recordFields(clazz);
            for (Field f : fields) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                try { addJsonValueStatic(jsonObj, f.getName(), f.get(obj)); }
                catch (IllegalAccessException e) { e.printStackTrace(); }
            }
        } else {
            // Subclass fields are written before superclass fields; a name that repeats along the
            // chain keeps the superclass value, because the later write replaces the key.
            for (Class<?> current = clazz; current != null && current != Object.class; current = current.getSuperclass()) {
                for (Field f : current.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    try { addJsonValueStatic(jsonObj, f.getName(), f.get(obj)); }
                    catch (IllegalAccessException e) { e.printStackTrace(); }
                }
            }
        }
        return jsonObj;
    }

    /**
     * A slot is left null if its field cannot be found.
     */
    private static Field[] recordFields(Class<?> recordClass) {
        RecordComponent[] components = recordClass.getRecordComponents();
        Field[] fields = new Field[components.length];
        for (int i = 0; i < components.length; i++) {
            try { fields[i] = recordClass.getDeclaredField(components[i].getName()); }
            catch (NoSuchFieldException e) { e.printStackTrace(); }
        }
        return fields;
    }

    /**
     * Used for record components that the input omits. Types outside this list, including enums
     * and nested objects, get null.
     */
    private static Object primitiveDefault(Class<?> type) {
        if (type == int.class || type == Integer.class) return 0; if (type == long.class || type == Long.class) return 0L;
        if (type == double.class || type == Double.class) return 0.0d; if (type == float.class || type == Float.class) return 0.0f;
        if (type == boolean.class || type == Boolean.class) return false; if (type == String.class) return "";
        return null;
    }

    /** Static version for serializing config objects without instance context. */
    static void addJsonValueStatic(JsonObject parent, String key, Object value) {
        if (value == null) { parent.add(key, JsonNull.INSTANCE); return; }
        if (value instanceof String s) parent.addProperty(key, s);
        else if (value instanceof Integer i) parent.addProperty(key, i);
        else if (value instanceof Long l) parent.addProperty(key, l);
        else if (value instanceof Double d) parent.addProperty(key, d);
        else if (value instanceof Float f) parent.addProperty(key, f);
        else if (value instanceof Boolean b) parent.addProperty(key, b);
        else if (value instanceof Enum<?> e) parent.addProperty(key, e.name());
        else if (value instanceof List<?> list) {
            JsonArray array = new JsonArray(); for (Object item : list) array.add(toJsonElement(item)); parent.add(key, array);
        } else if (value instanceof Map<?, ?> map) {
            JsonObject obj = new JsonObject(); for (Object k : map.keySet()) obj.add(String.valueOf(k), toJsonElement(map.get(k))); parent.add(key, obj);
        } else if (isConfigObject(value.getClass())) parent.add(key, serializeObject(value));
        else parent.add(key, JsonNull.INSTANCE);
    }

    /**
     * Converts one list element or map value, with null and unsupported values becoming JsonNull.
     */
    private static JsonElement toJsonElement(Object val) {
        if (val instanceof String s) return new JsonPrimitive(s);
        if (val instanceof Integer i) return new JsonPrimitive(i);
        if (val instanceof Long l) return new JsonPrimitive(l);
        if (val instanceof Double d) return new JsonPrimitive(d);
        if (val instanceof Float f) return new JsonPrimitive(f);
        if (val instanceof Boolean b) return new JsonPrimitive(b);
        if (val instanceof Enum<?> e) return new JsonPrimitive(e.name());
        if (val != null && isConfigObject(val.getClass())) return serializeObject(val);
        return JsonNull.INSTANCE;
    }

    /** Reads fields and updates/adds them to mainJson. */
    private void updateJsonFromFields() {
        // Overwrites the key of every annotated field with its current value. Keys in mainJson
        // that match no field are left alone and so survive each save.
        for (Field field : this.getClass().getDeclaredFields())
        {
            if (field.isAnnotationPresent(ConfigField.class))
            {
                field.setAccessible(true);
                try {
                    String fieldName = field.getName();
                    Object value = field.get(this);

                    ConfigCategory cat = field.getAnnotation(ConfigCategory.class);
                    String jsonKey = fieldName;
                    JsonObject parent;

                    if (cat != null) {
                        String categoryName = cat.value();
                        // Creates the category object on first use so the field has a parent to be
                        // written into.
                        if (!mainJson.has(categoryName)) mainJson.add(categoryName, new JsonObject());
                        parent = mainJson.getAsJsonObject(categoryName);
                        if (fieldName.startsWith(categoryName)) {
                            jsonKey = fieldName.substring(categoryName.length());
                            if (jsonKey.startsWith("_") || jsonKey.startsWith("-")) jsonKey = jsonKey.substring(1);
                        }
                    } else parent = mainJson;

                    addJsonValue(parent, jsonKey, value);
                } catch (IllegalAccessException e) { e.printStackTrace(); }
            }
        }
    }

    /** Returns the parent JsonObject for a field (category or root). */
    private JsonObject getParentObject(Field field) {
        // Has the side effect of adding an empty category object to mainJson, even when it is only
        // called to read.
        ConfigCategory cat = field.getAnnotation(ConfigCategory.class);
        if (cat != null) {
            String categoryName = cat.value();
            if (!mainJson.has(categoryName)) mainJson.add(categoryName, new JsonObject());
            return mainJson.getAsJsonObject(categoryName);
        }
        return mainJson;
    }

    /** Adds a value to a JsonObject, replacing if the key already exists. */
    private void addJsonValue(JsonObject parent, String key, Object value) {
        // Same branches as addJsonValueStatic. It replaces any existing value under the key, so a
        // type change is written over the old one.
        if (value == null) { parent.add(key, JsonNull.INSTANCE); return; }
        if (value instanceof String s) parent.addProperty(key, s);
        else if (value instanceof Integer i) parent.addProperty(key, i);
        else if (value instanceof Long l) parent.addProperty(key, l);
        else if (value instanceof Double d) parent.addProperty(key, d);
        else if (value instanceof Float f) parent.addProperty(key, f);
        else if (value instanceof Boolean b) parent.addProperty(key, b);
        else if (value instanceof Enum<?> e) parent.addProperty(key, e.name());
        else if (value instanceof List<?> list) {
            JsonArray array = new JsonArray(); for (Object item : list) array.add(toJsonElement(item)); parent.add(key, array);
        } else if (value instanceof Map<?, ?> map) {
            JsonObject obj = new JsonObject(); for (Object k : map.keySet()) obj.add(String.valueOf(k), toJsonElement(map.get(k))); parent.add(key, obj);
        } else if (isConfigObject(value.getClass())) parent.add(key, serializeObject(value));
        else parent.add(key, JsonNull.INSTANCE);
    }

    // ────────────────────────────────────────────────────────────
    //  Hot reload watcher
    // ────────────────────────────────────────────────────────────

    private void startWatcher() {
        // Each init starts its own thread, named after the file. It runs until interrupted, and
        // every exception other than an interrupt is printed so the loop keeps going.
        Thread watcherThread = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(1000);

                    // Turning canLoad on rereads the file. Turning it off resets the fields to
                    // their defaults and keeps any server overlay on top.
                    boolean currentCanLoad = canLoad();
                    if (currentCanLoad != lastCanLoadState) {
                        lastCanLoadState = currentCanLoad;
                        if (currentCanLoad) load();
                        else {
                            resetToDefaults();
                            if (isSyncedByServer()) applySyncedValues(lastServerSyncedData);
                        }
                    }

                    // A change in canSync sends either the current synced fields or an unsync
                    // packet to every player.
                    boolean currentCanSync = canSync();
                    if (currentCanSync != lastCanSyncState) {
                        lastCanSyncState = currentCanSync;
                        if (currentCanSync) syncToAll();
                        else unsyncToAll();
                    }

                    // Only a change in modification time counts, not the content. load sets
                    // lastModified again, and a file that has vanished is left alone.
                    if (file.exists() && file.lastModified() != lastModified) {
                        lastModified = file.lastModified();
                        load();
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "CatoConfig-Watcher-" + file.getName());
        // As a daemon thread it does not keep the JVM alive at shutdown.
        watcherThread.setDaemon(true);
        watcherThread.start();
    }

    // ────────────────────────────────────────────────────────────
    //  Lifecycle hooks
    // ────────────────────────────────────────────────────────────

    /**
     * Called after the config values are updated in memory (load or hot-reload).
     * Does NOT mean the file itself changed — override this for side effects
     * like refreshing caches or notifying listeners.
     */
    protected void onReload() {}

    // ────────────────────────────────────────────────────────────
    //  Auto config screen
    // ────────────────────────────────────────────────────────────

    /**
     * Returns the translation key base for this config.
     * Defaults to {@code "config." + filename} (lowercased).
     */
    public String getTranslationKey() {
        // Example: "MyMod.json" gives "config.mymod"; a name without .json keeps its ending, as in
        // "x.cfg", which gives "config.x.cfg".
        String name = file.getName();
        if (name.endsWith(".json")) name = name.substring(0, name.length() - 5);
        return "config." + name.toLowerCase();
    }

    /**
     * Override to enable automatic config screen creation.
     * When {@code true}, {@link #registerScreen(String)} registers a screen for this config.
     */
    protected boolean hasConfigScreen() { return false; }

    /**
     * Registers the config screen for the given mod ID.
     * Only performs work on the client and when {@link #hasConfigScreen()} returns {@code true}.
     * <p>
     * Typical usage in {@code init()}:
     * 
     * {@code
     * config.init();
     * config.registerScreen(MOD_ID);
     * }
     */
    public final void registerScreen(String modId) {
        // Does nothing on a server process or when hasConfigScreen is false, so it can be called
        // from common setup code.
        if (CatoEnv.isClient() && hasConfigScreen())
            CatoConfigScreens.register(modId, this);
    }

    /**
     * Creates the config screen with the given parent.
     * Returns the parent directly if this config has no screen.
     */
    public Object createConfigScreen(Object parent) {
        // Lets callers ask every config for a screen: configs without one return the parent screen
        // they were given.
        if (!hasConfigScreen()) return parent;
        return CatoConfigClient.createConfigScreen(this, parent);
    }

    /**
     * Applies values to config fields, saves, and fires {@link #onReload()}.
     */
    @SuppressWarnings("unchecked")
    synchronized void applyValues(Map<String, Object> values) {
        // Keys are field names on the subclass. Unknown names are printed and skipped, and fields
        // without ConfigField are skipped quietly; values must already be of the field's type.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            try {
                Field field = getClass().getDeclaredField(entry.getKey());
                if (!field.isAnnotationPresent(ConfigField.class)) continue;
                field.setAccessible(true);
                field.set(this, entry.getValue());
            } catch (NoSuchFieldException | IllegalAccessException e) { e.printStackTrace(); }
        }
        // The whole mainJson is rewritten from every field, saved once and followed by one
        // onReload. Unlike set, this does not update lastServerSyncedData.
        updateJsonFromFields();
        save();
        onReload();
    }

    // ────────────────────────────────────────────────────────────
    //  Public API
    // ────────────────────────────────────────────────────────────

    /**
     * Sets the value of a {@link ConfigField} at runtime, updates the JSON
     * data structure, persists the config file, and fires {@link #onReload()}.
     *
     * @param fieldName the name of the field in the class
     * @param value     the new value (must match the field type)
     */
    public synchronized void set(String fieldName, Object value) {
        try {
            // Only fields declared on the subclass are found; a missing name throws
            // NoSuchFieldException, which is printed below.
            Field field = getClass().getDeclaredField(fieldName);
            if (!field.isAnnotationPresent(ConfigField.class)) return;
            field.setAccessible(true);
            field.set(this, value);

            // Mirror the same category resolution as updateJsonFromFields
            ConfigCategory cat = field.getAnnotation(ConfigCategory.class);
            String jsonKey = fieldName;
            JsonObject parent;

            // Computes the same category parent and key as resolveJsonKey and getParentObject,
            // creating the category object if absent.
            if (cat != null) {
                String categoryName = cat.value();
                if (!mainJson.has(categoryName)) {
                    mainJson.add(categoryName, new JsonObject());
                }
                parent = mainJson.getAsJsonObject(categoryName);
                if (fieldName.startsWith(categoryName)) {
                    jsonKey = fieldName.substring(categoryName.length());
                    if (jsonKey.startsWith("_") || jsonKey.startsWith("-")) {
                        jsonKey = jsonKey.substring(1);
                    }
                }
            } else {
                parent = mainJson;
            }

            // mainJson is updated before save, because save writes mainJson and not the fields.
            addJsonValue(parent, jsonKey, value);
            // Also update the cached server-synced data so reloads keep this change
            if (lastServerSyncedData != null) addJsonValueStatic(lastServerSyncedData, fieldName, value);
            // Each call saves the whole file and fires onReload once, so the list and map commands
            // that end in set cost one write per change.
            save();
            onReload();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the current value of a {@link ConfigField} via reflection.
     *
     * @param fieldName the name of the field to read
     * @return the current value, or null if the field is not a ConfigField or cannot be accessed
     */
    public Object get(String fieldName) {
        try {
            // Returns null both for an unknown or unannotated name and for a field whose value is
            // null; primitives come back boxed.
            Field field = getClass().getDeclaredField(fieldName);
            if (!field.isAnnotationPresent(ConfigField.class)) return null;
            field.setAccessible(true);
            return field.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Returns all fields marked with {@link ConfigField}.
     *
     * @return list of field names
     */
    public List<String> getElements() {
        // Same as getElements with no type filter: every annotated field name, in reflection
        // order.
        return getElements(null);
    }

    /**
     * Returns all fields marked with {@link ConfigField} that are assignable to the given type.
     *
     * @param type the type filter, or null to return all fields
     * @return list of field names matching the filter
     */
    public List<String> getElements(Class<?> type) {
        // The filter checks the declared field type. Example: getElements(Number.class) lists
        // Integer fields but not int fields, because int.class is not assignable to Number.
        List<String> elements = new ArrayList<>();
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class)) {
                field.setAccessible(true);
                if (type == null || type.isAssignableFrom(field.getType())) {
                    elements.add(field.getName());
                }
            }
        }
        return elements;
    }

    // ────────────────────────────────────────────────────────────
    //  Auto-Command Registration
    // ────────────────────────────────────────────────────────────

    /**
     * Override this to return a command name to register a root command with this name.
     * Subcommands will be automatically generated based on all supported fields in the config class.
     * 
     * @return the root command name, or null to disable.
     */
    protected String getCommandName() { return null; }

    /**
     * Override to return {@code true} for client-only commands (e.g. config management).
     * Client commands are registered on the client side and require no server.
     * 
     * @return true if this is a client command
     */
    protected boolean isClientCommand() { return false; }

    /**
     * Returns the minimum permission level required for the auto-generated
     * command. Defaults to 2 (game master). Subclasses can
     * override to change this for non-admin configs.
     * 
     * @return the permission level (0-4)
     */
    protected int getCommandPermissionLevel() {
        // Subclasses may override this; the level is passed straight to the command builder.
        return PermissionLevel.GAMEMASTER.getLevel();
    }

    private void registerConfigCommand(String cmdName) {
        // A client command is built only where CatoEnv.isClient holds, so a dedicated server
        // registers nothing for it. Every other config gets a server command.
        if (isClientCommand()) {
            if (CatoEnv.isClient()) CatoConfigClient.registerClientCommand(this, cmdName);
        } else {
            registerServerCommand(cmdName);
        }
    }

    private void registerServerCommand(String cmdName) {
        // Builds one root command with one subcommand per supported field, named after the field.
        CommandBuilder builder = CatoCommands.create(cmdName)
            .permissionLevel(getCommandPermissionLevel());

        for (Field field : getCommandSupportedFields()) {
            Class<?> fieldType = field.getType();

            // Example, for root "cfg" and a list field "names": "cfg names" shows the list, "cfg
            // names add <value>", "cfg names remove <value>" and "cfg names reset" change it.
            if (List.class.isAssignableFrom(fieldType)) {
                Type elementType = getListElementType(field);
                builder.subCommand(field.getName(), sub -> {
                    sub.setExecutor((CommandExecutor.Executor0) source -> showValue(field, reply(source)));
                    sub.subCommand("add", addSub -> {
                        addSub.addArg(createTypeArgConfig("value", elementType, false));
                        addSub.setExecutor((CommandExecutor.Executor1<Object>) (source, rawValue) -> addToList(field, rawValue, reply(source)));
                    });
                    sub.subCommand("remove", remSub -> {
                        remSub.addArg(createTypeArgConfig("value", elementType, false));
                        remSub.setExecutor((CommandExecutor.Executor1<Object>) (source, rawValue) -> removeFromList(field, rawValue, reply(source)));
                    });
                    sub.subCommand("reset", resetSub -> resetSub.setExecutor((CommandExecutor.Executor0) source -> resetCollection(field, reply(source))));
                });
            } else if (Map.class.isAssignableFrom(fieldType)) {
                // Map fields follow the list layout, but add takes a key and a value while remove
                // takes only a key; the argument kinds come from the declared key and value types.
                Type keyType = getMapKeyType(field);
                Type valType = getMapValueType(field);
                builder.subCommand(field.getName(), sub -> {
                    sub.setExecutor((CommandExecutor.Executor0) source -> showValue(field, reply(source)));
                    sub.subCommand("add", addSub -> {
                        addSub.addArg(createKeyArgConfig("key", keyType));
                        addSub.addArg(createTypeArgConfig("value", valType, false));
                        addSub.setExecutor((CommandExecutor.Executor2<Object, Object>) (source, rawKey, rawVal) -> putInMap(field, rawKey, rawVal, reply(source)));
                    });
                    sub.subCommand("remove", remSub -> {
                        remSub.addArg(createKeyArgConfig("key", keyType));
                        remSub.setExecutor((CommandExecutor.Executor1<Object>) (source, rawKey) -> removeFromMap(field, rawKey, reply(source)));
                    });
                    sub.subCommand("reset", resetSub -> resetSub.setExecutor((CommandExecutor.Executor0) source -> resetCollection(field, reply(source))));
                });
            } else {
                // A scalar field gets one optional value argument; setValue treats a null value as
                // a request to show the current value.
                builder.subCommand(field.getName(), sub -> {
                    sub.addArg(createFieldArgConfig(field));
                    sub.setExecutor((CommandExecutor.Executor1<Object>) (source, rawValue) -> setValue(field, rawValue, reply(source)));
                });
            }
        }

        // Registration happens once, during init, so fields are read when the command is built and
        // not when it runs.
        builder.register();
    }

    // ────────────────────────────────────────────────────────────
    //  Config command actions, shared by the server command and the client one
    // ────────────────────────────────────────────────────────────

    /** Where a config command answers: the server's command source or the client's. */
    interface CommandReply { void send(class_2561 message, boolean failure); }

    /**
     * A failure goes to method_9213; other messages go to method_9226 through a supplier, with
     * false as its second argument.
     */
    private static CommandReply reply(class_2168 source) {
        return (message, failure) -> { if (failure) source.method_9213(message); else source.method_9226(() -> message, false); };
    }

    void showValue(Field field, CommandReply reply) {
        Object val = get(field.getName());
        // The value is shown with String.valueOf, so a null value prints as "null".
        reply.send(formatLang("catoapi.command.config.get", field.getName(), String.valueOf(val)), false);
    }

    /**
     * The raw argument is converted to the field's type and written through set, which saves and
     * fires onReload. Any exception is reported as a parse error carrying its message.
     */
    void setValue(Field field, Object rawValue, CommandReply reply) {
        if (rawValue == null) { showValue(field, reply); return; }
        try {
            Object parsed = convertConfigValue(rawValue, field.getType());
            set(field.getName(), parsed);
            reply.send(formatLang("catoapi.command.config.set", field.getName(), String.valueOf(parsed)), false);
        } catch (Exception e) {
            reply.send(formatLang("catoapi.command.config.error.parse", e.getMessage()), true);
        }
    }

    @SuppressWarnings("unchecked")
    void addToList(Field field, Object rawValue, CommandReply reply) {
        try {
            // The list is copied before the append, so the object the field held is never changed
            // in place, and set then installs the copy; duplicates are allowed.
            Object item = convertConfigValue(rawValue, getRawClass(getListElementType(field)));
            List<Object> list = (List<Object>) get(field.getName());
            list = list != null ? new ArrayList<>(list) : new ArrayList<>();
            list.add(item);
            set(field.getName(), list);
            reply.send(formatLang("catoapi.command.config.list.add", String.valueOf(item), field.getName()), false);
        } catch (Exception e) {
            reply.send(formatLang("catoapi.command.config.error.parse", e.getMessage()), true);
        }
    }

    @SuppressWarnings("unchecked")
    void removeFromList(Field field, Object rawValue, CommandReply reply) {
        try {
            Object item = convertConfigValue(rawValue, getRawClass(getListElementType(field)));
            List<Object> list = (List<Object>) get(field.getName());
            list = list != null ? new ArrayList<>(list) : new ArrayList<>();
            // Removal first looks for an equal element; if there is none and the argument is a
            // number, it is used as an index. Example: with [10, 20, 30], removing 20 deletes that
            // element, while removing 1 finds no element equal to 1 and deletes index 1, leaving
            // [10, 30].
            boolean removed = list.remove(item);
            if (!removed && item instanceof Number) {
                int idx = ((Number) item).intValue();
                if (idx >= 0 && idx < list.size()) {
                    list.remove(idx);
                    removed = true;
                }
            }
            if (removed) {
                set(field.getName(), list);
                reply.send(formatLang("catoapi.command.config.list.remove", String.valueOf(item), field.getName()), false);
            } else {
                // When nothing was removed, nothing is saved and the reply is marked as a failure.
                reply.send(formatLang("catoapi.command.config.list.not_found", String.valueOf(item), field.getName()), true);
            }
        } catch (Exception e) {
            reply.send(formatLang("catoapi.command.config.error.parse", e.getMessage()), true);
        }
    }

    @SuppressWarnings("unchecked")
    void putInMap(Field field, Object rawKey, Object rawVal, CommandReply reply) {
        try {
            // Key and value are converted separately to the raw types from the field's generic
            // declaration.
            Object k = convertConfigValue(rawKey, getRawClass(getMapKeyType(field)));
            Object v = convertConfigValue(rawVal, getRawClass(getMapValueType(field)));
            Map<Object, Object> map = (Map<Object, Object>) get(field.getName());
            map = map != null ? new LinkedHashMap<>(map) : new LinkedHashMap<>();
            // An existing key gets its value replaced and keeps its position; a new key goes at
            // the end.
            map.put(k, v);
            set(field.getName(), map);
            reply.send(formatLang("catoapi.command.config.map.add", String.valueOf(k), String.valueOf(v), field.getName()), false);
        } catch (Exception e) {
            reply.send(formatLang("catoapi.command.config.error.parse", e.getMessage()), true);
        }
    }

    @SuppressWarnings("unchecked")
    void removeFromMap(Field field, Object rawKey, CommandReply reply) {
        try {
            Object k = convertConfigValue(rawKey, getRawClass(getMapKeyType(field)));
            Map<Object, Object> map = (Map<Object, Object>) get(field.getName());
            map = map != null ? new LinkedHashMap<>(map) : new LinkedHashMap<>();
            // A missing key leaves the map and the file untouched and is answered as a failure.
            if (map.containsKey(k)) {
                map.remove(k);
                set(field.getName(), map);
                reply.send(formatLang("catoapi.command.config.map.remove", String.valueOf(k), field.getName()), false);
            } else {
                reply.send(formatLang("catoapi.command.config.map.not_found", String.valueOf(k), field.getName()), true);
            }
        } catch (Exception e) {
            reply.send(formatLang("catoapi.command.config.error.parse", e.getMessage()), true);
        }
    }

    /** Resets a list or map field to its init-time default. */
    void resetCollection(Field field, CommandReply reply) {
        // Uses init's snapshot, copied again so later edits do not reach it. When the default was
        // null, an empty ArrayList or LinkedHashMap is used instead, chosen by the field's
        // declared type.
        boolean isList = List.class.isAssignableFrom(field.getType());
        Object defVal = defaultFieldValues.get(field);
        Object resetVal = defVal != null ? cloneCollection(defVal) : isList ? new ArrayList<>() : new LinkedHashMap<>();
        set(field.getName(), resetVal);
        reply.send(formatLang(isList ? "catoapi.command.config.list.reset" : "catoapi.command.config.map.reset", field.getName()), false);
    }

    /**
     * Only fields declared on the subclass are considered, in reflection order.
     */
    List<Field> getCommandSupportedFields() {
        List<Field> fields = new ArrayList<>();
        for (Field f : getClass().getDeclaredFields()) { if (isSupportedCommandField(f)) fields.add(f); }
        return fields;
    }

    /**
     * Only strings, primitives, numbers, booleans, characters and enums count, so lists or maps of
     * config objects, or nested collections, get no subcommand.
     */
    private static boolean isSupportedElementType(Type type) {
        if (type == null) return false;
        Class<?> raw = getRawClass(type);
        if (raw == String.class) return true;
        if (raw.isPrimitive()) return true;
        if (Number.class.isAssignableFrom(raw)) return true;
        if (raw == Boolean.class || raw == Character.class) return true;
        if (raw.isEnum()) return true;
        return false;
    }

    /**
     * Scalar fields of supported kinds qualify directly; a list qualifies by its element type and
     * a map by both its key and value types. Config object fields never qualify.
     */
    private static boolean isSupportedCommandField(Field f) {
        if (!f.isAnnotationPresent(ConfigField.class)) return false;
        Class<?> type = f.getType();
        if (type == String.class) return true;
        if (type.isPrimitive()) return true;
        if (Number.class.isAssignableFrom(type)) return true;
        if (type == Boolean.class || type == Character.class) return true;
        if (type.isEnum()) return true;
        if (List.class.isAssignableFrom(type)) {
            Type elemType = getListElementType(f);
            return isSupportedElementType(elemType);
        }
        if (Map.class.isAssignableFrom(type)) {
            Type keyType = getMapKeyType(f);
            Type valType = getMapValueType(f);
            return isSupportedElementType(keyType) && isSupportedElementType(valType);
        }
        return false;
    }

    /**
     * A raw List field without type arguments falls back to String elements.
     */
    static Type getListElementType(Field field) {
        if (field.getGenericType() instanceof ParameterizedType pt) {
            Type[] args = pt.getActualTypeArguments();
            if (args.length > 0) return args[0];
        }
        return String.class; // fallback
    }

    /**
     * A raw Map falls back to String keys.
     */
    static Type getMapKeyType(Field field) {
        if (field.getGenericType() instanceof ParameterizedType pt) {
            Type[] args = pt.getActualTypeArguments();
            if (args.length > 0) return args[0];
        }
        return String.class;
    }

    /**
     * Needs the second type argument; otherwise the values fall back to String.
     */
    static Type getMapValueType(Field field) {
        if (field.getGenericType() instanceof ParameterizedType pt) {
            Type[] args = pt.getActualTypeArguments();
            if (args.length > 1) return args[1];
        }
        return String.class;
    }

    /**
     * Makes shallow copies: the new list or map holds the same element objects, and values that
     * are neither are returned as they are.
     */
    static Object cloneCollection(Object obj) {
        if (obj instanceof List<?> list) return new ArrayList<>(list);
        if (obj instanceof Map<?, ?> map) return new LinkedHashMap<>(map);
        return obj;
    }

    /**
     * byte and short share the INT argument type and are narrowed later by convertConfigValue.
     * char and String fall through to a greedy string, which takes the rest of the command input,
     * spaces included.
     */
    static ArgConfig createFieldArgConfig(Field field) {
        Class<?> type = field.getType();
        if (type == boolean.class || type == Boolean.class) return new ArgConfig("value", ArgConfig.ArgType.BOOLEAN, true);
        if (type == int.class || type == Integer.class || type == byte.class || type == Byte.class || type == short.class || type == Short.class) {
            return new ArgConfig("value", ArgConfig.ArgType.INT, true);
        }
        if (type == long.class || type == Long.class) return new ArgConfig("value", ArgConfig.ArgType.LONG, true);
        if (type == float.class || type == Float.class) return new ArgConfig("value", ArgConfig.ArgType.FLOAT, true);
        if (type == double.class || type == Double.class) return new ArgConfig("value", ArgConfig.ArgType.DOUBLE, true);
        if (type.isEnum()) return ArgConfig.ofEnum("value", type, true);
        return new ArgConfig("value", ArgConfig.ArgType.STRING, true).greedy();
    }

    /**
     * Same mapping as createFieldArgConfig, but with a caller-chosen name and optionality, for
     * list elements and map values.
     */
    static ArgConfig createTypeArgConfig(String name, Type type, boolean optional) {
        Class<?> raw = getRawClass(type);
        if (raw == boolean.class || raw == Boolean.class) return new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional);
        if (raw == int.class || raw == Integer.class || raw == byte.class || raw == Byte.class || raw == short.class || raw == Short.class) {
            return new ArgConfig(name, ArgConfig.ArgType.INT, optional);
        }
        if (raw == long.class || raw == Long.class) return new ArgConfig(name, ArgConfig.ArgType.LONG, optional);
        if (raw == float.class || raw == Float.class) return new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional);
        if (raw == double.class || raw == Double.class) return new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional);
        if (raw.isEnum()) return ArgConfig.ofEnum(name, raw, optional);
        return new ArgConfig(name, ArgConfig.ArgType.STRING, optional).greedy();
    }

    /**
     * Not greedy for strings, because a greedy key would swallow the value argument that follows
     * it in map add; string keys are therefore single words.
     */
    static ArgConfig createKeyArgConfig(String name, Type type) {
        Class<?> raw = getRawClass(type);
        if (raw == boolean.class || raw == Boolean.class) return new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, false);
        if (raw == int.class || raw == Integer.class || raw == byte.class || raw == Byte.class || raw == short.class || raw == Short.class) {
            return new ArgConfig(name, ArgConfig.ArgType.INT, false);
        }
        if (raw == long.class || raw == Long.class) return new ArgConfig(name, ArgConfig.ArgType.LONG, false);
        if (raw == float.class || raw == Float.class) return new ArgConfig(name, ArgConfig.ArgType.FLOAT, false);
        if (raw == double.class || raw == Double.class) return new ArgConfig(name, ArgConfig.ArgType.DOUBLE, false);
        if (raw.isEnum()) return ArgConfig.ofEnum(name, raw, false);
        return new ArgConfig(name, ArgConfig.ArgType.STRING, false);
    }

    /**
     * Matching values pass through unchanged. Numbers are narrowed or widened: Integer 7 to long
     * gives 7L, Double 3.9 to int gives 3. Enums match by name in any case, so "hard" finds HARD.
     * A char takes the first character of the text. Anything that cannot be converted is returned
     * as it is.
     */
    @SuppressWarnings("unchecked")
    static Object convertConfigValue(Object val, Class<?> targetType) {
        if (val == null) return null;
        if (targetType.isInstance(val)) return val;
        if ((targetType == byte.class || targetType == Byte.class) && val instanceof Number n) return n.byteValue();
        if ((targetType == short.class || targetType == Short.class) && val instanceof Number n) return n.shortValue();
        if ((targetType == int.class || targetType == Integer.class) && val instanceof Number n) return n.intValue();
        if ((targetType == long.class || targetType == Long.class) && val instanceof Number n) return n.longValue();
        if ((targetType == float.class || targetType == Float.class) && val instanceof Number n) return n.floatValue();
        if ((targetType == double.class || targetType == Double.class) && val instanceof Number n) return n.doubleValue();
        if ((targetType == boolean.class || targetType == Boolean.class) && val instanceof Boolean b) return b;
        if ((targetType == char.class || targetType == Character.class)) {
            String s = String.valueOf(val);
            return s.isEmpty() ? null : s.charAt(0);
        }
        if (targetType.isEnum()) {
            if (val instanceof Enum<?> e) return e;
            String s = String.valueOf(val);
            for (Object constant : targetType.getEnumConstants()) {
                if (((Enum<?>) constant).name().equalsIgnoreCase(s)) return constant;
            }
        }
        if (targetType == String.class) return String.valueOf(val);
        return val;
    }
    static class_2561 formatLang(String key, Object... args) {
        // The key is looked up through class_2477.method_10517().method_48307. A null result, or
        // one equal to the key, counts as missing and selects the built-in pattern below.
        String pattern = class_2477.method_10517().method_48307(key);
        if (pattern == null || pattern.equals(key)) {
            pattern = switch (key) {
                case "catoapi.command.config.get" -> "&#94A3B8The current value of &#FFFFFE%s &#94A3B8is &#FFFFFE%s&#94A3B8.";
                case "catoapi.command.config.set" -> "&#2CB67DSuccessfully updated &#FFFFFE%s &#2CB67Dto &#FFFFFE%s&#2CB67D.";
                case "catoapi.command.config.list.add" -> "&#2CB67DSuccessfully added &#FFFFFE%s &#2CB67Dto &#FFFFFE%s&#2CB67D.";
                case "catoapi.command.config.list.remove" -> "&#2CB67DSuccessfully removed &#FFFFFE%s &#2CB67Dfrom &#FFFFFE%s&#2CB67D.";
                case "catoapi.command.config.list.not_found" -> "&#EF4565Element &#FFFFFE%s &#EF4565not found in &#FFFFFE%s&#EF4565.";
                case "catoapi.command.config.list.reset" -> "&#2CB67DSuccessfully reset &#FFFFFE%s &#2CB67Dto default values.";
                case "catoapi.command.config.map.add" -> "&#2CB67DSuccessfully set &#FFFFFE%s: %s &#2CB67Din &#FFFFFE%s&#2CB67D.";
                case "catoapi.command.config.map.remove" -> "&#2CB67DSuccessfully removed key &#FFFFFE%s &#2CB67Dfrom &#FFFFFE%s&#2CB67D.";
                case "catoapi.command.config.map.not_found" -> "&#EF4565Key &#FFFFFE%s &#EF4565not found in &#FFFFFE%s&#EF4565.";
                case "catoapi.command.config.map.reset" -> "&#2CB67DSuccessfully reset &#FFFFFE%s &#2CB67Dto default values.";
                case "catoapi.command.config.error.parse" -> "&#EF4565An error occurred while attempting to parse the value: &#FFFFFE%s";
                // An unknown key with no translation is used as the message text itself.
                default -> key;
            };
        }
        if (args != null && args.length > 0) {
            // The %s slots are filled in argument order; if formatting throws, the pattern is kept
            // unformatted instead of failing the command.
            try { pattern = String.format(pattern, args); } catch (Exception ignored) {}
        }
        // The final text, with its colour codes, is turned into a message by
        // CatoMessageUtils.parseColoredText.
        return CatoMessageUtils.parseColoredText(pattern);
    }
}
