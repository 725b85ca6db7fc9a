// Stand-in for Fabric API's ServerPlayNetworking, written for this project. A payload sent to a player
// is encoded with the codec registered in PayloadTypeRegistry.playS2C(), decoded again and handed to
// the receiver registered with ClientPlayNetworking.registerGlobalReceiver, in this process, as the
// player's client would receive it; the player keeps each payload sent to it (class_3222.getPayloads).
// Nothing is delivered unless FabricLoader's environment type is CLIENT or when no receiver is
// registered for the type; a type missing from playS2C() is an error.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9139<? super class_9129, ?> codec = PayloadTypeRegistry.playS2C().codecFor(payload.method_56479().method_56691());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479().method_56691()
                    + " is not registered in PayloadTypeRegistry.playS2C()");
        }
        player.receivePayload(payload);
        deliver(codec, payload);
    }

    /** The sender for the given player's connection: sendPacket sends to that player. */
    public static PacketSender getSender(class_3222 player) {
        return payload -> send(player, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(class_9139<? super class_9129, T> codec, class_8710 payload) {
        class_9129 buffer = new class_9129();
        codec.encode(buffer, (T) payload);
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT
                || !ClientPlayNetworking.hasReceiver(payload.method_56479())) {
            return;
        }
        T received = codec.decode(buffer);
        if (buffer.readableBytes() != 0) {
            throw new IllegalStateException("Payload " + payload.method_56479().method_56691() + " left "
                    + buffer.readableBytes() + " bytes unread when decoded");
        }
        // This runs synchronously on the sending thread, whereas Fabric receives the payload on
        // the client later.
        ClientPlayNetworking.receive((class_8710) received);
    }
}
