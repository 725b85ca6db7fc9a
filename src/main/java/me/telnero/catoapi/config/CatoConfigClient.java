/*
 * Client half of the config system. init registers a disconnect hook that makes every synced
 * config drop its server values. registerClientCommand builds one client subcommand per
 * command-supported field: list and map fields get show, add, remove and reset forms, and other
 * fields get a single set form, all answering through reply. createConfigScreen opens
 * ConfigScreen, which edits values as text and writes them back through applyValues only when Done
 * is pressed.
 */
package me.telnero.catoapi.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.telnero.catoapi.command.builder.ClientCommandBuilder;
import me.telnero.catoapi.command.builder.ClientCommandExecutor;
import me.telnero.catoapi.command.context.ClientCommandSourceStack;
import me.telnero.catoapi.config.annotation.ConfigField;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The client side of configs: leaving a server drops its synced values, the client config
 * command, and the config screen.
 */
public final class CatoConfigClient {
    private CatoConfigClient() {
    }

    public static void init() {
        // On every disconnect, each config in SYNC_CONFIGS gets resetServerSync.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            for (CatoConfig cfg : CatoConfig.SYNC_CONFIGS.values()) {
                cfg.resetServerSync();
            }
        });
    }

    public static Object createConfigScreen(CatoConfig config, Object parent) {
        // parent must be a class_437, or the cast throws ClassCastException.
        return new ConfigScreen(config, (class_437) parent);
    }

    /** The client twin of the config's server command, with the same subcommands and answers. */
    public static void registerClientCommand(CatoConfig config, String name) {
        ClientCommandBuilder builder = ClientCommandBuilder.create(name);

        for (Field field : config.getCommandSupportedFields()) {
            Class<?> fieldType = field.getType();

            // List is tested before Map; a type that is neither falls through to a single value
            // argument.
            if (List.class.isAssignableFrom(fieldType)) {
                Type elementType = CatoConfig.getListElementType(field);
                builder.subCommand(field.getName(), sub -> {
                    sub.executes(source -> config.showValue(field, reply(source)));
                    sub.subCommand("add", addSub -> {
                        // The argument is typed by the list's element type, not the field's type.
                        addSub.addArg(CatoConfig.createTypeArgConfig("value", elementType, false));
                        // setExecutor takes an Object, so the cast gives the lambda its one-value
                        // shape.
                        addSub.setExecutor((ClientCommandExecutor.Executor1<Object>) (source, rawValue) ->
                                config.addToList(field, rawValue, reply(source)));
                    });
                    sub.subCommand("remove", remSub -> {
                        remSub.addArg(CatoConfig.createTypeArgConfig("value", elementType, false));
                        remSub.setExecutor((ClientCommandExecutor.Executor1<Object>) (source, rawValue) ->
                                config.removeFromList(field, rawValue, reply(source)));
                    });
                    sub.subCommand("reset", resetSub -> resetSub.executes(source -> config.resetCollection(field, reply(source))));
                });
            } else if (Map.class.isAssignableFrom(fieldType)) {
                Type keyType = CatoConfig.getMapKeyType(field);
                builder.subCommand(field.getName(), sub -> {
                    sub.executes(source -> config.showValue(field, reply(source)));
                    sub.subCommand("add", addSub -> {
                        addSub.addArg(CatoConfig.createKeyArgConfig("key", keyType));
                        // The key is declared before the value, so the executor receives source,
                        // key, value in that order.
                        addSub.addArg(CatoConfig.createTypeArgConfig("value", CatoConfig.getMapValueType(field), false));
                        // ClientCommandExecutor has no two-value shape, so KeyValueExecutor
                        // supplies one.
                        addSub.setExecutor((KeyValueExecutor) (source, rawKey, rawVal) ->
                                config.putInMap(field, rawKey, rawVal, reply(source)));
                    });
                    sub.subCommand("remove", remSub -> {
                        remSub.addArg(CatoConfig.createKeyArgConfig("key", keyType));
                        remSub.setExecutor((ClientCommandExecutor.Executor1<Object>) (source, rawKey) ->
                                config.removeFromMap(field, rawKey, reply(source)));
                    });
                    sub.subCommand("reset", resetSub -> resetSub.executes(source -> config.resetCollection(field, reply(source))));
                });
            } else {
                builder.subCommand(field.getName(), sub -> {
                    sub.addArg(CatoConfig.createFieldArgConfig(field));
                    sub.setExecutor((ClientCommandExecutor.Executor1<Object>) (source, rawValue) ->
                            config.setValue(field, rawValue, reply(source)));
                });
            }
        }

        // Runs after the loop, so every field's subcommand is on the builder first.
        builder.register();
    }

    /** The map "add" executor; the client builder calls its execute with the source, key and value. */
    @FunctionalInterface
    private interface KeyValueExecutor {
        void execute(ClientCommandSourceStack source, Object key, Object value);
    }

    private static CatoConfig.CommandReply reply(ClientCommandSourceStack source) {
        return (message, failure) -> {
            // The failure flag chooses between the error line and the feedback line.
            if (failure) source.sendError(message);
            else source.sendFeedback(message);
        };
    }

    /**
     * The plainest settings screen: a row per config field with its name and its value as text,
     * scrolled with the mouse wheel. Done turns each edited text into the field's type and applies
     * them all; a text that does not parse leaves its field as it is. Cancel and Escape go back to
     * the parent screen without changes.
     */
    private static final class ConfigScreen extends class_437 {
        /**
         * Boxes are 20 high, so rows 24 apart leave a 4-pixel gap.
         */
        private static final int ROW_HEIGHT = 24;
        private static final int TOP = 28;

        private final CatoConfig config;
        private final class_437 parent;
        /** The text of each field when the screen opened, in declaration order. */
        private final Map<Field, String> initialTexts = new LinkedHashMap<>();
        /** The text now in each row, kept while init() builds the rows anew. */
        private final Map<Field, String> texts = new LinkedHashMap<>();
        /**
         * Index of the topmost shown field; scrolling can push it out of range, and method_25426
         * clamps it.
         */
        private int firstRow;

        ConfigScreen(CatoConfig config, class_437 parent) {
            super(class_2561.method_43471(config.getTranslationKey()));
            this.config = config;
            this.parent = parent;
            // getDeclaredFields reads only fields declared on the config's own class, not
            // inherited ones.
            for (Field field : config.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(ConfigField.class)) {
                    initialTexts.put(field, toText(config.get(field.getName())));
                }
            }
            // Starts equal to initialTexts, so applyAndClose finds edited rows by comparing the
            // two.
            texts.putAll(initialTexts);
        }

        /** Only the rows that fit between the title and the buttons get an edit box. */
        @Override
        protected void method_25426() {
            List<Field> fields = new ArrayList<>(texts.keySet());
            // Example: field_22790 = 240 gives (240 - 28 - 36) / 24 = 7 rows; at least one row is
            // always built.
            int rows = Math.max(1, (field_22790 - TOP - 36) / ROW_HEIGHT);
            // With 10 fields and 7 rows firstRow stays within 0 to 3; with fewer fields than rows,
            // fields.size() - rows is negative and firstRow becomes 0.
            firstRow = Math.max(0, Math.min(firstRow, fields.size() - rows));
            for (int i = firstRow; i < Math.min(fields.size(), firstRow + rows); i++) {
                Field field = fields.get(i);
                class_342 box = new class_342(field_22793, field_22789 / 2 + 5, TOP + (i - firstRow) * ROW_HEIGHT, 150, 20,
                        class_2561.method_43470(field.getName()));
                box.method_1880(Integer.MAX_VALUE);
                box.method_1852(texts.get(field));
                // Every edit goes into texts at once; applyAndClose reads texts, so this also
                // covers rows scrolled away that have no box.
                box.method_1863(text -> texts.put(field, text));
                method_37063(box);
            }
            method_37063(class_4185.method_46430(class_2561.method_43471("catoapi.screen.config.button.done"), button -> applyAndClose())
                    .method_46434(field_22789 / 2 - 155, field_22790 - 28, 150, 20).method_46431());
            // Cancel only leaves, so edits held in texts are dropped.
            method_37063(class_4185.method_46430(class_2561.method_43471("catoapi.screen.config.button.cancel"), button -> method_25419())
                    .method_46434(field_22789 / 2 + 5, field_22790 - 28, 150, 20).method_46431());
        }

        @Override
        public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            graphics.method_27534(field_22793, field_22785, field_22789 / 2, 10, 0xFFFFFFFF);
            for (class_339 widget : method_25396()) {
                if (widget instanceof class_342 box) {
                    graphics.method_27535(field_22793, box.method_25369(), field_22789 / 2 - 155, box.method_46427() + 6, 0xFFFFFFFF);
                }
            }
            super.method_25394(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
            // Moves one row per call against the sign of scrollY: 1.5 gives firstRow - 1, and 0
            // leaves it unchanged.
            firstRow -= (int) Math.signum(scrollY);
            method_41843();
            return true;
        }

        @Override
        public void method_25419() {
            field_22787.method_1507(parent);
        }

        private void applyAndClose() {
            Map<String, Object> values = new LinkedHashMap<>();
            texts.forEach((field, text) -> {
                // Text equal to the opening text is skipped, so an edited and then restored row is
                // not written back.
                if (text.equals(initialTexts.get(field))) return;
                Object value = parse(field, text);
                // A null from parse leaves that field as it is, while the other fields still
                // apply.
                if (value != null) values.put(field.getName(), value);
            });
            // applyValues runs once with every change, or not at all when nothing changed or
            // parsed.
            if (!values.isEmpty()) config.applyValues(values);
            method_25419();
        }

        /** Strings, numbers, booleans and enums as they are; lists, maps and objects as JSON. */
        private static String toText(Object value) {
            JsonObject holder = new JsonObject();
            CatoConfig.addJsonValueStatic(holder, "value", value);
            JsonElement json = holder.get("value");
            // getAsString drops the JSON quotes on a primitive, so a string shows as hello, not
            // "hello"; arrays and objects keep their JSON text.
            return json.isJsonPrimitive() ? json.getAsString() : json.toString();
        }

        /** The text in the field's type, or null when it does not parse. */
        private static Object parse(Field field, String text) {
            Class<?> type = field.getType();
            try {
                // Strings come back untrimmed, so spaces typed in the box are kept.
                if (type == String.class) return text;
                if (type.isEnum()) {
                    Object constant = CatoConfig.convertConfigValue(text.trim(), type);
                    // Text that is not a constant of this enum gives null.
                    return type.isInstance(constant) ? constant : null;
                }
                // Lists and maps need valid JSON; a Gson parse error is a RuntimeException and
                // ends as null.
                if (List.class.isAssignableFrom(type)) return CatoConfig.readList(field, JsonParser.parseString(text));
                if (Map.class.isAssignableFrom(type)) return CatoConfig.readMap(field, JsonParser.parseString(text));
                // Numbers and booleans parse strictly here: parseObjectFromString answers 0 or false for them.
                if (type == int.class || type == Integer.class) return Integer.valueOf(text.trim());
                // " 12 " is trimmed and parses, while "12a" throws NumberFormatException, which is
                // caught below.
                if (type == long.class || type == Long.class) return Long.valueOf(text.trim());
                if (type == float.class || type == Float.class) return Float.valueOf(text.trim());
                if (type == double.class || type == Double.class) return Double.valueOf(text.trim());
                // " TRUE " gives true; "yes" fails the pattern and gives null.
                if (type == boolean.class || type == Boolean.class) return text.trim().matches("(?i)true|false") ? Boolean.valueOf(text.trim()) : null;
                return CatoConfig.parseObjectFromString(text, field.getGenericType());
            } catch (RuntimeException e) {
                // Any RuntimeException becomes null, which applyAndClose treats as leaving the
                // field unchanged.
                return null;
            }
        }
    }
}
