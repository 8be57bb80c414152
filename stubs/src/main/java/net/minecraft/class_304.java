// Stand-in for Minecraft's KeyBinding (intermediary class_304): counts the presses of its key while no screen is
// open and tells them one at a time.
package net.minecraft;

public class class_304 {

    private final class_3675.class_306 boundKey;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, int code, String category) {
        this.boundKey = new class_3675.class_306(code);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == boundKey.method_1444();
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    /**
     * Stand-in only: the key it is bound to.
     */
    public class_3675.class_306 getBoundKey() {
        return boundKey;
    }

    /**
     * Stand-in only: its key went down with no screen open; counts one press and holds it down.
     */
    public void press() {
        timesPressed++;
        pressed = true;
    }

}
