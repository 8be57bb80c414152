// Stand-in for Minecraft's TextWidget (intermediary class_7842): a label that takes no clicks.
package net.minecraft;

/**
 * Draws its message in white at its left edge, centred vertically as if text were 8 pixels tall
 * (height 20 gives y+6).
 */
public class class_7842 extends class_339 {

    private final class_327 textRenderer;

    public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
        field_22763 = false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(textRenderer, method_25369(), method_46426(), method_46427() + (method_25364() - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

}
