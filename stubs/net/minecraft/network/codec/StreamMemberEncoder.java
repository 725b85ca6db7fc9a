// Stand-in for the game's StreamMemberEncoder (Mojang names), written for this project: an encoder
// taking the value first, as an instance method `void write(Buffer)` of the value does.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
