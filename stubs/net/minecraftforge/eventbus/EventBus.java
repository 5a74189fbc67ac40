// Stand-in for Forge's EventBus: static @SubscribeEvent methods of registered classes, called in
// priority order for each posted event of their parameter type (and generic type argument). The
// game-wide bus refuses listeners for mod bus events, as Forge's does.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.IModBusEvent;

public class EventBus {

    private record Listener(EventPriority priority, Class<?> type, Type generic, Method method) { }

    private final List<Listener> listeners = new ArrayList<>();

    /** Adds the static listener methods of a class. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null) {
                Class<?> type = method.getParameterTypes()[0];
                if (this == MinecraftForge.EVENT_BUS && IModBusEvent.class.isAssignableFrom(type)) {
                    throw new IllegalArgumentException(method + " listens for a mod bus event on the game bus");
                }
                Type param = method.getGenericParameterTypes()[0];
                Type generic = param instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
                listeners.add(new Listener(subscribe.priority(), type, generic, method));
            }
        }
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    public void post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type.isInstance(event) && (listener.generic == null
                    || listener.generic.equals(((GenericEvent<?>) event).getGenericType()))) {
                try {
                    listener.method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Drops every listener, as a fresh start of the game does. */
    public void reset() {
        listeners.clear();
    }
}
