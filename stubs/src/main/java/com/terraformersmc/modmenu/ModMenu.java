// Stand-in for ModMenu's main class: the loaded mods, and each mod's config screen from its modmenu entrypoint.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;
import com.terraformersmc.modmenu.util.mod.Mod;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_437;

public class ModMenu {

    public static final Map<String, Mod> MODS = new LinkedHashMap<>();

    /**
     * Stand-in only: the modmenu entrypoints by mod id, registered by the launcher.
     */
    public static final Map<String, ModMenuApi> APIS = new HashMap<>();

    public static class_437 getConfigScreen(String modId, class_437 parent) {
        ModMenuApi api = APIS.get(modId);
        return api == null ? null : api.getModConfigScreenFactory().create(parent);
    }

}
