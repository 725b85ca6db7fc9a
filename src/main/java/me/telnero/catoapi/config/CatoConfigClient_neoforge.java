/*
 * Wires client config support together on NeoForge. init subscribes once to logout and resets
 * every config in SYNC_CONFIGS. registerClientCommand reads the config's command-supported fields
 * and turns each into a subcommand whose executors call back into the config, with a reply that
 * routes to the command source. ConfigScreen takes each annotated field as text when it is built
 * and keeps edits in a map that survives widget rebuilds. On Done it parses only the changed texts
 * and hands them to the config in a single applyValues call.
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

import me.telnero.catoapi.command.builder.ClientCommandBuilder_neoforge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_neoforge;
import me.telnero.catoapi.command.context.ClientCommandSourceStack_neoforge;
import me.telnero.catoapi.config.annotation.ConfigField;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The client side of configs: leaving a server drops its synced values, the client config
 * command, and the config screen.
 */
public final class CatoConfigClient_neoforge {
    private CatoConfigClient_neoforge() {
    }

    public static void init() {
        // Every config in SYNC_CONFIGS is reset on each logout, whatever server it came from, so
        // values sent by one server are not kept for the next.
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingOut.class, event -> {
            for (CatoConfig_neoforge cfg : CatoConfig_neoforge.SYNC_CONFIGS.values()) {
                cfg.resetServerSync();
            }
        });
    }

    /**
     * parent must be a Screen or null, since anything else fails the cast with ClassCastException;
     * it is kept and reopened when the screen closes.
     */
    public static Object createConfigScreen(CatoConfig_neoforge config, Object parent) {
        return new ConfigScreen(config, (Screen) parent);
    }

    /** The client twin of the config's server command, with the same subcommands and answers. */
    public static void registerClientCommand(CatoConfig_neoforge config, String name) {
        ClientCommandBuilder_neoforge builder = ClientCommandBuilder_neoforge.create(name);

        // Only fields the config reports as command-supported get a subcommand; List is tested
        // before Map, and every other type takes the single-value path.
        for (Field field : config.getCommandSupportedFields()) {
            Class<?> fieldType = field.getType();

            if (List.class.isAssignableFrom(fieldType)) {
                // Resolved once per field, outside the lambdas, so add and remove build their
                // value argument from the same element type; a List<Integer> field named limits
                // gives "limits add <value>" with the argument built from Integer.
                Type elementType = CatoConfig_neoforge.getListElementType(field);
                builder.subCommand(field.getName(), sub -> {
                    // The bare field subcommand shows the current value; add, remove and reset are
                    // children of it.
                    sub.executes(source -> config.showValue(field, reply(source)));
                    sub.subCommand("add", addSub -> {
                        addSub.addArg(CatoConfig_neoforge.createTypeArgConfig("value", elementType, false));
                        // The cast gives the lambda the one-argument executor type; rawValue is
                        // the parsed argument, passed on to the config as it is.
                        addSub.setExecutor((ClientCommandExecutor_neoforge.Executor1_neoforge<Object>) (source, rawValue) ->
                                config.addToList(field, rawValue, reply(source)));
                    });
                    sub.subCommand("remove", remSub -> {
                        remSub.addArg(CatoConfig_neoforge.createTypeArgConfig("value", elementType, false));
                        remSub.setExecutor((ClientCommandExecutor_neoforge.Executor1_neoforge<Object>) (source, rawValue) ->
                                config.removeFromList(field, rawValue, reply(source)));
                    });
                    // reset takes no argument and goes through resetCollection, which list and map
                    // fields share.
                    sub.subCommand("reset", resetSub -> resetSub.executes(source -> config.resetCollection(field, reply(source))));
                });
            } else if (Map.class.isAssignableFrom(fieldType)) {
                Type keyType = CatoConfig_neoforge.getMapKeyType(field);
                builder.subCommand(field.getName(), sub -> {
                    sub.executes(source -> config.showValue(field, reply(source)));
                    sub.subCommand("add", addSub -> {
                        // Key and value are separate arguments, key first, built from the map's
                        // key and value types.
                        addSub.addArg(CatoConfig_neoforge.createKeyArgConfig("key", keyType));
                        addSub.addArg(CatoConfig_neoforge.createTypeArgConfig("value", CatoConfig_neoforge.getMapValueType(field), false));
                        // Two arguments need the three-parameter KeyValueExecutor declared below,
                        // whose parameters follow the argument order.
                        addSub.setExecutor((KeyValueExecutor) (source, rawKey, rawVal) ->
                                config.putInMap(field, rawKey, rawVal, reply(source)));
                    });
                    sub.subCommand("remove", remSub -> {
                        remSub.addArg(CatoConfig_neoforge.createKeyArgConfig("key", keyType));
                        // Removing needs only the key, so the one-argument executor is used again.
                        remSub.setExecutor((ClientCommandExecutor_neoforge.Executor1_neoforge<Object>) (source, rawKey) ->
                                config.removeFromMap(field, rawKey, reply(source)));
                    });
                    sub.subCommand("reset", resetSub -> resetSub.executes(source -> config.resetCollection(field, reply(source))));
                });
            } else {
                builder.subCommand(field.getName(), sub -> {
                    // Scalar fields get one argument built from the field itself and set it
                    // directly; unlike lists and maps, they get no show or reset child here.
                    sub.addArg(CatoConfig_neoforge.createFieldArgConfig(field));
                    sub.setExecutor((ClientCommandExecutor_neoforge.Executor1_neoforge<Object>) (source, rawValue) ->
                            config.setValue(field, rawValue, reply(source)));
                });
            }
        }

        // Runs after every field has been added, so the registered tree holds all subcommands.
        builder.register();
    }

    /** The map "add" executor; the client builder calls its execute with the source, key and value. */
    @FunctionalInterface
    private interface KeyValueExecutor {
        void execute(ClientCommandSourceStack_neoforge source, Object key, Object value);
    }

    /**
     * A fresh reply per execution, bound to that source: failures go to sendError, everything else
     * to sendFeedback.
     */
    private static CatoConfig_neoforge.CommandReply reply(ClientCommandSourceStack_neoforge source) {
        return (message, failure) -> {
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
    private static final class ConfigScreen extends Screen {
        /**
         * Each row is a 20 px edit box plus 4 px of spacing; rows start 28 px down, below the
         * title drawn at y 10.
         */
        private static final int ROW_HEIGHT = 24;
        private static final int TOP = 28;

        private final CatoConfig_neoforge config;
        private final Screen parent;
        /** The text of each field when the screen opened, in declaration order. */
        private final Map<Field, String> initialTexts = new LinkedHashMap<>();
        /** The text now in each row, kept while init() builds the rows anew. */
        private final Map<Field, String> texts = new LinkedHashMap<>();
        /**
         * Index of the field in the top row; scrolling can push it out of range, and init clamps
         * it back.
         */
        private int firstRow;

        ConfigScreen(CatoConfig_neoforge config, Screen parent) {
            super(Component.translatable(config.getTranslationKey()));
            this.config = config;
            this.parent = parent;
            // getDeclaredFields lists only fields declared on the config's runtime class, not
            // inherited ones, and this set of rows stays fixed for the screen's life.
            for (Field field : config.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(ConfigField.class)) {
                    initialTexts.put(field, toText(config.get(field.getName())));
                }
            }
            // texts starts equal to initialTexts, so a field counts as edited only once its text
            // differs.
            texts.putAll(initialTexts);
        }

        /** Only the rows that fit between the title and the buttons get an edit box. */
        @Override
        protected void init() {
            List<Field> fields = new ArrayList<>(texts.keySet());
            // Rows fit in the height left after TOP and 36 px for the button bar, never fewer than
            // one; height 240 gives (240 - 28 - 36) / 24 = 7 rows.
            int rows = Math.max(1, (height - TOP - 36) / ROW_HEIGHT);
            // Clamps so the last page is full: with 10 fields and 7 rows firstRow stays within 0
            // to 3, and with fewer fields than rows it is 0.
            firstRow = Math.max(0, Math.min(firstRow, fields.size() - rows));
            for (int i = firstRow; i < Math.min(fields.size(), firstRow + rows); i++) {
                Field field = fields.get(i);
                EditBox box = new EditBox(font, width / 2 + 5, TOP + (i - firstRow) * ROW_HEIGHT, 150, 20,
                        Component.literal(field.getName()));
                // Lifts EditBox's default length cap so long JSON for lists and maps is not cut
                // off.
                box.setMaxLength(Integer.MAX_VALUE);
                // Uses the current text, not the initial one, so edits survive scrolling and
                // resizing, which both recreate every box.
                box.setValue(texts.get(field));
                // Each keystroke is written back to texts, the only place an edit lives once the
                // boxes are rebuilt.
                box.setResponder(text -> texts.put(field, text));
                addRenderableWidget(box);
            }
            addRenderableWidget(Button.builder(Component.translatable("catoapi.screen.config.button.done"), button -> applyAndClose())
                    .bounds(width / 2 - 155, height - 28, 150, 20).build());
            addRenderableWidget(Button.builder(Component.translatable("catoapi.screen.config.button.cancel"), button -> onClose())
                    .bounds(width / 2 + 5, height - 28, 150, 20).build());
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            graphics.drawCenteredString(font, title, width / 2, 10, 0xFFFFFFFF);
            // Labels come from each edit box's message, the field name, drawn on the left at the
            // box's row and 6 px down to sit level with its text.
            for (AbstractWidget widget : children()) {
                if (widget instanceof EditBox box) {
                    graphics.drawString(font, box.getMessage(), width / 2 - 155, box.getY() + 6, 0xFFFFFFFF);
                }
            }
            super.render(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
            // signum makes each wheel event move exactly one row whatever its size, and scrolling
            // up lowers firstRow; rebuildWidgets runs init again, which clamps firstRow and
            // recreates the boxes from texts.
            firstRow -= (int) Math.signum(scrollY);
            rebuildWidgets();
            return true;
        }

        @Override
        public void onClose() {
            // Cancel, Escape and Done all end here; it applies nothing itself, so leaving this way
            // discards any edits not yet applied.
            minecraft.setScreen(parent);
        }

        private void applyAndClose() {
            Map<String, Object> values = new LinkedHashMap<>();
            texts.forEach((field, text) -> {
                // Unchanged texts are skipped so values are not rewritten through a text round
                // trip; the test is exact, so an added space counts as a change.
                if (text.equals(initialTexts.get(field))) return;
                Object value = parse(field, text);
                // A null parse drops only that field; the other changed fields are still applied.
                if (value != null) values.put(field.getName(), value);
            });
            // One call carries every change, keyed by field name in the map's order; nothing is
            // called when no text changed.
            if (!values.isEmpty()) config.applyValues(values);
            onClose();
        }

        /** Strings, numbers, booleans and enums as they are; lists, maps and objects as JSON. */
        private static String toText(Object value) {
            JsonObject holder = new JsonObject();
            CatoConfig_neoforge.addJsonValueStatic(holder, "value", value);
            JsonElement json = holder.get("value");
            // Primitives use their raw string, so a string value shows without quotes; lists, maps
            // and objects become compact JSON such as [1,2].
            return json.isJsonPrimitive() ? json.getAsString() : json.toString();
        }

        /** The text in the field's type, or null when it does not parse. */
        private static Object parse(Field field, String text) {
            Class<?> type = field.getType();
            try {
                // Strings are kept exactly as typed; every other type is either trimmed first or
                // parsed as JSON.
                if (type == String.class) return text;
                if (type.isEnum()) {
                    Object constant = CatoConfig_neoforge.convertConfigValue(text.trim(), type);
                    // Accepted only when the conversion gave a constant of this enum; anything
                    // else counts as not parsing.
                    return type.isInstance(constant) ? constant : null;
                }
                // Lists and maps need JSON text; malformed JSON throws a runtime exception, which
                // the catch below turns into null.
                if (List.class.isAssignableFrom(type)) return CatoConfig_neoforge.readList(field, JsonParser.parseString(text));
                if (Map.class.isAssignableFrom(type)) return CatoConfig_neoforge.readMap(field, JsonParser.parseString(text));
                // Numbers and booleans parse strictly here: parseObjectFromString answers 0 or false for them.
                if (type == int.class || type == Integer.class) return Integer.valueOf(text.trim());
                // valueOf throws NumberFormatException on fractions or out-of-range text for the
                // integer types, so 1.5 for a long field gives null.
                if (type == long.class || type == Long.class) return Long.valueOf(text.trim());
                if (type == float.class || type == Float.class) return Float.valueOf(text.trim());
                if (type == double.class || type == Double.class) return Double.valueOf(text.trim());
                // Only true or false, in any case, is accepted; yes or 1 gives null rather than
                // false.
                if (type == boolean.class || type == Boolean.class) return text.trim().matches("(?i)true|false") ? Boolean.valueOf(text.trim()) : null;
                // Any other type goes through the generic parser with the field's full generic
                // type.
                return CatoConfig_neoforge.parseObjectFromString(text, field.getGenericType());
            } catch (RuntimeException e) {
                // Any runtime failure means the text did not parse, so one bad field never stops
                // Done.
                return null;
            }
        }
    }
}
