/*
 * On enable, works out the server version and loads the bundled item JSON for it, then builds a
 * ReflectionHelper and registers a CreateUnsafeItems listener with the logger, helper and items.
 * Each failure logs a severe message, disables the plugin and returns, so no listener is
 * registered.
 */
package pl.quavilin.minecraft.creative;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class SafeCreativePlugin extends JavaPlugin {
    public void onEnable() {
        String version = getBukkitVersion();
        if (version == null) {
            getLogger().severe("Could not to detect server version");
            getPluginLoader().disablePlugin(this);
            return;
        }
        JsonObject items;
        // A missing resource gives a null reader, which try-with-resources accepts and which is
        // treated as an unsupported version.
        try (Reader reader = getTextResource("items/items_" + version + ".json")){
            if (reader == null) {
                getLogger().severe("This version of server is not supported, found version '" + version + "'");
                getPluginLoader().disablePlugin(this);
                return;
            }
            JsonElement element = new JsonParser().parse(reader);
            if (!element.isJsonObject()) {
                getLogger().severe("Invalid safe creative items format");
                getPluginLoader().disablePlugin(this);
                return;
            }
            items = element.getAsJsonObject();
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not parse safe creative items", e);
            getPluginLoader().disablePlugin(this);
            return;
        }

        ReflectionHelper reflectionHelper;
        try {
            // Unlike the resource name, the helper needs the full package segment including the
            // revision.
            reflectionHelper = new ReflectionHelper(getNmsVersion());
        } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException e) {
            getLogger().log(Level.SEVERE, "This version of server is not supported", e);
            getPluginLoader().disablePlugin(this);
            return;
        }

        CreateUnsafeItems createUnsafeItems = new CreateUnsafeItems(getLogger(), reflectionHelper, items);
        getServer().getPluginManager().registerEvents(createUnsafeItems, this);
    }

    public String getBukkitVersion() {
        String version = getNmsVersion();
        if (version == null) {
            return null;
        }
        // Strip the revision suffix, e.g. "_R1"
        int endIndex = version.lastIndexOf('_');
        if (endIndex < 0) {
            return null;
        }
        return version.substring(0, endIndex);
    }

    public String getNmsVersion() {
        // org.bukkit.craftbukkit.X.Server splits into five parts with X at index 3; fewer than
        // four parts means there is no such segment.
        String [] strings = getServer().getClass().getCanonicalName().split("\\.");
        if (strings.length < 4) {
            return null;
        }
        return strings[3];
    }
}
