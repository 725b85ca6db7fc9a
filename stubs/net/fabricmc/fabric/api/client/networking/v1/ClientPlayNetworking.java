// Stand-in for Fabric API's ClientPlayNetworking, written for this project: the client's receivers of
// server-sent payloads, one per type. ServerPlayNetworking.send hands payloads to them.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    /** Registers the receiver of a payload type; false (and nothing changes) if the type already has one. */
    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.method_56691(), handler) == null;
    }

    /** Stand-in-only (used by ServerPlayNetworking): whether the type has a receiver. */
    public static synchronized boolean hasReceiver(class_8710.class_9154<?> type) {
        return RECEIVERS.containsKey(type.method_56691());
    }

    /** Stand-in-only (used by ServerPlayNetworking): hands a received payload to its type's receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler;
        synchronized (ClientPlayNetworking.class) {
            handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().method_56691());
        }
        if (handler == null) {
            return;
        }
        // The context is empty here, unlike Fabric's, which gives the client, player and response
        // sender.
        handler.receive(payload, new Context() {
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
    }
}
