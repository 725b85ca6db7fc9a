// Stand-in-only (no NeoForge counterpart), written for this project: the payload types registered
// through PayloadRegistrar, by direction, for PacketDistributor to look up. Not for the project's code.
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
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, String version) {
    }

    private static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();
    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();

    private RegisteredPayloads() {
    }

    static synchronized void add(boolean toClient, Registration<?> registration) {
        Map<ResourceLocation, Registration<?>> map = toClient ? TO_CLIENT : TO_SERVER;
        ResourceLocation id = registration.type().id();
        if (map.containsKey(id)) {
            throw new IllegalStateException("Payload " + id + " is already registered to be sent to the "
                    + (toClient ? "client" : "server"));
        }
        map.put(id, registration);
    }

    /** The registration of a payload the server sends to clients, or null. */
    public static synchronized Registration<?> toClient(ResourceLocation id) {
        return TO_CLIENT.get(id);
    }

    /** The registration of a payload clients send to the server, or null. */
    public static synchronized Registration<?> toServer(ResourceLocation id) {
        return TO_SERVER.get(id);
    }
}
