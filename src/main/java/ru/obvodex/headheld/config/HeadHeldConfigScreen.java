/*
 * Builds the in-game settings screen: an on/off toggle, four sliders and a Done button, stacked in
 * one centred column. Each control writes straight into the shared HeadHeldConfig instance as it
 * changes. Each slider keeps a 0..1 position that ConfigSliderWidget maps linearly onto its
 * setting's range, and the config setters clamp the value again. This screen writes to disk only
 * when it is closed, which saves and then switches back to the parent screen.
 */
package ru.obvodex.headheld.config;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Keeps the screen that opened it, so that closing can return there.
 */
@Environment(EnvType.CLIENT)
public final class HeadHeldConfigScreen extends class_437 {
    private static final int SLIDER_WIDTH = 200;
    private static final int SLIDER_HEIGHT = 20;
    /**
     * A row pitch of 28 with 20-pixel-high controls leaves an 8-pixel gap between rows.
     */
    private static final int SLIDER_SPACING = 28;
    /**
     * Lowest top edge allowed for the column, which keeps the rows below the title drawn at y 20.
     */
    private static final int TOP_MARGIN = 60;

    private final class_437 parent;

    /**
     * Creates config screen instance.
     *
     * @param parent parent screen to return to on close
     */
    public HeadHeldConfigScreen(class_437 parent) {
        super(class_2561.method_43471("headheld.config.title"));
        this.parent = parent;
    }

