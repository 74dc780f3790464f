// Stand-in for the Bukkit plugin loader.
package org.bukkit.plugin.java;

import java.util.Scanner;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

public class JavaPluginLoader {
    private final CraftServer server;

    public JavaPluginLoader(CraftServer server) {
        this.server = server;
    }

    /**
     * Takes no jar file, unlike Bukkit's.
     */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Scanner scanner = new Scanner(getClass().getClassLoader().getResourceAsStream("plugin.yml"), "UTF-8");
        scanner.findWithinHorizon("main: *(\\S+)", 0);
        JavaPlugin plugin = (JavaPlugin) Class.forName(scanner.match().group(1)).getConstructor().newInstance();
        plugin.server = server;
        plugin.loader = this;
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugin.enabled = true;
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        // Only clears the flag; Bukkit also calls onDisable.
        plugin.enabled = false;
    }
}
