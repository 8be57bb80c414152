/*
 * Memoises one texture id per mod id. On the first request for a mod, it fetches the mod's icon at
 * size 128 through Mod Menu's icon handler and registers it under that id through the client;
 * close releases the handler.
 */
package io.github.aldavel.modconfigswheel;

import com.terraformersmc.modmenu.util.mod.Mod;
import com.terraformersmc.modmenu.util.mod.fabric.FabricIconHandler;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;

public class ModIconsCache implements Closeable {

    private final FabricIconHandler iconHandler = new FabricIconHandler();
    private final Map<String, class_2960> modToIcon = new HashMap<>();

    public class_2960 getModIcon(class_310 client, Mod mod) {
        return modToIcon.computeIfAbsent(mod.getId(), modId -> {
            // The id is modconfigswheel:<mod id>_icon, so a mod id examplemod always maps to
            // modconfigswheel:examplemod_icon.
            class_2960 id = class_2960.method_60655(ModConfigsWheel.MOD_ID, mod.getId() + "_icon");
            client.method_1531().method_4616(id, mod.getIcon(iconHandler, 128));
            return id;
        });
    }

    @Override
    public void close() {
        iconHandler.close();
    }

}
