// Stand-in for the 1.16 server object.
package org.bukkit.craftbukkit.v1_16_R3;

import org.bukkit.plugin.PluginManager;

/**
 * Unlike CraftBukkit's, built with no arguments.
 */
public class CraftServer {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
