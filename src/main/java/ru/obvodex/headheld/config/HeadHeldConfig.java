package ru.obvodex.headheld.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import ru.obvodex.headheld.HeadHeldClient;

/**
 * Persisted client-side settings for the mod.
 *
 * <p>Values are stored in {@code config/headheld.json}.</p>
 */
@Environment(EnvType.CLIENT)
public final class HeadHeldConfig {
    /**
     * Pretty printing keeps the saved JSON readable for editing by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("headheld.json");

    /**
     * load() can replace this reference. Callers should go through getInstance() each time rather
     * than keep their own copy.
     */
    private static HeadHeldConfig instance = new HeadHeldConfig();

    /**
     * These initializers are the defaults. Gson builds the object through the implicit no-arg
     * constructor, so keys missing from the file keep these values.
     */
    private boolean enabled = true;
    private float itemScale = 1.0f;
    private float itemViewDistance = 32.0f;
    private float itemSpacing = 1.0f;
    private float itemHeightOffset = 0.85f;

    /**
     * Returns the loaded singleton config instance.
     *
     * @return current {@link HeadHeldConfig}
     */
    public static HeadHeldConfig getInstance() {
        return instance;
    }

    /**
     * Loads config from disk or creates default file on first run.
     */
    public static void load() {
        // First run: write the current defaults to disk and skip reading.
        if (Files.notExists(CONFIG_PATH)) {
            instance.save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            // Gson yields null for an empty file, hence the fallback below.
            instance = GSON.fromJson(reader, HeadHeldConfig.class);
            if (instance == null) {
                instance = new HeadHeldConfig();
            }

            // The file can hold any number, so values are clamped here as well as in the setters.
            // That keeps every path within range, e.g. an itemScale of 10 in the file becomes 4.0.
            instance.itemScale = clampScale(instance.itemScale);
            instance.itemViewDistance = clampViewDistance(instance.itemViewDistance);
            instance.itemSpacing = clampSpacing(instance.itemSpacing);
            instance.itemHeightOffset = clampHeightOffset(instance.itemHeightOffset);
        } catch (IOException | JsonParseException exception) {
            HeadHeldClient.LOGGER.warn("Failed to load config, using defaults", exception);
            instance = new HeadHeldConfig();
            instance.save();
        }
    }

    /**
     * Writes current config values to disk.
     */
    public void save() {
        try {
            // Creates the config directory when absent. Failures are only logged, and the
            // in-memory values stay in effect.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException exception) {
            HeadHeldClient.LOGGER.error("Failed to save config", exception);
        }
    }

    /**
     * @return whether hand-item rendering above players is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Toggles hand-item rendering above players.
     *
     * @param enabled new enabled state
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return item scale multiplier (0.25..4.0)
     */
    public float getItemScale() {
        return itemScale;
    }

    /**
     * Updates item scale, clamped to a safe range.
     *
     * @param itemScale new scale multiplier
     */
    public void setItemScale(float itemScale) {
        this.itemScale = clampScale(itemScale);
    }

    /**
     * @return item render distance in blocks (4..128)
     */
    public float getItemViewDistance() {
        return itemViewDistance;
    }

    /**
     * Updates item render distance, clamped to a safe range.
     *
     * @param itemViewDistance new render distance in blocks
     */
    public void setItemViewDistance(float itemViewDistance) {
        this.itemViewDistance = clampViewDistance(itemViewDistance);
    }

    /**
     * @return item spacing multiplier (0.25..4.0)
     */
    public float getItemSpacing() {
        return itemSpacing;
    }

    /**
     * Updates item spacing, clamped to a safe range.
     *
     * @param itemSpacing new spacing multiplier
     */
    public void setItemSpacing(float itemSpacing) {
        this.itemSpacing = clampSpacing(itemSpacing);
    }

    /**
     * @return item vertical offset above the player head (0.0..3.0 blocks)
     */
    public float getItemHeightOffset() {
        return itemHeightOffset;
    }

    /**
     * Updates item vertical offset above the player head, clamped to a safe range.
     *
     * @param itemHeightOffset new vertical offset in blocks
     */
    public void setItemHeightOffset(float itemHeightOffset) {
        this.itemHeightOffset = clampHeightOffset(itemHeightOffset);
    }

    /**
     * These ranges must match the slider MIN and MAX constants in HeadHeldConfigScreen, or slider
     * positions will not line up with stored values.
     */
    private static float clampScale(float value) {
        return Math.max(0.25f, Math.min(4.0f, value));
    }

    private static float clampViewDistance(float value) {
        return Math.max(4.0f, Math.min(128.0f, value));
    }

    private static float clampSpacing(float value) {
        return Math.max(0.25f, Math.min(4.0f, value));
    }

    private static float clampHeightOffset(float value) {
        return Math.max(0.0f, Math.min(3.0f, value));
    }
}
