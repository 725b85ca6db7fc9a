// Stand-in for the game's server-side player (intermediary names; Mojang ServerPlayer), written for
// this project: the messages sent to it are kept as its chat lines, and the payloads sent to it in
// order, which the launcher and tests read.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 implements class_2165 {
    private final List<class_2561> chatLines = new ArrayList<>();
    private final List<class_8710> payloads = new CopyOnWriteArrayList<>();

    /** Stand-in only: a player in the given level (join it with server.addPlayer). */
    public class_3222(MinecraftServer server, class_3218 level, String name) {
        super(level, name);
    }

    /** sendSystemMessage */
    @Override
    public void method_43496(class_2561 message) {
        chatLines.add(message);
    }

    /** Stand-in only: every message sent to this player, oldest first. */
    public List<class_2561> getChatLines() {
        return Collections.unmodifiableList(chatLines);
    }

    /** Stand-in only: ServerPlayNetworking hands it each payload sent to this player. */
    public void receivePayload(class_8710 payload) {
        payloads.add(payload);
    }

    /** Stand-in only: every payload sent to this player, oldest first. */
    public List<class_8710> getPayloads() {
        return Collections.unmodifiableList(payloads);
    }
}
