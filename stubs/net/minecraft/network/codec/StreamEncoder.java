// Stand-in for the game's StreamEncoder (Mojang names), written for this project.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}
