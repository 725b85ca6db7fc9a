// Stand-in for Fabric API's PacketSender, written for this project: sends payloads over one
// connection. ServerPlayNetworking.getSender gives the one to a player.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

@FunctionalInterface
public interface PacketSender {
    void sendPacket(class_8710 payload);
}
