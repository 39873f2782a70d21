// Stand-in of NeoForge 21.1: an event bus; each listener hears the events of its class and subclasses, in the order added.
package net.neoforged.bus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Listener<?>> listeners = new ArrayList<>();

    public <T> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener<>(eventType, listener));
    }

    public void post(Object event) {
        for (Listener<?> listener : new ArrayList<>(listeners)) listener.accept(event);
    }

    private record Listener<T>(Class<T> eventType, Consumer<T> consumer) {
        void accept(Object event) {
            if (eventType.isInstance(event)) consumer.accept(eventType.cast(event));
        }
    }
}
