// Stand-in for Minecraft's RenderPipeline: there is no GPU, so a pipeline holds nothing.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.class_2960;

public class RenderPipeline {

    /**
     * The snippets are dropped here, whereas Minecraft's builder starts from their settings.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public static final class Snippet {
    }

    public static final class Builder {

        public Builder withLocation(class_2960 location) {
            return this;
        }

        public Builder withVertexFormat(VertexFormat format, VertexFormat.class_5596 drawMode) {
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline();
        }

    }

}
