// Stand-in for the game's server-side player (Mojang names), written for this project: the messages
// sent to it are kept as its chat lines, and the payloads sent to it in order, which the launcher
// and tests read.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
    private final List<Component> chatLines = new ArrayList<>();
    private final List<CustomPacketPayload> payloads = new CopyOnWriteArrayList<>();

    /** Stand-in only: a player in the given level (join it with server.addPlayer). */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public void sendSystemMessage(Component message) {
        chatLines.add(message);
    }

    /** Stand-in only: every message sent to this player, oldest first. */
    public List<Component> getChatLines() {
        return Collections.unmodifiableList(chatLines);
    }

    /** Stand-in only: PacketDistributor hands it each payload sent to this player. */
    public void receivePayload(CustomPacketPayload payload) {
        payloads.add(payload);
    }

    /** Stand-in only: every payload sent to this player, oldest first. */
    public List<CustomPacketPayload> getPayloads() {
        return Collections.unmodifiableList(payloads);
    }
}
