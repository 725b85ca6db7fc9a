// Stand-in for NeoForge's event bus interface, written for this project. The implementation is
// net.neoforged.bus.EventBus.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds a listener that receives posted events that are instances of eventType. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Hands the event to each matching listener, in the order they were added; returns it. */
    <T extends Event> T post(T event);
}
