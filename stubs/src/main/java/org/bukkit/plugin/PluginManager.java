// Stand-in for the Bukkit API (stubs/): registers listeners and hands events to their
// @EventHandler methods in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(JavaPlugin plugin, Listener listener, Method method) {
        int priority() {
            return method.getAnnotation(EventHandler.class).priority().ordinal();
        }
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are scanned here, while Bukkit also registers a listener class's own
        // non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    public <T extends Event> T callEvent(T event) {
        List<Handler> called = new ArrayList<>(handlers);
        called.sort(Comparator.comparingInt(Handler::priority));
        for (Handler handler : called) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // A failing handler stops the dispatch here, while Bukkit logs the error and
                    // goes on.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName()
                            + " to " + handler.listener().getClass().getName(), e);
                }
            }
        }
        return event;
    }
}
