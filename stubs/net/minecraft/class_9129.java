// Stand-in for the game's RegistryFriendlyByteBuf (intermediary name), written for this project:
// the buffer play payloads are encoded into. The game's also carries the registries; this one does
// not. Stand-in-only: the constructor.
package net.minecraft;

/** RegistryFriendlyByteBuf */
public class class_9129 extends class_2540 {
    /** Stand-in-only: an empty buffer. */
    public class_9129() {
    }
}
