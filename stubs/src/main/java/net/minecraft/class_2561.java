// Stand-in for Minecraft's Text (intermediary class_2561): a literal string or a translation key with arguments.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {

    /**
     * Stand-in only: the English texts of the loaded mods, filled by the launcher. A key with no
     * text shows as itself.
     */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string, null, null);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    /**
     * Stand-in only: the text as it is shown.
     */
    public String getString() {
        if (key == null) {
            return literal;
        }
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        return String.format(TRANSLATIONS.getOrDefault(key, key), values);
    }

}
