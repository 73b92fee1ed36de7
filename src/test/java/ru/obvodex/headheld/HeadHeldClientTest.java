package ru.obvodex.headheld;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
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
        Files.deleteIfExists(configFile);

        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);

        assertEquals(1, WorldRenderEvents.AFTER_ENTITIES.listenerCount());
        JsonObject saved = JsonParser.parseString(Files.readString(configFile)).getAsJsonObject();
        assertEquals(true, saved.get("enabled").getAsBoolean());
        assertEquals(1.0f, saved.get("itemScale").getAsFloat());
        assertEquals(32.0f, saved.get("itemViewDistance").getAsFloat());
        assertEquals(1.0f, saved.get("itemSpacing").getAsFloat());
        assertEquals(0.85f, saved.get("itemHeightOffset").getAsFloat());
    }
}
