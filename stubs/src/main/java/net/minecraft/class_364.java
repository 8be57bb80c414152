// Stand-in for Minecraft's Element (intermediary class_364): something that takes clicks and keys.
package net.minecraft;

public interface class_364 {

    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    /**
     * Stand-in only: a character typed while this element is focused.
     */
    default boolean charTyped(char character) {
        return false;
    }

}
