// Stand-in for NeoForge's PayloadRegistrar, written for this project: registers a payload type with
// its codec and the handler that receives it on the client. Registering the same type twice is an
// error.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /**
     * The version is ignored here, unlike NeoForge, which matches it between sides.
     */
    public PayloadRegistrar(String version) {
    }

    /** A payload the server sends to clients; handler runs on the client. */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        RegisteredPayloads.add(new RegisteredPayloads.Registration<>(type, codec, handler));
        return this;
    }
}
