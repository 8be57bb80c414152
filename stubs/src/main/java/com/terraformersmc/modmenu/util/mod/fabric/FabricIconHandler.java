// Stand-in for ModMenu's FabricIconHandler: makes icon textures and releases them all when it closes.
package com.terraformersmc.modmenu.util.mod.fabric;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1044;

public class FabricIconHandler implements Closeable {

    private final List<class_1044> icons = new ArrayList<>();

    /**
     * Stand-in only: a new icon texture owned by this handler.
     */
    public class_1044 createIcon() {
        class_1044 icon = new class_1044();
        icons.add(icon);
        return icon;
    }

    @Override
    public void close() {
        icons.forEach(class_1044::close);
        icons.clear();
    }

}
