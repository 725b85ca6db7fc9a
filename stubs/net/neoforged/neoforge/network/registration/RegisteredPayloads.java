// Stand-in-only (no NeoForge counterpart), written for this project: the payload types registered
// through PayloadRegistrar, for PacketDistributor to look up. Not for the project's code.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class RegisteredPayloads {
    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    private static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();

    private RegisteredPayloads() {
    }

    static synchronized void add(Registration<?> registration) {
        ResourceLocation id = registration.type().id();
        if (TO_CLIENT.containsKey(id)) {
            throw new IllegalStateException("Payload " + id + " is already registered to be sent to the client");
        }
        TO_CLIENT.put(id, registration);
    }

    /** The registration of a payload the server sends to clients, or null. */
    public static synchronized Registration<?> toClient(ResourceLocation id) {
        return TO_CLIENT.get(id);
    }
}
