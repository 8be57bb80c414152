// Stand-in for Minecraft's InputUtil (intermediary class_3675): answers from the keys held on the client's window.
package net.minecraft;

public final class class_3675 {

    public static boolean method_15987(long handle, int code) {
        class_1041 window = class_310.method_1551().method_22683();
        return window.method_4490() == handle && window.heldKeys.contains(code);
    }

    public static final class class_306 {

        private final int code;

        public class_306(int code) {
            this.code = code;
        }

        public int method_1444() {
            return code;
        }

    }

}
