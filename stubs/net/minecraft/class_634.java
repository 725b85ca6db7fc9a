// Stand-in for the game's client play connection handler (intermediary name; Mojang:
// ClientPacketListener), written for this project. It carries nothing; the client's player is
// class_310's. Stand-in-only: the constructor.
package net.minecraft;

/** ClientPacketListener */
public class class_634 {
    /** Stand-in-only. */
    public class_634() {
    }
}
