/*
 * Drives the plugin through the stub server: Main.start loads and enables it, and Main.click fires
 * a creative event for a JSON item and returns whether it was cancelled. The first test expects
 * stone and a level-5 sharpness book to pass, while a level-6 book and a command block are
 * cancelled. The second expects the plugin on a CraftServer subclass to stay disabled and then not
 * cancel a command block.
 */
package pl.quavilin.minecraft.creative;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.Test;

public class CreateUnsafeItemsTest {
    private static final String BOOK = "{\"id\": \"minecraft:enchanted_book\", \"tag\": {\"StoredEnchantments\": [{\"id\": \"minecraft:sharpness\", \"lvl\": %d}]}}";
    private static final String COMMAND_BLOCK = "{\"id\": \"minecraft:command_block\"}";

    /**
     * A CraftServer subclass declared in this test's package rather than in v1_16_R3.
     */
    static class UnversionedServer extends CraftServer {
    }

    @Test
    public void cancelsItemsNotOnTheList() throws Exception {
        CraftServer server = new CraftServer();
        assertTrue(Main.start(server).isEnabled());
        assertFalse(Main.click(server, "{\"id\": \"minecraft:stone\", \"Count\": 64}"));
        assertFalse(Main.click(server, String.format(BOOK, 5)));
        assertTrue(Main.click(server, String.format(BOOK, 6)));
        assertTrue(Main.click(server, COMMAND_BLOCK));
    }

    @Test
    public void disablesItselfWithoutServerVersion() throws Exception {
        CraftServer server = new UnversionedServer();
        assertFalse(Main.start(server).isEnabled());
        assertFalse(Main.click(server, COMMAND_BLOCK));
    }
}
