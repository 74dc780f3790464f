// Stand-in for the 1.16 game's NBT list.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;

public class NBTTagList extends ArrayList<NBTBase> implements NBTBase {
}
