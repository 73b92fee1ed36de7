/*
 * Starts the client side of the mod by loading the settings and hooking the above-head item
 * renderer into world rendering. Startup runs once: it loads the config, registers the renderer,
 * then logs.
 */
package ru.obvodex.headheld;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.obvodex.headheld.config.HeadHeldConfig;
import ru.obvodex.headheld.render.HandItemsAboveHeadRenderer;

/**
 * Client entrypoint.
 * Registers the render callback that draws hand items above other players' heads.
 */
@Environment(EnvType.CLIENT)
public final class HeadHeldClient implements ClientModInitializer {
    public static final String MOD_ID = "headheld";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        // Runs before the renderer is registered, so every frame drawn reads the values from the
        // file (clamped) or the freshly written defaults.
        HeadHeldConfig.load();
        // The renderer then runs on every frame, after entities have been drawn.
        WorldRenderEvents.AFTER_ENTITIES.register(HandItemsAboveHeadRenderer::render);
        LOGGER.info("HeadHeld initialized");
    }
}
