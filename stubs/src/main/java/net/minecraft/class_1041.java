// Stand-in for Minecraft's Window (intermediary class_1041): no real window, only the keys held down on it.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {

    /**
     * Stand-in only: the GLFW codes of the keys held down now.
     */
    public final Set<Integer> heldKeys = new HashSet<>();

    public long method_4490() {
        return 1L;
    }

}
