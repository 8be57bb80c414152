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
    public static final Logger LOGGER = LoggerFactory.getLogger("Mod Configs Wheel");
    public static final JsonConfig<ModConfig> CONFIG = new JsonConfig<>("config/modconfigswheel.json", ModConfig.CODEC, ModConfig::new);

    public static final class_304 OPEN_WHEEL_BIND = new class_304("modconfigswheel.open_mod_configs_wheel", 85, "modconfigswheel");
    private static ModIconsCache iconsCache;

    @Override
    public void onInitializeClient() {
        // Loaded before the callback and key binding below are registered, so they never read
        // config data that has not been loaded yet.
        CONFIG.loadOrCreate();
        // The flag is reset before saving, so later runs write the file again only after the data
        // is marked dirty anew.
        class_310.method_1551().method_63588(() -> {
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
        // Loops until method_1436 returns false, opening a new wheel screen for each true result
        // within one tick.
        while (OPEN_WHEEL_BIND.method_1436()) {
            client.method_1507(new ConfigsWheelScreen(true));
        }
    }

    /**
     * Built lazily on first use. After clearIconsCache closes and drops it, the next call creates
     * a fresh cache.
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
