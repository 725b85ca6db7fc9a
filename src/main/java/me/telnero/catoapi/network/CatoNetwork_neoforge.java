package me.telnero.catoapi.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The project's packets on NeoForge: a packet registered here and sent to a player reaches its
 * own handling on that player's client.
 */
public final class CatoNetwork_neoforge {
    /**
     * Every registrar made for these payloads gets this same version string; changing it changes
     * what the payloads declare to the loader.
     */
    private static final String VERSION = "1";

    private CatoNetwork_neoforge() {
    }

    /** A packet the server sends to clients; handle runs on the client that receives it. */
    public interface ClientPacket_neoforge extends CustomPacketPayload {
        void handle(IPayloadContext context);
    }

    /**
     * Called while a mod is being constructed: the packet class is registered with the loader's
     * payload API on that mod's bus. The class is a ClientPacket_neoforge with its own static
     * TYPE and STREAM_CODEC.
     */
    public static void register(Class<? extends CustomPacketPayload> packetClass) {
        // The cast runs now, while the mod is being constructed, so a wrong class fails at once
        // rather than later, inside the event.
        Class<? extends ClientPacket_neoforge> clientPacket = packetClass.asSubclass(ClientPacket_neoforge.class);
        // The registration is deferred: the payload is registered only when
        // RegisterPayloadHandlersEvent fires on the bus of the mod loading at this call.
        ModLoadingContext.get().getActiveContainer().getEventBus().addListener(RegisterPayloadHandlersEvent.class,
                event -> registerClientPacket(event.registrar(VERSION), clientPacket));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ClientPacket_neoforge> void registerClientPacket(PayloadRegistrar registrar, Class<T> packetClass) {
        try {
            // These casts are unchecked, so a field of the wrong type is not caught here and fails
            // only where the value is used.
            CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) packetClass.getField("TYPE").get(null);
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec =
                    (StreamCodec<? super RegistryFriendlyByteBuf, T>) packetClass.getField("STREAM_CODEC").get(null);
            // The payload is client-bound only; the handler just forwards to the packet's own
            // handle.
            registrar.playToClient(type, codec, (packet, context) -> packet.handle(context));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(packetClass.getName() + " lacks a public static TYPE or STREAM_CODEC", e);
        }
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload packet) {
        PacketDistributor.sendToPlayer(player, packet);
    }

    public static void sendToAllPlayers(List<ServerPlayer> players, CustomPacketPayload packet) {
        for (ServerPlayer player : players) {
            // One send per player, in list order; an empty list sends nothing.
            PacketDistributor.sendToPlayer(player, packet);
        }
    }
}
