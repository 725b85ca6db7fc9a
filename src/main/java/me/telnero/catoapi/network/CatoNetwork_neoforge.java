package me.telnero.catoapi.network;

import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

// SKELETON: filled by the config issue.
public final class CatoNetwork_neoforge {
    public static void register(Class<? extends CustomPacketPayload> packetClass) {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload packet) {
    }

    public static void sendToAllPlayers(List<ServerPlayer> players, CustomPacketPayload packet) {
    }
}
