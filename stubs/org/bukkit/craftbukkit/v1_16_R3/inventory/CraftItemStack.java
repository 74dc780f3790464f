// Stand-in for the 1.16 server's Bukkit item.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack extends ItemStack {
    private final net.minecraft.server.v1_16_R3.ItemStack handle;

    public CraftItemStack(net.minecraft.server.v1_16_R3.ItemStack handle) {
        this.handle = handle;
    }

    /**
     * Returns the handle itself, not a copy as CraftBukkit does.
     */
    public static net.minecraft.server.v1_16_R3.ItemStack asNmsCopy(ItemStack item) {
        return ((CraftItemStack) item).handle;
    }
}
