// Stand-in for Minecraft's DrawContext (intermediary class_332): no window, so the launcher's render
// command prints each text, texture and filled shape layer as a line; fills and scissors draw nothing.
package net.minecraft;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

public class class_332 {

    private final PrintStream out;
    private final class_4587 matrices = new class_4587();

    /**
     * Stand-in only: out is where the drawing calls are printed, or null to print nothing.
     */
    public class_332(PrintStream out) {
        this.out = out;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_64039(Consumer<class_4597> drawer) {
        Map<class_1921, class_4588> buffers = new LinkedHashMap<>();
        drawer.accept(layer -> buffers.computeIfAbsent(layer, l -> new class_4588()));
        buffers.forEach((layer, buffer) -> print("shape " + layer + " " + buffer.vertexCount));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_25303(textRenderer, text.getString(), x, y, color);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        print(String.format("text \"%s\" %d %d #%08X", text, x, y, color));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25290(Function<class_2960, class_1921> layers, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        method_52706(layers, texture, x, y, width, height);
    }

    public void method_52706(Function<class_2960, class_1921> layers, class_2960 texture, int x, int y, int width, int height) {
        print("texture " + texture + " " + x + " " + y + " " + width + " " + height);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    private void print(String line) {
        if (out != null) {
            out.println(line);
        }
    }

}
