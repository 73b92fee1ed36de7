package ru.obvodex.headheld.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.CommandQueue;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_638;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.obvodex.headheld.config.HeadHeldConfig;

class HandItemsAboveHeadRendererTest {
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
        client.field_1724 = player("me", 0, 0, class_1306.field_6183, "-", "-");
        client.field_1773.camera.focused = client.field_1724;
    }

    private class_1657 player(String name, double x, double z, class_1306 arm, String main, String off) {
        class_1657 player = new class_1657(name, x, 64, z);
        player.mainArm = arm;
        player.mainHand = main.equals("-") ? class_1799.EMPTY : new class_1799(main, 1);
        player.offHand = off.equals("-") ? class_1799.EMPTY : new class_1799(off, 1);
        client.field_1687.method_18456().add(player);
        return player;
    }

    private List<CommandQueue.Item> frame(float tickProgress) {
        client.method_61966().tickProgress = tickProgress;
        CommandQueue queue = new CommandQueue();
        WorldRenderEvents.AFTER_ENTITIES.fire(new WorldRenderContext(new class_4587(), client.field_1773, queue));
        return queue.submitted();
    }

    private static List<String> items(List<CommandQueue.Item> drawn) {
        return drawn.stream().map(item -> item.entity().name + " " + item.stack().item()).toList();
    }

    private static void assertAt(CommandQueue.Item item, float x, float y, float z) {
        Vector3f position = item.matrix().getTranslation(new Vector3f());
        assertEquals(x, position.x, 1e-4f);
        assertEquals(y, position.y, 1e-4f);
        assertEquals(z, position.z, 1e-4f);
    }

    @Test
    void frameDrawsHeldItemsAboveEachOtherPlayer() {
        class_1657 alex = player("alex", 3, 4, class_1306.field_6183, "diamond_sword", "shield");
        player("cara", 0, -6, class_1306.field_6183, "apple", "-");
        client.field_1687.setBlockLight(new class_2338(3, 65, 4), 12);

        List<CommandQueue.Item> drawn = frame(1.0f);

        assertEquals(List.of("alex shield", "alex diamond_sword", "cara apple"), items(drawn));
        assertAt(drawn.get(0), 2.8f, 2.65f, 4.0f);
        assertAt(drawn.get(1), 3.2f, 2.65f, 4.0f);
        assertAt(drawn.get(2), 0.0f, 2.65f, -6.0f);
        assertEquals(0.5f, drawn.get(0).matrix().getScale(new Vector3f()).x, 1e-5f);
        assertEquals(15 << 20 | 12 << 4, drawn.get(0).light());
        assertEquals(15 << 20, drawn.get(2).light());

        alex.moveTo(5, 64, 4);
        assertAt(frame(0.5f).get(0), 3.8f, 2.65f, 4.0f);
    }

    @Test
    void leftHandedPlayerShowsMainHandItemOnTheLeft() {
        player("bob", -2, 5, class_1306.LEFT, "bow", "torch");

        assertEquals(List.of("bob bow", "bob torch"), items(frame(1.0f)));
    }

    @Test
    void skipsOwnSpectatorRemovedEmptyHandedAndDistantPlayers() {
        player("ghost", 1, 1, class_1306.field_6183, "stick", "-").spectator = true;
        player("gone", 2, 2, class_1306.field_6183, "stick", "-").removed = true;
        player("dan", 1, 1, class_1306.field_6183, "-", "-");
        player("far", 33, 0, class_1306.field_6183, "stick", "-");
        player("near", 31, 0, class_1306.field_6183, "stick", "-");
        client.field_1773.camera.focused.mainHand = new class_1799("stick", 1);

        assertEquals(List.of("near stick"), items(frame(1.0f)));
    }

    @Test
    void scaleAndSpacingSettingsSizeAndSpreadTheItems() {
        HeadHeldConfig.getInstance().setItemScale(2.0f);
        HeadHeldConfig.getInstance().setItemSpacing(0.5f);
        player("alex", 3, 4, class_1306.field_6183, "diamond_sword", "shield");

        List<CommandQueue.Item> drawn = frame(1.0f);

        HeadHeldConfig.getInstance().setItemScale(1.0f);
        HeadHeldConfig.getInstance().setItemSpacing(1.0f);
        assertEquals(1.0f, drawn.get(0).matrix().getScale(new Vector3f()).x, 1e-5f);
        assertAt(drawn.get(0), 2.6f, 2.65f, 4.0f);
        assertAt(drawn.get(1), 3.4f, 2.65f, 4.0f);
    }

    @Test
    void drawsNothingWhenDisabledOrWithoutLocalPlayer() {
        player("alex", 3, 4, class_1306.field_6183, "diamond_sword", "shield");

        HeadHeldConfig.getInstance().setEnabled(false);
        List<CommandQueue.Item> disabled = frame(1.0f);
        HeadHeldConfig.getInstance().setEnabled(true);
        client.field_1724 = null;

        assertEquals(List.of(), disabled);
        assertEquals(List.of(), frame(1.0f));
    }
}
