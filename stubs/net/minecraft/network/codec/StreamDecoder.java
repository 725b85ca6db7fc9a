// Stand-in for the game's StreamDecoder (Mojang names), written for this project.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buffer);
}
