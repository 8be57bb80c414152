// Stand-in for ModMenu's Mod: a loaded mod's id and name, from its fabric.mod.json.
package com.terraformersmc.modmenu.util.mod;

import com.terraformersmc.modmenu.util.mod.fabric.FabricIconHandler;

import net.minecraft.class_1044;

public class Mod {

    private final String id;
    private final String name;

    public Mod(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getTranslatedName() {
        return name;
    }

    public class_1044 getIcon(FabricIconHandler iconHandler, int size) {
        return iconHandler.createIcon();
    }

}
