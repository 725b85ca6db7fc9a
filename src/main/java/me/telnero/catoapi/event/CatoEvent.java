package me.telnero.catoapi.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * One of the project's own events: listeners registered with register, called in that order
 * when the loader glue fires the event.
 */
public final class CatoEvent<T> {
    /**
     * Copy-on-write: a listener registered during fire is not called by the running loop, only
     * from the next fire.
     */
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public void fire(Consumer<T> call) {
        for (T listener : listeners) {
            // A listener that throws stops every listener after it for this fire.
            call.accept(listener);
        }
    }
}
