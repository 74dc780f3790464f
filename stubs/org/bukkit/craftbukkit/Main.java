// Stand-in for the 1.16 server's start.
package org.bukkit.craftbukkit;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Scanner;

import net.minecraft.server.v1_16_R3.ItemStack;
import net.minecraft.server.v1_16_R3.NBTBase;
import net.minecraft.server.v1_16_R3.NBTNumber;
import net.minecraft.server.v1_16_R3.NBTTagCompound;
import net.minecraft.server.v1_16_R3.NBTTagList;
import net.minecraft.server.v1_16_R3.NBTTagString;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class Main {
    /**
     * Unlike CraftBukkit's Main, which starts a full server, this loads the plugin, then reads one
     * item JSON per stdin line and prints whether a creative click with it is cancelled.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        start(server);
        Scanner scanner = new Scanner(System.in, "UTF-8");
        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            System.out.println((click(server, line) ? "cancelled " : "allowed ") + line);
        }
    }

    public static JavaPlugin start(CraftServer server) throws Exception {
        JavaPluginLoader loader = new JavaPluginLoader(server);
        JavaPlugin plugin = loader.loadPlugin();
        loader.enablePlugin(plugin);
        return plugin;
    }

    public static boolean click(CraftServer server, String item) throws Exception {
        ItemStack nmsItem = new ItemStack((NBTTagCompound) toNbt(new JsonParser().parse(item)));
        InventoryCreativeEvent event = new InventoryCreativeEvent(new CraftItemStack(nmsItem));
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private static NBTBase toNbt(JsonElement element) {
        if (element.isJsonObject()) {
            NBTTagCompound compound = new NBTTagCompound();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                compound.set(entry.getKey(), toNbt(entry.getValue()));
            }
            return compound;
        } else if (element.isJsonArray()) {
            NBTTagList list = new NBTTagList();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toNbt(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        // Every JSON number becomes one generic NBTNumber, unlike the game's separate byte, int,
        // double and other numeric tags.
        return primitive.isNumber() ? new NBTNumber(primitive.getAsNumber()) : new NBTTagString(primitive.getAsString());
    }
}
