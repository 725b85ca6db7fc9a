// Stand-in for NeoForge's IPayloadContext, written for this project: what a payload handler is told
// about the payload it handles.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** On the client, the client's player (may be null); on the server, the sender. */
    Player player();

    /**
     * Runs work on the game's main thread. Stand-in: everything runs on one thread, so it runs
     * right away; an exception it throws reaches the code that sent the payload.
     */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
