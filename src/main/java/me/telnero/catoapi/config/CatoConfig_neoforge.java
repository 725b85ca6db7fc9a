/*
 * Binds the annotated fields of a subclass to a JSON file, keeps them in step with that file and
 * with a server, and can register a command that edits them. A subclass calls init() once. It
 * records each field's starting value as the default, creates and fills the file if it is missing,
 * loads it, starts a watcher thread and registers the command. load() parses the file into
 * mainJson and copies values into the fields. set(), applyValues() and the command actions write
 * fields back into mainJson and call save(). Fields marked for syncing travel as a flat JSON
 * object keyed by field name. On a side with no running server, pushed values are laid over the
 * local ones. The static registry SYNC_CONFIGS and CURRENT_SERVER, updated by lifecycle events,
 * are shared by every instance.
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

import me.telnero.catoapi.command.CatoCommands_neoforge;
import me.telnero.catoapi.command.builder.ArgConfig_neoforge;
import me.telnero.catoapi.command.builder.ArgConfig_neoforge.ArgType_neoforge;
import me.telnero.catoapi.command.builder.CommandBuilder_neoforge;
import me.telnero.catoapi.command.builder.CommandExecutor_neoforge;
import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.annotation.ConfigSync;
import me.telnero.catoapi.config.packet.ConfigSyncPacket_neoforge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.types.common.LifecycleEvent_neoforge;
import me.telnero.catoapi.event.types.common.PlayerEvent_neoforge;
import me.telnero.catoapi.network.CatoNetwork_neoforge;
import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.utils.CatoMessageUtils_neoforge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import sun.misc.Unsafe;

public abstract class CatoConfig_neoforge {
    /**
     * Keyed by getSyncId(), which is the bare file name. Two configs whose files share a name in
     * different directories therefore collide, and the later init() replaces the earlier entry. A
     * ConcurrentHashMap keeps iteration by the join handler and syncAll() from failing while
     * init() adds an entry.
     */
    static final Map<String, CatoConfig_neoforge> SYNC_CONFIGS = new ConcurrentHashMap<>();
    /**
     * Non-null only between SERVER_STARTED and SERVER_STOPPED. The broadcast methods return early
     * while it is null. applyServerSync() ignores pushed data while it is set, so the side that
     * hosts the server never overwrites its own values.
     */
    private static MinecraftServer CURRENT_SERVER = null;

    private final File file;
    protected JsonObject mainJson;
    /** Set while the file does not parse; save() then leaves it for the user to mend. */
    private boolean fileUnreadable;
    /**
     * File timestamp seen at the last load or save. The watcher compares it with the file's
     * current timestamp to tell outside edits from this class's own writes.
     */
    private long lastModified;
    /**
     * Last payload pushed by the server, keyed by Java field name. Non-null means pushed values
     * win over the file. set() also writes into it, so a local edit is not reverted when the
     * payload is applied again.
     */
    private JsonObject lastServerSyncedData;
    /**
     * Results of canSync()/canLoad() from the watcher's previous pass, used to act only when a
     * result flips. init() overwrites both after the first load.
     */
    private boolean lastCanSyncState = true;
    private boolean lastCanLoadState = true;
    /**
     * Filled by init() before the first load, so it holds the field-initialiser values, not the
     * file's values. Lists and maps are stored as shallow copies.
     */
    final Map<Field, Object> defaultFieldValues = new HashMap<>();

    static {
        // Each registered config gets a chance to send to the joining player. sendSyncToPlayer()
        // checks hasSyncableFields() and canSync() itself, so configs that opted out send nothing.
        PlayerEvent_neoforge.PLAYER_JOIN.register(player -> {
            for (CatoConfig_neoforge cfg : SYNC_CONFIGS.values()) {
                cfg.sendSyncToPlayer(player);
            }
        });

        // Runs once, when this class is first loaded.
        if (CatoEnv.isClient()) {
            CatoConfigClient_neoforge.init();
        }

        LifecycleEvent_neoforge.SERVER_STARTED.register(server -> CURRENT_SERVER = server);
        LifecycleEvent_neoforge.SERVER_STOPPED.register(server -> CURRENT_SERVER = null);
    }

    /**
     * Only stores the path. Nothing is read or created until init().
     */
    public CatoConfig_neoforge(String path) {
        this.file = new File(path);
        this.mainJson = new JsonObject();
    }

    public static Map<String, CatoConfig_neoforge> getSyncConfigs() {
        return SYNC_CONFIGS;
    }

    /**
     * Broadcasts every registered config. Each call is a no-op when no server is running or when
     * that config's canSync() is false.
     */
    public static void syncAll() {
        for (CatoConfig_neoforge cfg : SYNC_CONFIGS.values()) {
            cfg.syncToAll();
        }
    }

    /**
     * Strips only a trailing ".json": "client.json" gives "client", while "client.toml" is
     * returned as is. The directory is ignored, so the id must be unique by file name alone.
     */
    public String getSyncId() {
        String name = file.getName();
        if (name.endsWith(".json")) {
            return name.substring(0, name.length() - 5);
        }
        return name;
    }

    public boolean hasSyncableFields() {
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class) && field.isAnnotationPresent(ConfigSync.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keys are Java field names, not the category-resolved keys used in the file. A field
     * "video_scale" in category "video" is stored as "scale" on disk but travels as "video_scale".
     * applySyncedValues() reads the same names.
     */
    public JsonObject getSyncedFieldsAsJson() {
        JsonObject json = new JsonObject();
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class) && field.isAnnotationPresent(ConfigSync.class)) {
                field.setAccessible(true);
                try {
                    addJsonValueStatic(json, field.getName(), field.get(this));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Called from the join handler. It serialises the current field values at call time, not the
     * file content.
     */
    public void sendSyncToPlayer(ServerPlayer player) {
        if (!hasSyncableFields() || !canSync()) return;
        JsonObject json = getSyncedFieldsAsJson();
        CatoNetwork_neoforge.sendToPlayer(player, new ConfigSyncPacket_neoforge(getSyncId(), json.toString()));
    }

    /**
     * Sends one packet with the same payload to every connected player. Nothing happens while no
     * server is running.
     */
    public void syncToAll() {
        if (!hasSyncableFields() || !canSync() || CURRENT_SERVER == null) return;
        JsonObject json = getSyncedFieldsAsJson();
        CatoNetwork_neoforge.sendToAllPlayers(CURRENT_SERVER.getPlayerList().getPlayers(), new ConfigSyncPacket_neoforge(getSyncId(), json.toString()));
    }

    /**
     * Sends the sync id with null data instead of JSON. It is not gated on canSync(), which is
     * what lets the watcher withdraw values after syncing has just been turned off.
     */
    public void unsyncToPlayer(ServerPlayer player) {
        if (!hasSyncableFields()) return;
        CatoNetwork_neoforge.sendToPlayer(player, new ConfigSyncPacket_neoforge(getSyncId(), null));
    }

    public void unsyncToAll() {
        if (!hasSyncableFields() || CURRENT_SERVER == null) return;
        CatoNetwork_neoforge.sendToAllPlayers(CURRENT_SERVER.getPlayerList().getPlayers(),
                new ConfigSyncPacket_neoforge(getSyncId(), null));
    }

    // ---- canSync / canLoad & reset ----

    protected boolean canSync() {
        return true;
    }

    /**
     * Defaults to canSync(), so a subclass that only turns syncing off also stops reading its file
     * unless it overrides this too.
     */
    protected boolean canLoad() {
        return canSync();
    }

    /**
     * Each field receives a fresh copy of its snapshot, so later edits to a list or map never
     * reach the stored default. mainJson and the file are left unchanged, and onReload() runs
     * afterwards.
     */
    public void resetToDefaults() {
        for (Map.Entry<Field, Object> entry : defaultFieldValues.entrySet()) {
            Field field = entry.getKey();
            Object defaultValue = entry.getValue();
            field.setAccessible(true);
            try {
                field.set(this, cloneCollection(defaultValue));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        onReload();
    }

    // ---- Server-sync merge on client ----

    public boolean isSyncedByServer() {
        // True only where no server runs in this process and a payload has arrived. On the hosting
        // side it is always false.
        return CURRENT_SERVER == null && lastServerSyncedData != null;
    }

    /**
     * Drops the pushed payload and reloads the file, bringing the local values back. Nothing
     * happens if no payload was ever received.
     */
    public void resetServerSync() {
        if (lastServerSyncedData == null) return;
        lastServerSyncedData = null;
        load();
    }

    /**
     * Ignored while a server runs here, and for ids with no registered config. Pushed values go
     * only into the fields; mainJson and the file keep the local values.
     */
    public static void applyServerSync(String syncId, JsonObject data) {
        if (CURRENT_SERVER != null) return;
        CatoConfig_neoforge cfg = SYNC_CONFIGS.get(syncId);
        if (cfg == null) return;
        cfg.lastServerSyncedData = data;
        cfg.applySyncedValues(data);
        cfg.onReload();
    }

    public static void applyServerUnsync(String syncId) {
        if (CURRENT_SERVER != null) return;
        CatoConfig_neoforge cfg = SYNC_CONFIGS.get(syncId);
        if (cfg == null) return;
        cfg.resetServerSync();
    }

    /**
     * Only fields whose Java name appears in data change; others keep their current value. Types
     * with no branch below are left untouched. Only IllegalAccessException is caught, so an
     * exception from a getAs call on a mismatched element propagates to the caller.
     */
    public void applySyncedValues(JsonObject data) {
        if (data == null) return;
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class) && field.isAnnotationPresent(ConfigSync.class)) {
                if (!data.has(field.getName())) continue;
                field.setAccessible(true);
                try {
                    JsonElement value = data.get(field.getName());
                    if (field.getType() == String.class) {
                        field.set(this, value.isJsonNull() ? null : value.getAsString());
                    } else if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(this, value.getAsInt());
                    } else if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(this, value.getAsLong());
                    } else if (field.getType() == double.class || field.getType() == Double.class) {
                        field.set(this, value.getAsDouble());
                    } else if (field.getType() == float.class || field.getType() == Float.class) {
                        field.set(this, value.getAsFloat());
                    } else if (field.getType() == boolean.class || field.getType() == Boolean.class) {
                        field.set(this, value.getAsBoolean());
                    } else if (field.getType().isEnum()) {
                        field.set(this, parseValue(value, field.getGenericType()));
                    } else if (List.class.isAssignableFrom(field.getType())) {
                        field.set(this, readList(field, value));
                    } else if (Map.class.isAssignableFrom(field.getType())) {
                        field.set(this, readMap(field, value));
                    } else if (isConfigObject(field.getType())) {
                        field.set(this, deserializeObject(value, field.getType()));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ---- Lifecycle ----

    public void init() {
        // Must run before load(), or the snapshot would capture file values instead of initialiser
        // values.
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class)) {
                field.setAccessible(true);
                try {
                    defaultFieldValues.put(field, cloneCollection(field.get(this)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // Registered before the first load, so the syncToAll() that load() may call already sees
        // this config in the registry.
        if (hasSyncableFields()) {
            SYNC_CONFIGS.put(getSyncId(), this);
        }

        // A missing file is created with its parent directories and filled with the initialiser
        // values. An existing empty file is not filled here; load() treats it as an empty object.
        if (!file.exists()) {
            try {
                if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
                saveDefaults();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        load();
        // Captured after the first load, so the watcher's first pass does not see a false flip and
        // reload again.
        lastCanSyncState = canSync();
        lastCanLoadState = canLoad();
        startWatcher();
        // The name is trimmed, and a blank or null name registers no command.
        String cmdName = getCommandName();
        if (cmdName != null && !cmdName.trim().isEmpty()) {
            registerConfigCommand(cmdName.trim());
        }
    }

    /**
     * Synchronized with load(), set() and applyValues(), so the watcher thread and the game thread
     * do not write or swap mainJson at the same time.
     */
    public synchronized void save() {
        // A file that does not parse is not overwritten: mainJson does not hold its settings.
        if (!fileUnreadable) try (FileWriter writer = new FileWriter(file)) {
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            writer.write(gson.toJson(mainJson));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Updated even when the write was skipped. A save therefore never looks like an outside
        // change to the watcher.
        lastModified = file.lastModified();
        // Clients holding server-synced values do not publish their local values.
        if (!isSyncedByServer()) {
            syncToAll();
        }
    }

    /**
     * Lines are joined without separators. JSON treats newlines as whitespace and cannot contain
     * raw newlines inside strings, so the parsed result is the same.
     */
    public synchronized void load() {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) jsonBuilder.append(line);

            String content = jsonBuilder.toString().trim();
            // Set before parsing and cleared only after parsing succeeds. If the text is malformed
            // or its root is not an object, the flag stays true, and mainJson and the fields keep
            // their previous values. The catch below prints the error, and save() refuses to
            // overwrite the file until a later load parses.
            fileUnreadable = true;
            mainJson = content.isEmpty() ? new JsonObject() : JsonParser.parseString(content).getAsJsonObject();
            fileUnreadable = false;
            lastModified = file.lastModified();

            // With loading off, the freshly parsed mainJson is kept, but the fields go back to
            // their defaults instead of the file values.
            if (!canLoad()) {
                resetToDefaults();
                // Keep server-pushed values on top of the defaults.
                if (isSyncedByServer()) applySyncedValues(lastServerSyncedData);
                return;
            }

            // Fields take the file values first; pushed values are then laid on top. Otherwise the
            // new values are broadcast to players.
            updateFieldsFromJson();
            if (isSyncedByServer()) {
                applySyncedValues(lastServerSyncedData);
            } else {
                syncToAll();
            }
            onReload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only by init() for a newly created file: fields are written into mainJson and then to
     * disk.
     */
    private void saveDefaults() {
        updateJsonFromFields();
        save();
    }

    /**
     * A key missing from the file is first added to mainJson from the field's current value, so
     * the read below returns that value and the field is unchanged. The added key reaches disk
     * only at the next save(). JSON null sets wrapper and String fields to null.
     */
    private void updateFieldsFromJson() {
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class)) {
                field.setAccessible(true);
                try {
                    String fieldName = field.getName();
                    JsonObject parent = getParentObject(field);
                    String jsonKey = resolveJsonKey(field, fieldName);
                    if (!parent.has(jsonKey)) addJsonValue(parent, jsonKey, field.get(this));

                    JsonElement value = parent.get(jsonKey);
                    if (field.getType() == String.class) {
                        field.set(this, value.isJsonNull() ? null : value.getAsString());
                    } else if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(this, value.isJsonNull() ? null : value.getAsInt());
                    } else if (field.getType() == long.class || field.getType() == Long.class) {
                        field.set(this, value.isJsonNull() ? null : value.getAsLong());
                    } else if (field.getType() == double.class || field.getType() == Double.class) {
                        field.set(this, value.isJsonNull() ? null : value.getAsDouble());
                    } else if (field.getType() == float.class || field.getType() == Float.class) {
                        field.set(this, value.isJsonNull() ? null : value.getAsFloat());
                    } else if (field.getType() == boolean.class || field.getType() == Boolean.class) {
                        field.set(this, value.isJsonNull() ? null : value.getAsBoolean());
                    } else if (field.getType().isEnum()) {
                        field.set(this, parseValue(value, field.getGenericType()));
                    } else if (List.class.isAssignableFrom(field.getType())) {
                        field.set(this, readList(field, value));
                    } else if (Map.class.isAssignableFrom(field.getType())) {
                        field.set(this, readMap(field, value));
                    } else if (isConfigObject(field.getType())) {
                        field.set(this, deserializeObject(value, field.getType()));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The category prefix is removed only when the field name starts with it, together with one
     * following "_" or "-". With category "video", field "video_scale" becomes "scale",
     * "videoScale" becomes "Scale" and "fps" stays "fps". A field named exactly "video" becomes
     * the empty key.
     */
    private static String resolveJsonKey(Field field, String fieldName) {
        ConfigCategory cat = field.getAnnotation(ConfigCategory.class);
        if (cat == null) return fieldName;
        String categoryName = cat.value();
        if (!fieldName.startsWith(categoryName)) return fieldName;
        String key = fieldName.substring(categoryName.length());
        if (key.startsWith("_") || key.startsWith("-")) key = key.substring(1);
        return key;
    }

    // ---- JSON parsing helpers (recursive, record/POJO support) ----

    static List<Object> readList(Field field, JsonElement value) {
        Type elementType = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        List<Object> list = new ArrayList<>();
        if (value.isJsonArray()) {
            for (JsonElement elem : value.getAsJsonArray()) {
                list.add(parseValue(elem, elementType));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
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

    @SuppressWarnings("unchecked")
    private static Object parsePrimitive(JsonElement elem, Type type) {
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

    /**
     * Nested records and plain objects go to deserializeObject(); everything else goes to
     * parsePrimitive(). A nested collection, such as the inner lists of a List<List<String>>, is
     * neither, so its elements come back as null.
     */
    private static Object parseValue(JsonElement elem, Type type) {
        Class<?> raw = getRawClass(type);
        if (isConfigObject(raw)) return deserializeObject(elem, raw);
        return parsePrimitive(elem, type);
    }

    /**
     * Wildcards and type variables fall back to Object.class, for which parsePrimitive() returns
     * null.
     */
    static Class<?> getRawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    /**
     * Accepts concrete application classes that are not scalars, enums, collections, arrays or
     * configs. A record Point(int x, int y) qualifies. java.util.UUID does not, because of its
     * java. prefix, so such values are written as JSON null.
     */
    private static boolean isConfigObject(Class<?> type) {
        if (type == null || type.isPrimitive()) return false;
        if (type == String.class) return false;
        if (Number.class.isAssignableFrom(type)) return false;
        if (type == Boolean.class || type == Character.class) return false;
        if (type.isEnum()) return false;
        if (List.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) return false;
        if (type.isArray()) return false;
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) return false;
        if (CatoConfig_neoforge.class.isAssignableFrom(type)) return false;
        String name = type.getName();
        return !name.startsWith("java.") && !name.startsWith("javax.")
                && !name.startsWith("sun.") && !name.startsWith("net.minecraft.");
    }

    @SuppressWarnings("unchecked")
    private static Object deserializeObject(JsonElement elem, Class<?> type) {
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
                    args[i] = jsonObj.has(rc.getName())
                            ? parseValue(jsonObj.get(rc.getName()), rc.getGenericType())
                            : primitiveDefault(rc.getType());
                }
                // The canonical constructor's parameter types equal the component types in
                // declaration order, which is how it is located.
                Constructor<?> ctor = type.getDeclaredConstructor(paramTypes);
                ctor.setAccessible(true);
                return ctor.newInstance(args);
            }

            Object instance = createInstance(type);
            Class<?> current = type;
            while (current != null && current != Object.class) {
                for (Field f : current.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                            || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    if (jsonObj.has(f.getName())) {
                        f.set(instance, parseValue(jsonObj.get(f.getName()), f.getGenericType()));
                    }
                }
                current = current.getSuperclass();
            }
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static Object parseObjectFromString(String text, Type type) {
        if (text == null || text.trim().isEmpty() || text.equals("null")) return null;
        Class<?> raw = getRawClass(type);
        if (raw == String.class) return text;
        if (raw == Integer.class || raw == int.class) {
            try { return Integer.parseInt(text.trim()); } catch (Exception e) { return 0; }
        }
        if (raw == Long.class || raw == long.class) {
            try { return Long.parseLong(text.trim()); } catch (Exception e) { return 0L; }
        }
        if (raw == Float.class || raw == float.class) {
            try { return Float.parseFloat(text.trim()); } catch (Exception e) { return 0f; }
        }
        if (raw == Double.class || raw == double.class) {
            try { return Double.parseDouble(text.trim()); } catch (Exception e) { return 0d; }
        }
        if (raw == Boolean.class || raw == boolean.class) return Boolean.parseBoolean(text.trim());

        try {
            JsonElement elem = JsonParser.parseString(text);
            if (elem.isJsonObject()) {
                Object obj = deserializeObject(elem, raw);
                if (obj != null) return obj;
            }
        } catch (Exception ignored) {}

        if (raw.isRecord()) return parseRecordText(text, raw);
        return null;
    }

    /**
     * Accepts a record's toString form or a bare list. For Point(int x, int y), "Point[x=1, y=2]"
     * yields inner text "x=1, y=2" and components matched by name; "3,4" assigns x=3 and y=4 by
     * position. Input is split at every comma, so values may not contain commas. Missing
     * components get primitiveDefault(), and any failure returns null without printing.
     */
    private static Object parseRecordText(String text, Class<?> raw) {
        try {
            RecordComponent[] components = raw.getRecordComponents();
            Object[] args = new Object[components.length];
            Class<?>[] paramTypes = new Class<?>[components.length];
            for (int i = 0; i < components.length; i++) paramTypes[i] = components[i].getType();

            String inner = text;
            int bStart = text.indexOf('[');
            int bEnd = text.lastIndexOf(']');
            if (bStart >= 0 && bEnd > bStart) inner = text.substring(bStart + 1, bEnd);

            if (inner.contains("=")) {
                Map<String, String> map = new HashMap<>();
                String[] parts = inner.split(",");
                for (String p : parts) {
                    String[] kv = p.split("=", 2);
                    if (kv.length == 2) map.put(kv[0].trim(), kv[1].trim());
                }
                for (int i = 0; i < components.length; i++) {
                    RecordComponent rc = components[i];
                    String valStr = map.get(rc.getName());
                    args[i] = valStr != null ? parseObjectFromString(valStr, rc.getGenericType()) : primitiveDefault(rc.getType());
                }
            } else {
                String[] parts = inner.split(",");
                for (int i = 0; i < components.length; i++) {
                    if (i < parts.length) {
                        args[i] = parseObjectFromString(parts[i].trim(), components[i].getGenericType());
                    } else {
                        args[i] = primitiveDefault(components[i].getType());
                    }
                }
            }
            Constructor<?> ctor = raw.getDeclaredConstructor(paramTypes);
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A no-arg constructor of any visibility is preferred. Without one, Unsafe allocates the
     * object and no constructor or field initialiser runs, so every field starts at 0, false or
     * null. Only NoSuchMethodException triggers that path; an exception thrown by the constructor
     * propagates.
     */
    private static Object createInstance(Class<?> type) throws Exception {
        try {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (NoSuchMethodException e) {
            Field f = Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            return ((Unsafe) f.get(null)).allocateInstance(type);
        }
    }

    /**
     * A null object gives an empty JSON object, not JSON null. Plain objects are walked from the
     * subclass upward, so a superclass field that shares a name with a subclass field is written
     * later and replaces it in the JSON.
     */
    private static JsonObject serializeObject(Object obj) {
        if (obj == null) return new JsonObject();
        JsonObject jsonObj = new JsonObject();
        Class<?> clazz = obj.getClass();

        if (clazz.isRecord()) {
            Field[] fields = recordFields(clazz);
            for (Field f : fields) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isSynthetic()) continue;
                f.setAccessible(true);
                try {
                    addJsonValueStatic(jsonObj, f.getName(), f.get(obj));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return jsonObj;
        }

        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            for (Field f : current.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isSynthetic()) continue;
                f.setAccessible(true);
                try {
                    addJsonValueStatic(jsonObj, f.getName(), f.get(obj));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            current = current.getSuperclass();
        }
        return jsonObj;
    }

    /**
     * Each record component is stored in a private field with the same name, which is why looking
     * up the component name finds its value.
     */
    private static Field[] recordFields(Class<?> recordClass) {
        RecordComponent[] components = recordClass.getRecordComponents();
        Field[] fields = new Field[components.length];
        for (int i = 0; i < components.length; i++) {
            try {
                fields[i] = recordClass.getDeclaredField(components[i].getName());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return fields;
    }

    /**
     * Record components missing from the input need a value. The canonical constructor cannot take
     * null for a primitive parameter, so primitives get zeros or false. String gets "" rather than
     * null.
     */
    private static Object primitiveDefault(Class<?> type) {
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 0L;
        if (type == double.class || type == Double.class) return 0.0;
        if (type == float.class || type == Float.class) return 0f;
        if (type == boolean.class || type == Boolean.class) return false;
        if (type == String.class) return "";
        return null;
    }

    /**
     * Static twin of addJsonValue, used for sync payloads and nested objects where no instance is
     * at hand. Map keys become String.valueOf(key), so the key 5 is written as "5". Values of
     * other types, such as Short, Byte or Character, are written as JSON null.
     */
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
            JsonArray array = new JsonArray();
            // List items go through toJsonElement(), which handles scalars, enums and nested
            // objects only. A nested list or map item is written as null.
            for (Object item : list) array.add(toJsonElement(item));
            parent.add(key, array);
        } else if (value instanceof Map<?, ?> map) {
            JsonObject obj = new JsonObject();
            for (Object k : map.keySet()) obj.add(String.valueOf(k), toJsonElement(map.get(k)));
            parent.add(key, obj);
        } else if (isConfigObject(value.getClass())) {
            parent.add(key, serializeObject(value));
        } else {
            parent.add(key, JsonNull.INSTANCE);
        }
    }

    /**
     * Used for list items and map values. Anything it does not recognise, including null, becomes
     * JsonNull.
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

    /**
     * Overwrites each field's key in mainJson, using the same prefix rule as resolveJsonKey().
     * Keys that match no field are kept. Missing category objects are created.
     */
    private void updateJsonFromFields() {
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(ConfigField.class)) {
                field.setAccessible(true);
                try {
                    String fieldName = field.getName();
                    Object value = field.get(this);
                    ConfigCategory cat = field.getAnnotation(ConfigCategory.class);
                    String jsonKey = fieldName;
                    JsonObject parent;
                    if (cat != null) {
                        String categoryName = cat.value();
                        if (!mainJson.has(categoryName)) {
                            mainJson.add(categoryName, new JsonObject());
                        }
                        parent = mainJson.getAsJsonObject(categoryName);
                        if (fieldName.startsWith(categoryName)) {
                            jsonKey = fieldName.substring(categoryName.length());
                            if (jsonKey.startsWith("_") || jsonKey.startsWith("-")) jsonKey = jsonKey.substring(1);
                        }
                    } else {
                        parent = mainJson;
                    }
                    addJsonValue(parent, jsonKey, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the category object in mainJson when it is absent, so reading a field can add an
     * empty category that is written at the next save().
     */
    private JsonObject getParentObject(Field field) {
        ConfigCategory cat = field.getAnnotation(ConfigCategory.class);
        if (cat != null) {
            String categoryName = cat.value();
            if (!mainJson.has(categoryName)) {
                mainJson.add(categoryName, new JsonObject());
            }
            return mainJson.getAsJsonObject(categoryName);
        }
        return mainJson;
    }

    /**
     * Same mapping as addJsonValueStatic(); this one is used for the file tree held in mainJson.
     */
    private void addJsonValue(JsonObject parent, String key, Object value) {
        if (value == null) { parent.add(key, JsonNull.INSTANCE); return; }
        if (value instanceof String s) parent.addProperty(key, s);
        else if (value instanceof Integer i) parent.addProperty(key, i);
        else if (value instanceof Long l) parent.addProperty(key, l);
        else if (value instanceof Double d) parent.addProperty(key, d);
        else if (value instanceof Float f) parent.addProperty(key, f);
        else if (value instanceof Boolean b) parent.addProperty(key, b);
        else if (value instanceof Enum<?> e) parent.addProperty(key, e.name());
        else if (value instanceof List<?> list) {
            JsonArray array = new JsonArray();
            for (Object item : list) array.add(toJsonElement(item));
            parent.add(key, array);
        } else if (value instanceof Map<?, ?> map) {
            JsonObject obj = new JsonObject();
            for (Object k : map.keySet()) obj.add(String.valueOf(k), toJsonElement(map.get(k)));
            parent.add(key, obj);
        } else if (isConfigObject(value.getClass())) {
            parent.add(key, serializeObject(value));
        } else {
            parent.add(key, JsonNull.INSTANCE);
        }
    }

    /**
     * One daemon thread per config, so it never keeps the JVM alive. Each second it reacts to a
     * canLoad() flip, then a canSync() flip, then a changed file timestamp. Other exceptions are
     * printed and the loop goes on; only an interrupt ends it.
     */
    private void startWatcher() {
        Thread watcherThread = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(1000);

                    boolean currentCanLoad = canLoad();
                    if (currentCanLoad != lastCanLoadState) {
                        lastCanLoadState = currentCanLoad;
                        // Loading switched back on reads the file again. Switching it off drops
                        // file values for defaults while keeping any pushed values.
                        if (currentCanLoad) {
                            load();
                        } else {
                            resetToDefaults();
                            if (isSyncedByServer()) applySyncedValues(lastServerSyncedData);
                        }
                    }

                    boolean currentCanSync = canSync();
                    if (currentCanSync != lastCanSyncState) {
                        lastCanSyncState = currentCanSync;
                        if (currentCanSync) syncToAll();
                        else unsyncToAll();
                    }

                    // A deleted file is not recreated here; the loop waits until it appears again.
                    if (!file.exists()) continue;
                    // save() stores the timestamp of each write, so writes made through this class
                    // are skipped and only outside edits trigger a reload.
                    if (file.lastModified() == lastModified) continue;

                    lastModified = file.lastModified();
                    load();
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "CatoConfig-Watcher-" + file.getName());
        watcherThread.setDaemon(true);
        watcherThread.start();
    }
    
    /** Hook invoked after every (re)load and apply. Override to rebuild derived data. */
    protected void onReload() {}

    // ===== Config Screen API =====

    /** "config.&lt;file&gt;" translation key. */
    public String getTranslationKey() {
        // "MyMod.json" gives "config.mymod". Lowercasing uses the JVM's default locale.
        String name = file.getName();
        if (name.endsWith(".json")) name = name.substring(0, name.length() - 5);
        return "config." + name.toLowerCase();
    }

    /** Opt into a config screen. Override and return true. */
    protected boolean hasConfigScreen() {
        return false;
    }

    /**
     * Register this config's screen under the mod id. {@link #init()} does NOT register anything —
     * call this explicitly. No-op on the dedicated server.
     */
    public final void registerScreen(String modId) {
        // Requires both a client environment and hasConfigScreen().
        if (CatoEnv.isClient() && hasConfigScreen()) {
            CatoConfigScreens_neoforge.register(modId, this);
        }
    }

    /** Builds the catoapi-owned settings screen, or returns the parent when this config has no screen. */
    public Object createConfigScreen(Object parent) {
        // A config without a screen returns the caller's parent unchanged, so the caller simply
        // stays on its current screen.
        if (!hasConfigScreen()) return parent;
        return CatoConfigClient_neoforge.createConfigScreen(this, parent);
    }

    /** Applies typed values from the screen editor, persists, syncs, reloads. */
    synchronized void applyValues(Map<String, Object> values) {
        // Keys are Java field names. An unknown name prints its stack trace and is skipped, and
        // fields without @ConfigField are ignored. The whole JSON is then rebuilt from the fields
        // before saving, so all fields are rewritten, not only the edited ones.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            try {
                Field field = this.getClass().getDeclaredField(entry.getKey());
                if (!field.isAnnotationPresent(ConfigField.class)) continue;
                field.setAccessible(true);
                field.set(this, entry.getValue());
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        updateJsonFromFields();
        save();
        onReload();
    }

    // ===== Programmatic field access =====

    /**
     * Set a {@code @ConfigField} value by name and persist it.
     */
    public synchronized void set(String fieldName, Object value) {
        // Writes the field, then only that key in mainJson, then saves; onReload() runs last. On a
        // client holding pushed values, save() does not broadcast, but the edit still reaches the
        // file.
        try {
            Field field = this.getClass().getDeclaredField(fieldName);
            if (!field.isAnnotationPresent(ConfigField.class)) return;
            field.setAccessible(true);
            field.set(this, value);

            ConfigCategory cat = field.getAnnotation(ConfigCategory.class);
            String jsonKey = fieldName;
            JsonObject parent;
            if (cat != null) {
                String categoryName = cat.value();
                if (!mainJson.has(categoryName)) mainJson.add(categoryName, new JsonObject());
                parent = mainJson.getAsJsonObject(categoryName);
                if (fieldName.startsWith(categoryName)) {
                    jsonKey = fieldName.substring(categoryName.length());
                    if (jsonKey.startsWith("_") || jsonKey.startsWith("-")) jsonKey = jsonKey.substring(1);
                }
            } else {
                parent = mainJson;
            }
            addJsonValue(parent, jsonKey, value);
            // Keeping the pushed copy current means a later load() or watcher pass, which
            // reapplies that copy, does not undo this edit. The copy is keyed by Java field name,
            // matching the sync format.
            if (lastServerSyncedData != null) {
                addJsonValueStatic(lastServerSyncedData, fieldName, value);
            }
            save();
            onReload();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /** Read a {@code @ConfigField} value by name, or null. */
    public Object get(String fieldName) {
        // Returns null for an unknown name, for a field without @ConfigField and for a field that
        // holds null, so callers cannot tell these cases apart.
        try {
            Field field = this.getClass().getDeclaredField(fieldName);
            if (!field.isAnnotationPresent(ConfigField.class)) return null;
            field.setAccessible(true);
            return field.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /** All annotated field names. */
    public List<String> getElements() {
        return getElements(null);
    }

    /** All annotated field names assignable to {@code type} (null = all). */
    public List<String> getElements(Class<?> type) {
        // The match uses type.isAssignableFrom(field type), so primitive fields are matched only
        // by their own primitive class. Number.class matches an Integer field but not an int
        // field, and Object.class misses every primitive field.
        List<String> elements = new ArrayList<>();
        for (Field field : this.getClass().getDeclaredFields()) {
            if (!field.isAnnotationPresent(ConfigField.class)) continue;
            field.setAccessible(true);
            if (type == null || type.isAssignableFrom(field.getType())) {
                elements.add(field.getName());
            }
        }
        return elements;
    }

    // ===== Config command =====

    /** Opt into a value-setter command. Override and return a non-empty name (no leading slash). */
    protected String getCommandName() {
        return null;
    }

    /** Whether the command is client-side only. Server-side by default. */
    protected boolean isClientCommand() {
        return false;
    }

    /** Permission level for the server command (default 2). */
    protected int getCommandPermissionLevel() {
        return PermissionLevel.GAMEMASTER.getLevel();
    }

    private void registerConfigCommand(String cmdName) {
        // A client-only command is registered only where a client exists; on a dedicated server
        // nothing is registered. The server command is registered on either side.
        if (isClientCommand()) {
            if (CatoEnv.isClient()) {
                CatoConfigClient_neoforge.registerClientCommand(this, cmdName);
            }
            return;
        }
        registerServerCommand(cmdName);
    }

    private void registerServerCommand(String cmdName) {
        // Builds /<name> <field> <value> for scalar fields. List and map fields get a bare
        // subcommand that shows the value, plus add, remove and reset. The Field object is
        // captured in each executor and resolved by name at run time.
        CommandBuilder_neoforge builder = CatoCommands_neoforge.create(cmdName)
                .permissionLevel(getCommandPermissionLevel());

        for (Field field : getCommandSupportedFields()) {
            Class<?> fieldType = field.getType();

            if (List.class.isAssignableFrom(fieldType)) {
                Type elementType = getListElementType(field);
                builder.subCommand(field.getName(), sub -> {
                    // Running the list's own node with no further word shows the current list.
                    sub.setExecutor((CommandExecutor_neoforge.Executor0_neoforge) source -> showValue(field, reply(source)));

                    sub.subCommand("add", addSub -> {
                        addSub.addArg(createTypeArgConfig("value", elementType, false));
                        addSub.setExecutor((CommandExecutor_neoforge.Executor1_neoforge<Object>) (source, rawValue) ->
                                addToList(field, rawValue, reply(source)));
                    });

                    sub.subCommand("remove", remSub -> {
                        remSub.addArg(createTypeArgConfig("value", elementType, false));
                        remSub.setExecutor((CommandExecutor_neoforge.Executor1_neoforge<Object>) (source, rawValue) ->
                                removeFromList(field, rawValue, reply(source)));
                    });

                    sub.subCommand("reset", resetSub -> resetSub.setExecutor(
                            (CommandExecutor_neoforge.Executor0_neoforge) source -> resetCollection(field, reply(source))));
                });
            } else if (Map.class.isAssignableFrom(fieldType)) {
                Type keyType = getMapKeyType(field);
                Type valType = getMapValueType(field);
                builder.subCommand(field.getName(), sub -> {
                    sub.setExecutor((CommandExecutor_neoforge.Executor0_neoforge) source -> showValue(field, reply(source)));

                    sub.subCommand("add", addSub -> {
                        addSub.addArg(createKeyArgConfig("key", keyType));
                        addSub.addArg(createTypeArgConfig("value", valType, false));
                        addSub.setExecutor((CommandExecutor_neoforge.Executor2_neoforge<Object, Object>) (source, rawKey, rawVal) ->
                                putInMap(field, rawKey, rawVal, reply(source)));
                    });

                    sub.subCommand("remove", remSub -> {
                        remSub.addArg(createKeyArgConfig("key", keyType));
                        remSub.setExecutor((CommandExecutor_neoforge.Executor1_neoforge<Object>) (source, rawKey) ->
                                removeFromMap(field, rawKey, reply(source)));
                    });

                    sub.subCommand("reset", resetSub -> resetSub.setExecutor(
                            (CommandExecutor_neoforge.Executor0_neoforge) source -> resetCollection(field, reply(source))));
                });
            } else {
                builder.subCommand(field.getName(), sub -> {
                    // The value argument is optional. When it is left out, setValue() receives
                    // null and shows the current value instead of changing it.
                    sub.addArg(createFieldArgConfig(field));
                    sub.setExecutor((CommandExecutor_neoforge.Executor1_neoforge<Object>) (source, rawValue) ->
                            setValue(field, rawValue, reply(source)));
                });
            }
        }

        builder.register();
    }

    // ===== Config command actions, shared by the server command and the client one =====

    /** Where a config command answers: the server's command source or the client's. */
    interface CommandReply {
        void send(Component message, boolean failure);
    }

    /**
     * Success messages are sent with broadcasting to other operators turned off; failures are sent
     * as error messages.
     */
    private static CommandReply reply(CommandSourceStack source) {
        return (message, failure) -> {
            if (failure) source.sendFailure(message);
            else source.sendSuccess(() -> message, false);
        };
    }

    void showValue(Field field, CommandReply reply) {
        Object val = get(field.getName());
        // A null value is shown as the text "null".
        reply.send(formatLang("catoapi.command.config.get", field.getName(), String.valueOf(val)), false);
    }

    void setValue(Field field, Object rawValue, CommandReply reply) {
        if (rawValue == null) {
            showValue(field, reply);
            return;
        }
        try {
            // convertConfigValue() narrows the parsed argument to the field type. An exception
            // thrown while storing it, such as a type mismatch, is answered with the parse-error
            // message.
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
            boolean removed = list.remove(item);
            if (!removed && item instanceof Number) {
                int idx = ((Number) item).intValue();
                if (idx >= 0 && idx < list.size()) { list.remove(idx); removed = true; }
            }
            if (removed) {
                set(field.getName(), list);
                reply.send(formatLang("catoapi.command.config.list.remove", String.valueOf(item), field.getName()), false);
            } else {
                reply.send(formatLang("catoapi.command.config.list.not_found", String.valueOf(item), field.getName()), true);
            }
        } catch (Exception e) {
            reply.send(formatLang("catoapi.command.config.error.parse", e.getMessage()), true);
        }
    }

    @SuppressWarnings("unchecked")
    void putInMap(Field field, Object rawKey, Object rawVal, CommandReply reply) {
        try {
            Object k = convertConfigValue(rawKey, getRawClass(getMapKeyType(field)));
            Object v = convertConfigValue(rawVal, getRawClass(getMapValueType(field)));
            Map<Object, Object> map = (Map<Object, Object>) get(field.getName());
            map = map != null ? new LinkedHashMap<>(map) : new LinkedHashMap<>();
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
        boolean isList = List.class.isAssignableFrom(field.getType());
        Object defVal = defaultFieldValues.get(field);
        // The snapshot is copied, so later add and remove commands never reach the stored default.
        // With no snapshot, which happens when the initialiser was null, an empty list or map is
        // used.
        Object resetVal = defVal != null ? cloneCollection(defVal) : isList ? new ArrayList<>() : new LinkedHashMap<>();
        set(field.getName(), resetVal);
        reply.send(formatLang(isList ? "catoapi.command.config.list.reset" : "catoapi.command.config.map.reset",
                field.getName()), false);
    }

    // ===== Command helpers =====

    List<Field> getCommandSupportedFields() {
        // Order follows getDeclaredFields(), which the JDK does not guarantee, so subcommands are
        // registered in no fixed order.
        List<Field> fields = new ArrayList<>();
        for (Field f : this.getClass().getDeclaredFields()) {
            if (isSupportedCommandField(f)) fields.add(f);
        }
        return fields;
    }

    /**
     * Only scalar and enum element types are allowed. Fields such as List<List<String>> or
     * Map<String, Point> get no subcommand.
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

    private static boolean isSupportedCommandField(Field f) {
        // Record and plain-object fields are excluded, so they can be changed only through set()
        // or applyValues().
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
     * A raw List field is treated as holding Strings.
     */
    static Type getListElementType(Field field) {
        if (field.getGenericType() instanceof ParameterizedType pt) {
            Type[] args = pt.getActualTypeArguments();
            if (args.length > 0) return args[0];
        }
        return String.class;
    }

    static Type getMapKeyType(Field field) {
        if (field.getGenericType() instanceof ParameterizedType pt) {
            Type[] args = pt.getActualTypeArguments();
            if (args.length > 0) return args[0];
        }
        return String.class;
    }

    static Type getMapValueType(Field field) {
        if (field.getGenericType() instanceof ParameterizedType pt) {
            Type[] args = pt.getActualTypeArguments();
            if (args.length > 1) return args[1];
        }
        return String.class;
    }

    /**
     * Copies only the outer list or map; elements are shared. Any other value is returned as the
     * same reference.
     */
    static Object cloneCollection(Object obj) {
        if (obj instanceof List<?> list) return new ArrayList<>(list);
        if (obj instanceof Map<?, ?> map) return new LinkedHashMap<>(map);
        return obj;
    }

    /**
     * byte and short fields use an INT argument and are narrowed later by convertConfigValue().
     * String, char and every other type get a greedy string, which takes the rest of the input,
     * spaces included.
     */
    static ArgConfig_neoforge createFieldArgConfig(Field field) {
        Class<?> type = field.getType();
        if (type == boolean.class || type == Boolean.class) {
            return new ArgConfig_neoforge("value", ArgType_neoforge.BOOLEAN, true);
        } else if (type == int.class || type == Integer.class || type == byte.class || type == Byte.class || type == short.class || type == Short.class) {
            return new ArgConfig_neoforge("value", ArgType_neoforge.INT, true);
        } else if (type == long.class || type == Long.class) {
            return new ArgConfig_neoforge("value", ArgType_neoforge.LONG, true);
        } else if (type == float.class || type == Float.class) {
            return new ArgConfig_neoforge("value", ArgType_neoforge.FLOAT, true);
        } else if (type == double.class || type == Double.class) {
            return new ArgConfig_neoforge("value", ArgType_neoforge.DOUBLE, true);
        } else if (type.isEnum()) {
            return ArgConfig_neoforge.ofEnum("value", type, true);
        } else {
            return new ArgConfig_neoforge("value", ArgType_neoforge.STRING, true).greedy();
        }
    }

    /**
     * Values are greedy because they are the last argument, so list items and map values may
     * contain spaces.
     */
    static ArgConfig_neoforge createTypeArgConfig(String name, Type type, boolean optional) {
        Class<?> raw = getRawClass(type);
        if (raw == boolean.class || raw == Boolean.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.BOOLEAN, optional);
        } else if (raw == int.class || raw == Integer.class || raw == byte.class || raw == Byte.class || raw == short.class || raw == Short.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.INT, optional);
        } else if (raw == long.class || raw == Long.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.LONG, optional);
        } else if (raw == float.class || raw == Float.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.FLOAT, optional);
        } else if (raw == double.class || raw == Double.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.DOUBLE, optional);
        } else if (raw.isEnum()) {
            return ArgConfig_neoforge.ofEnum(name, raw, optional);
        } else {
            return new ArgConfig_neoforge(name, ArgType_neoforge.STRING, optional).greedy();
        }
    }

    /**
     * Keys are never greedy, since a value argument follows them in map add. String keys are
     * therefore single words.
     */
    static ArgConfig_neoforge createKeyArgConfig(String name, Type type) {
        Class<?> raw = getRawClass(type);
        if (raw == boolean.class || raw == Boolean.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.BOOLEAN, false);
        } else if (raw == int.class || raw == Integer.class || raw == byte.class || raw == Byte.class || raw == short.class || raw == Short.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.INT, false);
        } else if (raw == long.class || raw == Long.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.LONG, false);
        } else if (raw == float.class || raw == Float.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.FLOAT, false);
        } else if (raw == double.class || raw == Double.class) {
            return new ArgConfig_neoforge(name, ArgType_neoforge.DOUBLE, false);
        } else if (raw.isEnum()) {
            return ArgConfig_neoforge.ofEnum(name, raw, false);
        } else {
            return new ArgConfig_neoforge(name, ArgType_neoforge.STRING, false);
        }
    }

    /**
     * isInstance is false for every primitive class, so boxed command values go through the Number
     * branches: the Integer 5 for long.class becomes 5L. Narrowing wraps, so 300 for a byte field
     * gives 44. For char, "hello" gives 'h'. Enums match names ignoring case, so "red" gives RED.
     * Anything unmatched is returned unchanged.
     */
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

    /** Translatable line with {@code &#RRGGBB} colors, falling back to built-in English text. */
    static Component formatLang(String key, Object... args) {
        // When no translation exists, the lookup returns the key itself, which selects the
        // built-in English pattern below.
        String pattern = Language.getInstance().getOrDefault(key);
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
                // Keys with no built-in text show the key itself.
                default -> key;
            };
        }
        if (args != null && args.length > 0) {
            // A pattern whose placeholders do not match the arguments throws inside String.format.
            // That error is swallowed, and the unformatted pattern is shown.
            try { pattern = String.format(pattern, args); } catch (Exception ignored) {}
        }
        return CatoMessageUtils_neoforge.parseColoredText(pattern);
    }
}
