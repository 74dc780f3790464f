// Stand-in for the 1.16 game's NBT number.
package net.minecraft.server.v1_16_R3;

public class NBTNumber implements NBTBase {
    private final Number number;

    public NBTNumber(Number number) {
        this.number = number;
    }

    public Number asNumber() {
        return number;
    }
}
