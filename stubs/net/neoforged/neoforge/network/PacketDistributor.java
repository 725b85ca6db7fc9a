// Stand-in for NeoForge's PacketDistributor, written for this project. A payload sent to a player is
// encoded with its registered codec, decoded again and handed to the handler registered for it
// (PayloadRegistrar.playToClient), in this process, as the player's client would receive it: once per
// player sent to; the player keeps each payload sent to it (ServerPlayer.getPayloads). Nothing is
// delivered unless FMLEnvironment.dist is CLIENT or when the registration has no handler; a payload
// type not registered to be sent to clients is an error on every side.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.RegisteredPayloads;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(player, payload);
        for (CustomPacketPayload more : payloads) {
            send(player, more);
        }
    }

    private static void send(ServerPlayer player, CustomPacketPayload payload) {
        RegisteredPayloads.Registration<?> registration = RegisteredPayloads.toClient(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("Payload " + payload.type().id()
                    + " is not registered to be sent to the client");
        }
        player.receivePayload(payload);
        deliver(registration, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(RegisteredPayloads.Registration<T> registration,
            CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, (T) payload);
        if (FMLEnvironment.dist != Dist.CLIENT || registration.handler() == null) {
            return;
        }
        T received = registration.codec().decode(buffer);
        if (buffer.readableBytes() != 0) {
            throw new IllegalStateException("Payload " + registration.type().id() + " left "
                    + buffer.readableBytes() + " bytes unread when decoded");
        }
        // Runs the handler at once on the sending thread, unlike NeoForge, which runs it later on
        // the client that receives the packet.
        registration.handler().handle(received, new ClientContext());
    }

    private static final class ClientContext implements IPayloadContext {
    }
}
