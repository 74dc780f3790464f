// Stand-in for the 1.16 game's NBT tag.
package net.minecraft.server.v1_16_R3;

public interface NBTBase {
}
