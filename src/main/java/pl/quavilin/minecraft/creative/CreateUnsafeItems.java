/*
 * Cancels and logs creative-inventory picks unless the cursor item's JSON form appears in the
 * array that the items object keeps under that item's "id" string.
 */
package pl.quavilin.minecraft.creative;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.logging.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCreativeEvent;

public class CreateUnsafeItems implements Listener {
    private final Logger logger;
    private final ReflectionHelper reflectionHelper;
    /**
     * Ids that are absent, or mapped to a non-array, allow nothing.
     */
    private final JsonObject items;

    public CreateUnsafeItems(Logger logger, ReflectionHelper reflectionHelper, JsonObject items) {
        this.logger = logger;
        this.reflectionHelper = reflectionHelper;
        this.items = items;
    }

    @EventHandler
    public void onInventoryCreative(InventoryCreativeEvent event) {
        JsonElement item = reflectionHelper.convertItemToElement(event.getCursor());
        // A null conversion skips the lookup and so leads to cancellation below.
        JsonElement safeItems = item == null ? null : items.get(item.getAsJsonObject().get("id").getAsString());
        // Gson compares the whole item structurally, so an allowed id with one differing field,
        // such as a different count or level, is still cancelled.
        if (safeItems == null || !safeItems.isJsonArray() || !safeItems.getAsJsonArray().contains(item)) {
            event.setCancelled(true);
            logger.warning("Cancelled unsafe creative item " + item);
        }
    }
}
