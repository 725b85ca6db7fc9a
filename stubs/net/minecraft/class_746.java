// Stand-in for the game's client-side player (intermediary name; Mojang: LocalPlayer), written for
// this project: a named player in no server level. Stand-in-only: the constructor.
package net.minecraft;

/** LocalPlayer */
public class class_746 extends class_1657 {
    /** Stand-in only: the player of this client, in no server level. */
    public class_746(String name) {
        super(null, name);
    }
}
