// Stand-in for NeoForge's event bus implementation, written for this project: a plain list of
// listeners called in the order they were added. Exceptions thrown by a listener reach post's caller.
package net.neoforged.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public class EventBus implements IEventBus {
    /** eventType null: a one-argument listener whose event class is only known when it casts. */
    private record Listener(Class<?> eventType, Consumer<Object> consumer) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, (Consumer<Object>) (Consumer<?>) listener));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener(eventType, (Consumer<Object>) (Consumer<?>) listener));
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Listener listener : listeners) {
            if (listener.eventType() != null) {
                if (listener.eventType().isInstance(event)) {
                    dispatchTo(listener.consumer(), event);
                }
                continue;
            }
            try {
                dispatchTo(listener.consumer(), event);
            } catch (ClassCastException e) {
                if (!isParameterCast(e, listener.consumer())) {
                    throw e;
                }
                // The listener's parameter type does not accept this event: not its event.
            }
        }
        return event;
    }

    private static void dispatchTo(Consumer<Object> consumer, Object event) {
        consumer.accept(event);
    }

    /**
     * True when the exception comes from casting the event to the listener's parameter type, not
     * from the listener's own code: the cast is made in the lambda's generated class, whose frame
     * the JVM leaves out of stack traces, or in the synthetic bridge accept(Object) of a class
     * implementing Consumer; either way right above dispatchTo.
     */
    private static boolean isParameterCast(ClassCastException e, Object consumer) {
        StackTraceElement[] trace = e.getStackTrace();
        if (trace.length == 0) {
            return true; // the JVM dropped the trace of a frequently thrown exception
        }
        if (isDispatchFrame(trace[0])) {
            return true;
        }
        return trace.length > 1
                && trace[0].getClassName().equals(consumer.getClass().getName())
                && isDispatchFrame(trace[1]);
    }

    private static boolean isDispatchFrame(StackTraceElement frame) {
        return frame.getClassName().equals(EventBus.class.getName())
                && frame.getMethodName().equals("dispatchTo");
    }
}
