// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a box that takes left clicks while active.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {

    public boolean field_22763 = true;

    private int x;
    private int y;
    private int width;
    private int height;
    private final class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws unconditionally here; Minecraft skips widgets that are not visible and updates the
        // hovered state first.
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0 && method_25405(mouseX, mouseY)) {
            // No click sound plays here, unlike Minecraft, which plays the button press sound
            // before running onClick.
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    protected abstract void method_47399(class_6382 builder);

    public void method_37021(class_6382 builder) {
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    void setBounds(int width, int height, int y) {
        this.width = width;
        this.height = height;
        this.y = y;
    }

    public class_2561 method_25369() {
        return message;
    }

}
