// Stand-in for the 1.16 game's NBT compound.
package net.minecraft.server.v1_16_R3;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound implements NBTBase {
    private final Map<String, NBTBase> tags = new HashMap<>();

    public Set<String> getKeys() {
        return tags.keySet();
    }

    public NBTBase get(String key) {
        return tags.get(key);
    }

    /**
     * Returns nothing here, while the game's set returns the replaced tag.
     */
    public void set(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    public void remove(String key) {
        tags.remove(key);
    }
}
