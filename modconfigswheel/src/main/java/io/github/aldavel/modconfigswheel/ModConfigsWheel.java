/*
 * Client entry point: it loads the JSON config and registers the open-wheel key binding. Once the
 * client runs the task handed to method_63588, it prunes pieces of mods that are not loaded and
 * saves only if something was removed. Each client tick, it opens the wheel for every pass of the
 * binding check. It also owns an icon cache that is created on first use and can be closed and
 * dropped with clearIconsCache.
 */
package io.github.aldavel.modconfigswheel;

import io.github.aldavel.modconfigswheel.config.JsonConfig;
import io.github.aldavel.modconfigswheel.config.ModConfig;
import io.github.aldavel.modconfigswheel.screen.ConfigsWheelScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModConfigsWheel implements ClientModInitializer {
    public static final String MOD_ID = "modconfigswheel";

    public static final Logger LOGGER = LoggerFactory.getLogger("ModConfigsWheel");

    /**
     * ModConfig::new is passed as the default factory, and it yields a config with no pages.
     */
    public static final JsonConfig<ModConfig> CONFIG = new JsonConfig<>("config/modconfigswheel.json", ModConfig.CODEC, ModConfig::new);

    public static final class_304 OPEN_WHEEL_BIND =
            new class_304("modconfigswheel.open_mod_configs_wheel", 85, MOD_ID);

    private static ModIconsCache iconsCache;

    @Override
    public void onInitializeClient() {
        CONFIG.loadOrCreate();
        // Drop pieces of mods that are no longer loaded once the client is ready
        class_310.method_1551().method_63588(() -> {
            // refresh sets the dirty flag only when it removed a piece or a page, so the file is
            // rewritten only in that case; the flag is cleared before saving.
            CONFIG.getData().refresh();
            if (CONFIG.getData().isDirty()) {
                CONFIG.getData().setDirty(false);
                CONFIG.save();
            }
        });
        KeyBindingHelper.registerKeyBinding(OPEN_WHEEL_BIND);
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private void tick(class_310 client) {
        // Loops while method_1436 returns true and opens a new hotkey-mode wheel screen on each
        // pass.
        while (OPEN_WHEEL_BIND.method_1436()) {
            client.method_1507(new ConfigsWheelScreen(true));
        }
    }

    /**
     * After clearIconsCache a fresh cache is built here with an empty map, so icon textures are
     * registered again the next time they are requested.
     */
    public static ModIconsCache getIconsCache() {
        if (iconsCache == null) {
            iconsCache = new ModIconsCache();
        }
        return iconsCache;
    }

    public static void clearIconsCache() {
        if (iconsCache != null) {
            iconsCache.close();
            iconsCache = null;
        }
    }

}
