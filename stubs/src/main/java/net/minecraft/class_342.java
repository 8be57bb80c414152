// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): typing appends, Backspace (259) removes the
// last character, both only while editable, and each change calls the changed-listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {

    private final class_327 textRenderer;
    private String text = "";
    private Consumer<String> changedListener;
    private int editableColor = 0xFFE0E0E0;
    private boolean editable = true;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text;
        changed();
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_1868(int color) {
        this.editableColor = color;
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean charTyped(char character) {
        if (!editable) {
            return false;
        }
        // Appends at the end with no length limit, unlike Minecraft, which inserts at the cursor
        // and caps the text at 32 characters by default.
        method_1852(text + character);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Backspace is handled here; Minecraft also handles Delete, arrows, Home, End and
        // clipboard shortcuts.
        if (keyCode != 259 || !editable || text.isEmpty()) {
            return false;
        }
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    private void changed() {
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25303(textRenderer, text, method_46426() + 4, method_46427() + (method_25364() - 8) / 2, editable ? editableColor : 0xFF707070);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

}
