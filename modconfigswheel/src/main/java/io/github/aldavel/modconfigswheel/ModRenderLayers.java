/*
 * Supplies the render layer for the config wheel: for each texture it builds a class_1921 named
 * "modconfigswheel_wheel" on the WHEEL pipeline, passing 1536 and that texture. The layer is then
 * handed out through getWheel.
 */
package io.github.aldavel.modconfigswheel;

import java.util.function.Function;

import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4668;
import net.minecraft.class_9851;

public class ModRenderLayers {

    // One render layer per texture, memoized
    private static final Function<class_2960, class_1921> WHEEL = class_156.method_34866(texture -> class_1921.method_24048("modconfigswheel_wheel",
            1536, ModRenderPipelines.WHEEL, class_1921.class_4688.method_23598().method_34577(
                    new class_4668.class_4683(texture, class_9851.field_52395, false)).method_23617(false)));

    /**
     * The first call for a texture builds its layer, and later calls with an equal texture return
     * that same cached object rather than building a new one.
     */
    public static class_1921 getWheel(class_2960 texture) {
        return WHEEL.apply(texture);
    }

}
