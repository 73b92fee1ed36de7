/*
 * Drives the mod's after-entities renderer through whole client frames and checks the queued
 * items: whose they are, their order, position, scale and light. The mod is started once with its
 * settings file deleted, so the defaults apply unless a test changes the shared HeadHeldConfig
 * instance and sets it back. Each test gets a new world with the camera on player me at (0,64,0),
 * and other players are added at y 64.
 */
package ru.obvodex.headheld.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.CommandQueue;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.obvodex.headheld.config.HeadHeldConfig;

class HandItemsAboveHeadRendererTest {
    private static final class_1306 RIGHT = class_1306.field_6183;

    private final class_310 client = class_310.method_1551();

    @BeforeAll
    static void startMod() throws Exception {
        Files.deleteIfExists(Path.of("config", "headheld.json"));
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    @BeforeEach
    void newWorldWithCameraOnMe() {
        client.field_1687 = new class_638();
        // The camera's own player holds an item too, and is never drawn.
        client.field_1724 = player("me", 0, 0, RIGHT, "stick", "-");
        client.field_1773.camera.focused = client.field_1724;
    }

    private class_1657 player(String name, double x, double z, class_1306 arm, String main, String off) {
        class_1657 player = new class_1657(name, x, 64, z, arm, stack(main), stack(off));
        client.field_1687.method_18456().add(player);
        return player;
    }

    private static class_1799 stack(String item) {
        return item.equals("-") ? class_1799.EMPTY : new class_1799(item, 1);
    }

    private static List<String> items(List<CommandQueue.Item> drawn) {
        return drawn.stream().map(item -> item.entity().name + " " + item.stack().item()).toList();
    }

    /**
     * Rounds to three decimals, so float error such as 2.6500001 still equals 2.65; only the
     * matrix's x scale is compared.
     */
    private static void assertAt(CommandQueue.Item item, float x, float y, float z, float scale) {
        Vector3f position = item.matrix().getTranslation(new Vector3f());
        assertEquals(List.of(x, y, z, scale), List.of(round(position.x), round(position.y), round(position.z),
                round(item.matrix().getScale(new Vector3f()).x)));
    }

    private static float round(float value) {
        return Math.round(value * 1000) / 1000.0f;
    }

    @Test
    void frameDrawsHeldItemsAboveEachOtherPlayer() {
        class_1657 alex = player("alex", 3, 4, RIGHT, "diamond_sword", "shield");
        player("cara", 0, -6, RIGHT, "apple", "-");
        client.field_1687.setBlockLight(new class_2338(3, 65, 4), 12);

        List<CommandQueue.Item> drawn = client.renderFrame(1.0f);

        // A right-armed player's off-hand item comes first: alex's shield sits at x 2.8 and his
        // sword at 3.2, 0.2 either side of him, both at y 2.65.
        assertEquals(List.of("alex shield", "alex diamond_sword", "cara apple"), items(drawn));
        assertAt(drawn.get(0), 2.8f, 2.65f, 4.0f, 0.5f);
        assertAt(drawn.get(1), 3.2f, 2.65f, 4.0f, 0.5f);
        assertAt(drawn.get(2), 0.0f, 2.65f, -6.0f, 0.5f);
        // Block light 12 set above alex's feet block packs as 15<<20 | 12<<4; cara, with no light
        // set, gets only 15<<20.
        assertEquals(List.of(15 << 20 | 12 << 4, 15 << 20), List.of(drawn.get(0).light(), drawn.get(2).light()));

        alex.moveTo(5, 64, 4);
        // alex moved from x 3 to 5; at progress 0.5 he is drawn at x 4, so the shield sits at 3.8.
        assertAt(client.renderFrame(0.5f).get(0), 3.8f, 2.65f, 4.0f, 0.5f);
    }

    @Test
    void leftHandedPlayerShowsMainHandItemOnTheLeft() {
        player("bob", -2, 5, class_1306.LEFT, "bow", "torch");

        // A left-armed player gets the main-hand item first instead.
        assertEquals(List.of("bob bow", "bob torch"), items(client.renderFrame(1.0f)));
    }

    @Test
    void skipsSpectatorRemovedEmptyHandedAndDistantPlayers() {
        player("ghost", 1, 1, RIGHT, "stick", "-").spectator = true;
        player("gone", 2, 2, RIGHT, "stick", "-").removed = true;
        player("dan", 1, 1, RIGHT, "-", "-");
        // far is 33 blocks from the camera, past the default 32-block view distance, while near at
        // 31 is kept.
        player("far", 33, 0, RIGHT, "stick", "-");
        player("near", 31, 0, RIGHT, "stick", "-");

        assertEquals(List.of("near stick"), items(client.renderFrame(1.0f)));
    }

    @Test
    void scaleAndSpacingSettingsSizeAndSpreadTheItems() {
        HeadHeldConfig.getInstance().setItemScale(2.0f);
        HeadHeldConfig.getInstance().setItemSpacing(0.5f);
        player("alex", 3, 4, RIGHT, "diamond_sword", "shield");

        List<CommandQueue.Item> drawn = client.renderFrame(1.0f);

        // Restored before asserting, so a failing check cannot leave the settings changed for
        // other tests.
        HeadHeldConfig.getInstance().setItemScale(1.0f);
        HeadHeldConfig.getInstance().setItemSpacing(1.0f);
        // Scale 2 doubles the drawn scale to 1.0, and the items now sit 0.4 either side of x 3.
        assertAt(drawn.get(0), 2.6f, 2.65f, 4.0f, 1.0f);
        assertAt(drawn.get(1), 3.4f, 2.65f, 4.0f, 1.0f);
    }

    @Test
    void drawsNothingWhenDisabledOrWithoutLocalPlayer() {
        player("alex", 3, 4, RIGHT, "diamond_sword", "shield");

        HeadHeldConfig.getInstance().setEnabled(false);
        List<CommandQueue.Item> disabled = client.renderFrame(1.0f);
        HeadHeldConfig.getInstance().setEnabled(true);
        // With no local player the frame stays empty even though the mod is enabled again.
        client.field_1724 = null;

        assertEquals(List.of(), disabled);
        assertEquals(List.of(), client.renderFrame(1.0f));
    }
}
