// Stand-in for the game's server play connection handler (intermediary name; Mojang:
// ServerGamePacketListenerImpl), written for this project. Stand-in-only: the constructor.
package net.minecraft;

/** ServerGamePacketListenerImpl */
public class class_3244 {
    /** player */
    public final class_3222 field_14140;

    /** Stand-in-only: the handler of the given player's connection. */
    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }
}
