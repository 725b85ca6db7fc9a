/*
 * Holds the listener list for player joins; each listener receives the joining ServerPlayer at
 * login, in registration order, and only server players reach it.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.CatoEvent;

import net.minecraft.server.level.ServerPlayer;

/**
 * Player events, fired by CatoEvents from the loader's own.
 */
public final class PlayerEvent_neoforge {
    public static final CatoEvent<PlayerJoin_neoforge> PLAYER_JOIN = new CatoEvent<>();

    private PlayerEvent_neoforge() {
    }

    @FunctionalInterface
    public interface PlayerJoin_neoforge {
        void onPlayerJoin(ServerPlayer player);
    }
}
