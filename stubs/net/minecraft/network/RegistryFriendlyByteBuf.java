// Stand-in for the game's RegistryFriendlyByteBuf (Mojang names), written for this project: the
// buffer play payloads are encoded into. The game's also carries the registries; this one does not.
// Stand-in-only: the constructor.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /** Stand-in-only: an empty buffer. */
    public RegistryFriendlyByteBuf() {
    }
}
