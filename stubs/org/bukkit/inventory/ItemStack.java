// Stand-in for the Bukkit item.
package org.bukkit.inventory;

public class ItemStack {
}
