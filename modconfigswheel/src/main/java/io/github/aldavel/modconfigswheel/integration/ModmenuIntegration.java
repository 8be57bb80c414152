/*
 * Gives Mod Menu a config screen factory that opens the pages list, with Mod Menu's screen as the
 * parent and true as the flag.
 */
package io.github.aldavel.modconfigswheel.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import io.github.aldavel.modconfigswheel.screen.PagesListScreen;

public class ModmenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new PagesListScreen(parent, true);
    }

}
