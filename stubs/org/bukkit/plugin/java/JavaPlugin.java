// Stand-in for the Bukkit plugin base class.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

public class JavaPlugin {
    CraftServer server;
    JavaPluginLoader loader;
    boolean enabled;

    public CraftServer getServer() {
        return server;
    }

    public JavaPluginLoader getPluginLoader() {
        return loader;
    }

    /**
     * Named by simple class name; Bukkit gives a PluginLogger.
     */
    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    public Reader getTextResource(String name) {
        InputStream stream = getClass().getClassLoader().getResourceAsStream(name);
        return stream == null ? null : new InputStreamReader(stream, StandardCharsets.UTF_8);
    }

    public void onEnable() {
    }

    public boolean isEnabled() {
        return enabled;
    }
}
