// Stand-in for the game's StreamCodec (intermediary name), written for this project: writes a value
// into a buffer and reads it back.
package net.minecraft;

/** StreamCodec */
public interface class_9139<B, V> extends class_9140<B, V>, class_9142<B, V> {
    /** of */
    static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9140<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buffer) {
                return decoder.decode(buffer);
            }

            @Override
            public void encode(B buffer, V value) {
                encoder.encode(buffer, value);
            }
        };
    }
}
