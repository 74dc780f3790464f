// Stand-in for the Bukkit creative click event.
package org.bukkit.event.inventory;

import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, extends no click event and holds only the cursor.
 */
public class InventoryCreativeEvent {
    private final ItemStack cursor;
    private boolean cancelled;

    public InventoryCreativeEvent(ItemStack cursor) {
        this.cursor = cursor;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
