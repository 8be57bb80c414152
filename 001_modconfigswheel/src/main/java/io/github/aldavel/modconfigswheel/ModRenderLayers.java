package io.github.aldavel.modconfigswheel;

import java.util.function.Function;

import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4668;
import net.minecraft.class_9851;

public class ModRenderLayers {

    /**
     * The wrapper caches one render layer per texture, so each icon reuses its layer. Layers are
     * blended, have no culling and use the given texture.
     */
    private static final Function<class_2960, class_1921> WHEEL = class_156.method_34866(texture -> class_1921.method_24048(
            ModConfigsWheel.MOD_ID + "_wheel",
            class_290.field_1575,
            class_293.class_5596.field_27381,
            1536,
            class_1921.class_4688.method_23598()
                    .method_34577(new class_4668.class_4683(texture, class_9851.field_52395, false))
                    .method_34578(class_1921.field_53128)
                    .method_23615(class_1921.field_21370)
                    .method_23617(false)
    ));

    public static class_1921 getWheel(class_2960 texture) {
        return WHEEL.apply(texture);
    }

}
