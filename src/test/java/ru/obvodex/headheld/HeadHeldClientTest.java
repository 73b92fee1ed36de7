/*
 * Starting the mod's client entrypoints with no settings file must register exactly one
 * after-entities listener and write every default setting.
 */
package ru.obvodex.headheld;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class HeadHeldClientTest {
    @Test
    void startWritesDefaultSettingsAndRegistersTheRenderer() throws Exception {
        Path configFile = Path.of("config", "headheld.json");
        // With the file removed, startup has to write the defaults itself.
        Files.deleteIfExists(configFile);

        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);

        assertEquals(1, WorldRenderEvents.AFTER_ENTITIES.listenerCount());
        // Both sides are parsed, so key order and spacing in the written file don't matter.
        assertEquals(JsonParser.parseString("{\"enabled\": true, \"itemScale\": 1.0, \"itemViewDistance\": 32.0,"
                + " \"itemSpacing\": 1.0, \"itemHeightOffset\": 0.85}"), JsonParser.parseString(Files.readString(configFile)));
    }
}
