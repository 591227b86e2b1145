// Stand-in for the Bukkit API: the enabled plug-ins and their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    public final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    /** Calls onDisable, and takes the plug-in's listeners and, with the plug-in, its commands away. */
    public void disablePlugin(JavaPlugin plugin) {
        if (plugins.remove(plugin)) {
            listeners.values().removeIf(plugin::equals);
            plugin.onDisable();
        }
    }

    /** Hands the event to each registered @EventHandler method that takes it. */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : List.copyOf(listeners.keySet())) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
