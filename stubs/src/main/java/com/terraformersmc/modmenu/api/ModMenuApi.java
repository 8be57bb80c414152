// Stand-in for ModMenu's entrypoint type: a mod without a config screen keeps the default factory.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {

    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }

}
