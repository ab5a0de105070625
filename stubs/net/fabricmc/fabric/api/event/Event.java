// Stand-in for Fabric API's Event (net.fabricmc.fabric.api.event.Event).
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Listeners in the order they registered, and one invoker that calls them all. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** @param invokerFactory makes, from the live listener list, a T that calls each listener in turn */
    public Event(Function<List<T>, T> invokerFactory) {
        invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        // Registering while the invoker runs throws ConcurrentModificationException here, unlike
        // Fabric.
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