    /**
     * Initializes screen widgets.
     */
    @Override
    protected void method_25426() {
        // The config is read only here, to set the starting slider positions; after that the
        // widgets push changes into it.
        HeadHeldConfig config = HeadHeldConfig.getInstance();
        int centerX = this.field_22789 / 2;

        // Every row is SLIDER_WIDTH wide, so this centres each one horizontally.
        int buttonX = centerX - SLIDER_WIDTH / 2;
        // 5 × 28 + 20 = 160 pixels, from the top of the toggle row to the bottom of the fifth
        // row's slot; the Done button's extra 6 pixels are not counted.
        int contentHeight = SLIDER_SPACING * 5 + SLIDER_HEIGHT;
        // Centres the column vertically but never starts above TOP_MARGIN. A height of 240 gives
        // max(60, (240 − 160) / 2 = 40) = 60, while a height of 480 gives 160.
        int startY = Math.max(TOP_MARGIN, (this.field_22790 - contentHeight) / 2);

        this.method_37063(this.createEnabledButton(buttonX, startY));
        this.method_37063(new ScaleSliderWidget(buttonX, startY + SLIDER_SPACING, config.getItemScale()));
        this.method_37063(new ViewDistanceSliderWidget(buttonX, startY + SLIDER_SPACING * 2, config.getItemViewDistance()));
        this.method_37063(new SpacingSliderWidget(buttonX, startY + SLIDER_SPACING * 3, config.getItemSpacing()));
        this.method_37063(new HeightOffsetSliderWidget(buttonX, startY + SLIDER_SPACING * 4, config.getItemHeightOffset()));

        // The Done button sits 6 pixels below the sixth row slot and closes through method_25419,
        // so pressing it also saves.
        this.method_37063(
                class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.method_25419())
                        .method_46434(buttonX, startY + SLIDER_SPACING * 5 + 6, SLIDER_WIDTH, SLIDER_HEIGHT)
                        .method_46431()
        );
    }

    /**
     * The toggle flips the shared flag on each press; the on-disk file is not touched until close.
     */
    private class_4185 createEnabledButton(int x, int y) {
        return class_4185.method_46430(this.getEnabledText(), button -> {
                    HeadHeldConfig config = HeadHeldConfig.getInstance();
                    config.setEnabled(!config.isEnabled());
                    // The label is rebuilt after the flip, so it shows the new state rather than
                    // the one from when the button was created.
                    button.method_25355(this.getEnabledText());
                })
                .method_46434(x, y, SLIDER_WIDTH, SLIDER_HEIGHT)
                .method_46431();
    }

    /**
     * Fills the translation key with one of two class_5244 texts, picked from the current enabled
     * flag.
     */
    private class_2561 getEnabledText() {
        return class_2561.method_43469("headheld.config.enabled_value",
                HeadHeldConfig.getInstance().isEnabled() ? class_5244.field_24332 : class_5244.field_24333);
    }

    /**
     * Saves config changes before closing screen.
     */
    @Override
    public void method_25419() {
        // Saving first means slider and toggle changes persist even if no client is available to
        // switch screens; save failures are only logged inside save.
        HeadHeldConfig.getInstance().save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Renders config screen background, title and widgets.
     *
     * @param context current gui graphics context
     * @param mouseX cursor x position
     * @param mouseY cursor y position
     * @param delta frame delta time
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The fill and the title are drawn before super, so the widgets drawn by super appear on
        // top of them.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB0101010);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Slider base that stores its range, so that each subclass only supplies its bounds, its label
     * and where the value goes.
     */
    @Environment(EnvType.CLIENT)
    private abstract static class ConfigSliderWidget extends class_357 {
        private final float minValue;
        private final float maxValue;

        private ConfigSliderWidget(int x, int y, float currentValue, float minValue, float maxValue) {
            // The label starts empty; each subclass sets it right after this constructor returns.
            // A scale of 1.0 in 0.25..4.0 starts at (1.0 − 0.25) / 3.75 = 0.2.
            super(x, y, SLIDER_WIDTH, SLIDER_HEIGHT, class_2561.method_43473(), normalize(currentValue, minValue, maxValue));
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        protected final float getCurrentValue() {
            // Inverse of normalize. A position of 0.2 in 0.25..4.0 gives 0.25 + 0.2 × 3.75 = 1.0.
            return this.minValue + (float) this.field_22753 * (this.maxValue - this.minValue);
        }

        private static double normalize(float currentValue, float minValue, float maxValue) {
            // Each subclass passes the same bounds as the matching HeadHeldConfig clamp, so a
            // loaded value maps into 0..1.
            return (currentValue - minValue) / (maxValue - minValue);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class ScaleSliderWidget extends ConfigSliderWidget {
        private static final float MIN_SCALE = 0.25f;
        private static final float MAX_SCALE = 4.0f;

        private ScaleSliderWidget(int x, int y, float currentScale) {
            super(x, y, currentScale, MIN_SCALE, MAX_SCALE);
            // Called here because the superclass was given an empty label, so the value is shown
            // before the first drag.
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            // Shows two decimals with Locale.ROOT, so the decimal separator is always a dot
            // whatever the user's locale.
            this.method_25355(class_2561.method_43469("headheld.config.item_scale_value",
                    formatScale(this.getCurrentValue())));
        }

        @Override
        protected void method_25344() {
            // The setter clamps again, so rounding at either end of the slider cannot push the
            // stored scale out of range.
            HeadHeldConfig.getInstance().setItemScale(this.getCurrentValue());
        }

        private static String formatScale(float scale) {
            return String.format(Locale.ROOT, "%.2f", scale);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class ViewDistanceSliderWidget extends ConfigSliderWidget {
        /**
         * These bounds match clampViewDistance in HeadHeldConfig.
         */
        private static final float MIN_DISTANCE = 4.0f;
        private static final float MAX_DISTANCE = 128.0f;

        private ViewDistanceSliderWidget(int x, int y, float currentDistance) {
            super(x, y, currentDistance, MIN_DISTANCE, MAX_DISTANCE);
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43469("headheld.config.item_view_distance_value",
                    formatDistance(this.getCurrentValue())));
        }

        @Override
        protected void method_25344() {
            HeadHeldConfig.getInstance().setItemViewDistance(this.getCurrentValue());
        }

        private static String formatDistance(float distance) {
            // Rounds only the label to whole blocks; the stored distance keeps its fraction. For
            // example, 37.6 shows as "38".
            return Integer.toString(Math.round(distance));
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class SpacingSliderWidget extends ConfigSliderWidget {
        private static final float MIN_SPACING = 0.25f;
        private static final float MAX_SPACING = 4.0f;

        private SpacingSliderWidget(int x, int y, float currentSpacing) {
            super(x, y, currentSpacing, MIN_SPACING, MAX_SPACING);
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43469("headheld.config.item_spacing_value",
                    formatFactor(this.getCurrentValue())));
        }

        @Override
        protected void method_25344() {
            // Writes into the shared config right away; the renderer picks the new value up on its
            // next frame.
            HeadHeldConfig.getInstance().setItemSpacing(this.getCurrentValue());
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class HeightOffsetSliderWidget extends ConfigSliderWidget {
        private static final float MIN_HEIGHT_OFFSET = 0.0f;
        private static final float MAX_HEIGHT_OFFSET = 3.0f;

        private HeightOffsetSliderWidget(int x, int y, float currentHeightOffset) {
            super(x, y, currentHeightOffset, MIN_HEIGHT_OFFSET, MAX_HEIGHT_OFFSET);
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43469("headheld.config.item_height_offset_value",
                    formatBlocks(this.getCurrentValue())));
        }

        @Override
        protected void method_25344() {
            // Clamped by the setter to 0..3 blocks, the same range as this slider.
            HeadHeldConfig.getInstance().setItemHeightOffset(this.getCurrentValue());
        }
    }

    /**
     * Shares the two-decimal, Locale.ROOT format used for scale, so all multipliers read alike.
     */
    private static String formatFactor(float value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String formatBlocks(float value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
