// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds a listener whose event type is read from the lambda's type argument. */
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Registers the @SubscribeEvent methods of a class (static) or of an object (instance). */
    void register(Object target);

    void post(Event event);
}
