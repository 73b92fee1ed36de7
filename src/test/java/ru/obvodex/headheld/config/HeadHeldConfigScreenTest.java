/*
 * Opens the HeadHeld settings screen through the mod's ModMenu entrypoint and drives it by
 * clicking its widgets by index. Slider and toggle clicks change the shared HeadHeldConfig
 * instance at once, while the file changes only when Done is clicked, which also returns to the
 * parent screen. Before each test the config file is rewritten as {} and reloaded, so every test
 * starts from the defaults.
 */
package ru.obvodex.headheld.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.Widget;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeadHeldConfigScreenTest {
    /**
     * Relative, like the loader's config directory, so it resolves against the working directory.
     */
    private static final Path CONFIG_FILE = Path.of("config", "headheld.json");

    private final class_310 client = class_310.method_1551();
    private final class_437 parent = new class_437(class_2561.method_43471("modmenu.title"));

    @BeforeEach
    void settingsFile() throws Exception {
        writeSettings("{}");
    }

    private static void writeSettings(String json) throws Exception {
        Files.createDirectories(CONFIG_FILE.getParent());
        Files.writeString(CONFIG_FILE, json);
        HeadHeldConfig.load();
    }

    private class_437 openFromModMenu() {
        client.method_1507(parent);
        // Uses the first modmenu entrypoint found on the class path.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        client.method_1507(modMenu.getModConfigScreenFactory().create(parent));
        return client.currentScreen;
    }

    /**
     * Clicks at this fraction of the width and half the height, then returns the new label;
     * sliders read the fraction as their position.
     */
    private static String click(class_437 screen, int index, double fraction) {
        Widget widget = screen.children().get(index);
        widget.click(widget.x + fraction * widget.width, widget.y + widget.height / 2.0);
        return widget.message().getString();
    }

    private static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
    }

    @Test
    void screenEditsSettingsAndDoneSavesThem() throws Exception {
        class_437 screen = openFromModMenu();
        assertEquals(List.of("Show held items: ON", "Item scale: 1.00", "View distance: 32 blocks",
                "Item spacing: 1.00", "Height offset: 0.85 blocks", "Done"),
                screen.children().stream().map(widget -> widget.message().getString()).toList());
        // Rows sit 28 pixels apart starting at 60, with Done lower at 206.
        assertEquals(List.of(60, 88, 116, 144, 172, 206), screen.children().stream().map(widget -> widget.y).toList());
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 1.0f);
        // Centred at 160, half of the 320-pixel width that the client gives every screen it opens.
        assertEquals("text 'HeadHeld Settings' centred at 160,20 color FFFFFFFF", context.drawn.get(1));

        // The far left of the scale slider gives its 0.25 minimum.
        assertEquals("Item scale: 0.25", click(screen, 1, 0.0));
        assertEquals("Show held items: OFF", click(screen, 0, 0.5));
        // Nothing is written yet: the file still holds what settingsFile wrote.
        assertEquals("{}", Files.readString(CONFIG_FILE));

        click(screen, 5, 0.5);
        assertSame(parent, client.currentScreen);
        assertEquals(0.25f, saved().get("itemScale").getAsFloat());
        assertFalse(saved().get("enabled").getAsBoolean());
    }

    @Test
    void slidersMapPositionsToClampedValuesAndLabels() throws Exception {
        writeSettings("{\"itemScale\": 10}");
        class_437 screen = openFromModMenu();
        // The stored 10 is clamped to the 4.00 maximum on load.
        assertEquals("Item scale: 4.00", screen.children().get(1).message().getString());

        assertEquals("View distance: 128 blocks", click(screen, 2, 1.0));
        // Half way gives 2.125, shown rounded to two places.
        assertEquals("Item spacing: 2.13", click(screen, 3, 0.5));
        assertEquals("Height offset: 0.00 blocks", click(screen, 4, 0.0));
        HeadHeldConfig config = HeadHeldConfig.getInstance();
        assertEquals(128.0f, config.getItemViewDistance());
        assertEquals(2.125f, config.getItemSpacing());
        assertEquals(0.0f, config.getItemHeightOffset());
    }
}
