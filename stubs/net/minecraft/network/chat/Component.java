// Stand-in for the game's chat component (Mojang names): literal or translatable text with a style
// and appended parts. Translations come from net.minecraft.locale.Language.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.locale.Language;

public class Component implements Message {
    private final String text;
    private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public static Component empty() {
        return literal("");
    }

    public Component copy() {
        Component c = new Component(text, key, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    public Component withStyle(Style style) {
        this.style = style.applyTo(this.style);
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Style getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    /** The text of this part alone: a translation is looked up and its arguments filled in. */
    private String ownText() {
        if (key == null) return text;
        String pattern = Language.getInstance().getOrDefault(key);
        // With no arguments %% is left doubled; the game prints one %.
        if (args.length == 0) return pattern;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Component arguments are flattened to plain text, dropping their style, unlike the
            // game.
            plain[i] = args[i] instanceof Message m ? m.getString() : args[i];
        }
        try {
            return String.format(pattern, plain);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    /** Hands each part's text with its style (inherited from the enclosing part) to the consumer, in order. */
    public void visit(BiConsumer<Style, String> out) {
        visit(out, Style.EMPTY);
    }

    private void visit(BiConsumer<Style, String> out, Style parent) {
        Style own = style.applyTo(parent);
        out.accept(own, ownText());
        for (Component sibling : siblings) sibling.visit(out, own);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        visit((s, t) -> sb.append(t));
        return sb.toString();
    }
}
