package ru.obvodex.headheld.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * ModMenu entrypoint that links HeadHeld to the in-game configuration screen.
 */
@Environment(EnvType.CLIENT)
public final class HeadHeldModMenuIntegration implements ModMenuApi {
    /**
     * Returns the config screen factory used by ModMenu.
     *
     * @return factory that creates {@link HeadHeldConfigScreen}
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference fits the factory's one-argument shape. The screen passed in
        // becomes the parent that is reopened on close.
        return HeadHeldConfigScreen::new;
    }
}
