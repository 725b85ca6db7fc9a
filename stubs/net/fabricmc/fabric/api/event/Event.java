// Stand-in for Fabric API's Event, written for this project: callbacks registered in order and one
// invoker that calls them all (built by the event's factory from the current callbacks).
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected volatile T invoker;

    /** Calls every registered callback; take it afresh at each use. */
    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
