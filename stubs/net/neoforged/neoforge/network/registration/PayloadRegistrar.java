// Stand-in for NeoForge's PayloadRegistrar, written for this project: registers a payload type with
// its codec and the handler that receives it on the other side. Registering the same type twice in
// one direction is an error.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    /** A payload the server sends to clients; handler runs on the client. */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        RegisteredPayloads.add(true, new RegisteredPayloads.Registration<>(type, codec, handler, version));
        return this;
    }

    /** A payload clients send to the server; handler runs on the server. */
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        RegisteredPayloads.add(false, new RegisteredPayloads.Registration<>(type, codec, handler, version));
        return this;
    }

    /** The other side may lack these payloads; no version check is made here, so nothing changes. */
    public PayloadRegistrar optional() {
        return this;
    }
}
