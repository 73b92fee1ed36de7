/*
 * Checks how HeadHeldConfig.load reads the config file: out-of-range values are clamped, absent
 * keys keep their defaults, and an empty or malformed file leaves every setting at its default,
 * with a malformed one also being rewritten.
 */
package ru.obvodex.headheld.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class HeadHeldConfigTest {
    private static final Path CONFIG_FILE = Path.of("config", "headheld.json");

    private static HeadHeldConfig loadFrom(String json) throws Exception {
        Files.createDirectories(CONFIG_FILE.getParent());
        Files.writeString(CONFIG_FILE, json);
        // A changed instance shows whether load() really replaced it.
        HeadHeldConfig.getInstance().setItemScale(3.0f);
        HeadHeldConfig.load();
        return HeadHeldConfig.getInstance();
    }

    private static void assertDefaults(HeadHeldConfig config) {
        assertTrue(config.isEnabled());
        assertEquals(1.0f, config.getItemScale());
        assertEquals(32.0f, config.getItemViewDistance());
        assertEquals(1.0f, config.getItemSpacing());
        assertEquals(0.85f, config.getItemHeightOffset());
    }

    @Test
    void loadClampsValuesAndKeepsMissingKeysAtDefaults() throws Exception {
        // itemScale 10 is clamped down to 4 and itemViewDistance 1 up to 4.
        HeadHeldConfig config = loadFrom("{\"itemScale\": 10, \"itemViewDistance\": 1, \"enabled\": false}");

        assertFalse(config.isEnabled());
        assertEquals(4.0f, config.getItemScale());
        assertEquals(4.0f, config.getItemViewDistance());
        assertEquals(1.0f, config.getItemSpacing());
        assertEquals(0.85f, config.getItemHeightOffset());
    }

    @Test
    void malformedFileRunsOnDefaultsAndIsRewritten() throws Exception {
        assertDefaults(loadFrom("{\"itemScale\": "));
        // The rewritten file must contain this exact text, so the check depends on how the file is
        // formatted.
        assertTrue(Files.readString(CONFIG_FILE).contains("\"itemScale\": 1.0"));
    }

    @Test
    void emptyFileRunsOnDefaults() throws Exception {
        // Only the defaults are checked here, not whether an empty file gets rewritten.
        assertDefaults(loadFrom(""));
    }
}
