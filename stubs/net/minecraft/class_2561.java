// Stand-in for the game's chat component (intermediary names): literal or translatable text with a
// style and appended parts. Translations come from class_2477.
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class class_2561 implements Message {
    private final String text;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** literal */
    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, new Object[0]);
    }

    /** translatable */
    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    /** translatable with arguments */
    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    /** empty */
    public static class_2561 method_43473() {
        return method_43470("");
    }

    /** copy */
    public class_2561 method_27661() {
        class_2561 c = new class_2561(text, key, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    /** withStyle */
    public class_2561 method_27696(class_2583 style) {
        this.style = style.applyTo(this.style);
        return this;
    }

    /** append */
    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** getStyle */
    public class_2583 method_10866() {
        return style;
    }

    /** getSiblings */
    public List<class_2561> method_10855() {
        return siblings;
    }

    /** The text of this part alone: a translation is looked up and its arguments filled in. */
    private String ownText() {
        if (key == null) return text;
        String pattern = class_2477.method_10517().method_48307(key);
        if (args.length == 0) return pattern;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            plain[i] = args[i] instanceof Message m ? m.getString() : args[i];
        }
        try {
            return String.format(pattern, plain);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    /** Hands each part's text with its style (inherited from the enclosing part) to the consumer, in order. */
    public void visit(BiConsumer<class_2583, String> out) {
        visit(out, class_2583.field_24360);
    }

    private void visit(BiConsumer<class_2583, String> out, class_2583 parent) {
        class_2583 own = style.applyTo(parent);
        out.accept(own, ownText());
        for (class_2561 sibling : siblings) sibling.visit(out, own);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        visit((s, t) -> sb.append(t));
        return sb.toString();
    }
}
