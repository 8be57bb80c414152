package io.github.aldavel.modconfigswheel;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * The modmenu entrypoint of a second mod for the tests: its config screen goes back to its parent.
 */
public class TestMod implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new class_437(class_2561.method_43470("Test Config")) {
            @Override
            public void method_25419() {
                field_22787.method_1507(parent);
            }
        };
    }

}
