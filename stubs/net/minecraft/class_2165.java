// Stand-in for the game's command output (intermediary names; Mojang CommandSource), written for this
// project: where a command source's feedback goes (a player's chat, or whatever the launcher passes
// for the console).
package net.minecraft;

public interface class_2165 {
    /** sendSystemMessage */
    void method_43496(class_2561 message);

    /** acceptsSuccess */
    default boolean method_9200() {
        return true;
    }

    /** acceptsFailure */
    default boolean method_9201() {
        return true;
    }
}
