// Stand-in for the game's CustomPacketPayload (intermediary name), written for this project: a
// mod's packet, identified by its type (class_9154).
package net.minecraft;

/** CustomPacketPayload */
public interface class_8710 {
    /** type */
    class_9154<? extends class_8710> method_56479();

    /** CustomPacketPayload.Type */
    record class_9154<T extends class_8710>(class_2960 id) {
        /** id */
        public class_2960 method_56691() {
            return id;
        }
    }
}
