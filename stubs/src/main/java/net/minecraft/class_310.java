// Stand-in for Minecraft's MinecraftClient (intermediary class_310): no window; a 427 x 240 GUI that the launcher
// drives from typed commands.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {

    /**
     * The GUI size in scaled pixels.
     */
    public static final int WIDTH = 427, HEIGHT = 240;

    private static class_310 instance;

    public class_638 field_1687;
    /**
     * Stand-in only: the client's text renderer and the open screen, or null.
     */
    public final class_327 textRenderer = new class_327();
    public class_437 currentScreen;

    private final class_1060 textureManager = new class_1060();
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_63588(Runnable task) {
        tasks.add(task);
    }

    /**
     * Stand-in only: the client's part of one tick; runs the queued tasks, then the open screen's tick.
     */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        if (currentScreen != null) {
            currentScreen.method_25393();
        }
    }

}
