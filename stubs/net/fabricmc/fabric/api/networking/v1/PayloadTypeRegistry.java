// Stand-in for Fabric API's PayloadTypeRegistry, written for this project: the codec of each payload
// type the server sends to clients. A type must be registered here before it is sent; registering one
// twice is an error.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("server to client");

    private final String direction;
    private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    /** Payloads the server sends to clients. */
    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.containsKey(id.method_56691())) {
            throw new IllegalArgumentException("Packet type " + id.method_56691() + " is already registered ("
                    + direction + ")");
        }
        codecs.put(id.method_56691(), codec);
    }

    /** Stand-in-only (used by the networking stand-ins): the codec registered for id, or null. */
    public synchronized class_9139<? super B, ?> codecFor(class_2960 id) {
        return codecs.get(id);
    }
}
