/*
 * Declares the one pipeline that the wheel's render layers draw with, derived from
 * class_10799.field_56864.
 */
package io.github.aldavel.modconfigswheel;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.class_10799;
import net.minecraft.class_290;
import net.minecraft.class_2960;

public class ModRenderPipelines {

    /**
     * Built once when the class initializes, with a location under ModConfigsWheel.MOD_ID and the
     * path "wheel". The vertex format and draw mode are set explicitly on the builder.
     */
    public static final RenderPipeline WHEEL = RenderPipeline.builder(class_10799.field_56864)
            .withLocation(class_2960.method_60655(ModConfigsWheel.MOD_ID, "wheel"))
            .withVertexFormat(class_290.field_1575, VertexFormat.class_5596.field_27381).build();

}
