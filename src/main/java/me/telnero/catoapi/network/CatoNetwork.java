package me.telnero.catoapi.network;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * The project's packets on Fabric: a packet registered here and sent to a player reaches its own
 * handling on that player's client.
 */
public final class CatoNetwork {
    private CatoNetwork() {
    }

    /** A packet the server sends to clients; handle runs on the client that receives it. */
    public interface ClientPacket extends class_8710 {
        void handle(ClientPlayNetworking.Context context);
    }

    /**
     * Called from the main entry point, on every side: the packet class's codec is registered with
     * Fabric's payload types. The class is a ClientPacket with its own static TYPE and
     * STREAM_CODEC.
     */
    public static void register(Class<? extends class_8710> packetClass) {
        // asSubclass throws ClassCastException for a class that is not a ClientPacket, so a wrong
        // class fails here, at registration, and not when a packet arrives.
        registerType(packetClass.asSubclass(ClientPacket.class));
    }

    /** Called from the client entry point: the client hands each packet received to its handle. */
    public static void registerClient(Class<? extends class_8710> packetClass) {
        registerReceiver(packetClass.asSubclass(ClientPacket.class));
    }

    private static <T extends ClientPacket> void registerType(Class<T> packetClass) {
        // Only the server-to-client direction is registered. STREAM_CODEC is read by reflection,
        // and its generic type is not checked here.
        PayloadTypeRegistry.playS2C().register(type(packetClass), staticField(packetClass, "STREAM_CODEC"));
    }

    private static <T extends ClientPacket> void registerReceiver(Class<T> packetClass) {
        // The receiver is keyed by the same static TYPE object that registerType used, so both
        // calls must name the same class.
        ClientPlayNetworking.registerGlobalReceiver(type(packetClass), (packet, context) -> packet.handle(context));
    }

    private static <T extends ClientPacket> class_8710.class_9154<T> type(Class<T> packetClass) {
        return staticField(packetClass, "TYPE");
    }

    @SuppressWarnings("unchecked")
    private static <V> V staticField(Class<?> packetClass, String name) {
        try {
            // get(null) reads a static field. getField finds only public fields, inherited ones
            // included.
            return (V) packetClass.getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(packetClass.getName() + " lacks a public static TYPE or STREAM_CODEC", e);
        }
    }

    public static void sendToPlayer(class_3222 player, class_8710 packet) {
        ServerPlayNetworking.send(player, packet);
    }

    public static void sendToAllPlayers(List<class_3222> players, class_8710 packet) {
        // One send per player, in list order; an empty list sends nothing.
        for (class_3222 player : players) {
            ServerPlayNetworking.send(player, packet);
        }
    }
}
