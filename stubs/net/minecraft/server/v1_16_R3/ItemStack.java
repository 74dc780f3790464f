// Stand-in for the 1.16 game's item, held as its NBT.
package net.minecraft.server.v1_16_R3;

public class ItemStack {
    private final NBTTagCompound tag;

    public ItemStack(NBTTagCompound tag) {
        this.tag = tag;
    }

    public NBTTagCompound save(NBTTagCompound compound) {
        for (String key : tag.getKeys()) {
            compound.set(key, tag.get(key));
        }
        return compound;
    }
}
