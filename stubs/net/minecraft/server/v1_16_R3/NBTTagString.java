// Stand-in for the 1.16 game's NBT string.
package net.minecraft.server.v1_16_R3;

public class NBTTagString implements NBTBase {
    private final String string;

    public NBTTagString(String string) {
        this.string = string;
    }

    public String asString() {
        return string;
    }
}
