package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.CatoEvent;

import net.minecraft.class_3222;

/**
 * Player events, fired by the Fabric start (CatoAPIMod) from Fabric API callbacks.
 */
public final class PlayerEvent {
    /**
     * Listeners get the joining player and run in registration order.
     */
    public static final CatoEvent<PlayerJoin> PLAYER_JOIN = new CatoEvent<>();

    private PlayerEvent() {
    }

    @FunctionalInterface
    public interface PlayerJoin {
        void onPlayerJoin(class_3222 player);
    }
}
