// Stand-in for the game's language table (intermediary names): the same table as the Mojang-named
// net.minecraft.locale.Language, which reads assets/<namespace>/lang/en_us.json from the class path.
package net.minecraft;

import net.minecraft.locale.Language;

public class class_2477 {
    private static final class_2477 INSTANCE = new class_2477();

    /** getInstance */
    public static class_2477 method_10517() {
        return INSTANCE;
    }

    /** getOrDefault: the translation, or the key itself when there is none */
    public String method_48307(String key) {
        return Language.getInstance().getOrDefault(key);
    }
}
