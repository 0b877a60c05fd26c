// Stand-in for Fabric API's Event (not shipped with the mod).
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Listeners in the order they were registered, and an invoker that calls each of them. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }

    /** The listeners themselves: the stand-in game empties them when it starts, so a new start begins afresh. */
    public List<T> listeners() {
        return listeners;
    }
}
