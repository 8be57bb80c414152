// Stand-in for Minecraft's MathHelper (intermediary class_3532).
package net.minecraft;

public final class class_3532 {

    public static float method_15363(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static int method_48781(float delta, int start, int end) {
        return start + (int) Math.floor(delta * (end - start));
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /**
     * Exact Math.atan2 here, unlike Minecraft, whose atan2 uses a table-based approximation.
     */
    public static double method_15349(double a, double b) {
        return Math.atan2(a, b);
    }

    public static float method_37960(float value, float start, float end) {
        return (value - start) / (end - start);
    }

    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

}
