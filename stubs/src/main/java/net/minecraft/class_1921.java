// Stand-in for Minecraft's RenderLayer (intermediary class_1921): a name and, for textured layers, the texture.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_1921 {

    private static final class_1921 GUI = new class_1921("gui", null);

    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_51784() {
        return GUI;
    }

    public static class_1921 method_62277(class_2960 texture) {
        return new class_1921("gui_textured", texture);
    }

    /**
     * The layer keeps only its name and texture; bufferSize and pipeline are ignored here, while
     * Minecraft builds the layer's buffer and draw state from them.
     */
    public static class_1921 method_24048(String name, int bufferSize, RenderPipeline pipeline, class_4688 parameters) {
        return new class_1921(name, parameters.texture);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }

    public static final class class_4688 {

        private final class_2960 texture;

        private class_4688(class_2960 texture) {
            this.texture = texture;
        }

        public static class_4689 method_23598() {
            return new class_4689();
        }

        public static final class class_4689 {

            private class_2960 texture;

            public class_4689 method_34577(class_4668.class_4683 texture) {
                this.texture = texture.id;
                return this;
            }

            public class_4688 method_23617(boolean affectsOutline) {
                return new class_4688(texture);
            }

        }

    }

}
