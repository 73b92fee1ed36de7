/*
 * Draws every other nearby player's held items floating above their head, once per frame. render
 * filters the players, gets up to two non-empty stacks from getDisplayedStacks, then builds a
 * camera-relative, camera-facing, scaled frame above the interpolated head and lays the stacks out
 * in a centred horizontal row. Config values are read once per frame, so changes made on the
 * settings screen apply on the next frame.
 */
package ru.obvodex.headheld.render;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_761;
import net.minecraft.class_811;

import ru.obvodex.headheld.config.HeadHeldConfig;

/**
 * Renders up to two item stacks (left hand, then right hand) side by side
 * above each nearby player's head.
 */
@Environment(EnvType.CLIENT)
public final class HandItemsAboveHeadRenderer {
    /**
     * The config multiplies these bases; with defaults the items are drawn at half size.
     */
    private static final float BASE_SCALE = 0.5f;
    private static final float BASE_HORIZONTAL_OFFSET = 0.8f;

    private HandItemsAboveHeadRenderer() {
    }

    /**
     * World render callback entrypoint.
     *
     * @param context active world render context for current frame
     */
    public static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        // Stops drawing while there is no world or local player, such as before joining a world.
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        if (!HeadHeldConfig.getInstance().isEnabled()) {
            return;
        }

        class_4587 matrices = context.matrices();
        class_4184 camera = context.gameRenderer().method_19418();
        if (matrices == null || camera == null) {
            return;
        }

        // Fraction of the current tick, used below to interpolate between each player's previous
        // and current positions so that movement looks smooth.
        float tickDelta = client.method_61966().method_60637(true);
        class_243 cameraPos = camera.method_71156();
        float configScale = HeadHeldConfig.getInstance().getItemScale();
        float viewDistance = HeadHeldConfig.getInstance().getItemViewDistance();
        float spacingMultiplier = HeadHeldConfig.getInstance().getItemSpacing();
        float heightOffset = HeadHeldConfig.getInstance().getItemHeightOffset();
        // The check compares squared distances, which avoids a square root: the default 32 blocks
        // becomes 1024.
        double maxDistanceSquared = viewDistance * viewDistance;
        float scale = BASE_SCALE * configScale;
        // The row offset is applied after the matrix is scaled, so the gap in blocks is spacing ×
        // scale. The defaults give 0.8 × 0.5 = 0.4 blocks.
        float spacing = BASE_HORIZONTAL_OFFSET * configScale * spacingMultiplier;

        for (class_1657 player : client.field_1687.method_18456()) {
            // Skips players that fail either of the first two checks, and the camera's own entity.
            if (player.method_31481() || player.method_7325() || player == camera.method_19331()) {
                continue;
            }

            // Skip players beyond the configured view distance
            if (cameraPos.method_1028(player.method_23317(), player.method_23318(), player.method_23321()) > maxDistanceSquared) {
                continue;
            }

            List<class_1799> stacks = getDisplayedStacks(player);
            // Players holding nothing get no push/pop and no draw calls.
            if (stacks.isEmpty()) {
                continue;
            }

            // Positions are made relative to the camera because the matrix stack is
            // camera-relative here. The y value adds the player's height and the offset, so a
            // 1.8-tall player with the default 0.85 gets 2.65 above the feet.
            double x = class_3532.method_16436(tickDelta, player.field_6038, player.method_23317()) - cameraPos.field_1352;
            double y = class_3532.method_16436(tickDelta, player.field_5971, player.method_23318()) - cameraPos.field_1351 + player.method_17682() + heightOffset;
            double z = class_3532.method_16436(tickDelta, player.field_5989, player.method_23321()) - cameraPos.field_1350;

            // Light is sampled one block above the player's block position, near where the items
            // float.
            int light = class_761.method_23794(client.field_1687, player.method_24515().method_10084());

            matrices.method_22903();
            matrices.method_22904(x, y, z);
            // Rotating by the camera's orientation turns the row to face the viewer from any
            // angle.
            matrices.method_22907(camera.method_23767());
            matrices.method_22905(scale, scale, scale);
            // Centres the row on the head. Two stacks with spacing 0.8 start at −0.4 and land at
            // −0.4 and 0.4; a single stack sits at 0.
            float startOffset = -spacing * (stacks.size() - 1) * 0.5f;
            for (int i = 0; i < stacks.size(); i++) {
                matrices.method_22903();
                matrices.method_46416(startOffset + i * spacing, 0.0f, 0.0f);
                // Submits the stack into the frame's command queue with the sampled light; each
                // push is popped right after, so the next stack's offset starts fresh.
                client.field_1773.field_4012.method_3233(
                        player,
                        stacks.get(i),
                        class_811.field_4319,
                        matrices,
                        context.commandQueue(),
                        light
                );
                matrices.method_22909();
            }
            // Balances the push at the top of the loop, so every player starts from the untouched
            // stack.
            matrices.method_22909();
        }
    }

    /**
     * Picks which hand counts as right or left from the player's main arm, and returns the left
     * stack before the right one, so the left stack takes the more negative row offset.
     */
    private static List<class_1799> getDisplayedStacks(class_1657 player) {
        class_1799 rightHand;
        class_1799 leftHand;

        if (player.method_6068() == class_1306.field_6183) {
            rightHand = player.method_6047();
            leftHand = player.method_6079();
        } else {
            rightHand = player.method_6079();
            leftHand = player.method_6047();
        }

        List<class_1799> stacks = new ArrayList<>(2);
        // Empty hands are left out, so a single held item is centred rather than offset to one
        // side.
        if (!leftHand.method_7960()) {
            stacks.add(leftHand);
        }
        if (!rightHand.method_7960()) {
            stacks.add(rightHand);
        }
        return stacks;
    }
}
