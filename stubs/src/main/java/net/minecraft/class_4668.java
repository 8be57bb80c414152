// Stand-in for Minecraft's RenderPhase (intermediary class_4668): only the texture phase, which keeps its id.
package net.minecraft;

public class class_4668 {

    public static class class_4683 {

        final class_2960 id;

        public class_4683(class_2960 id, class_9851 blur, boolean mipmap) {
            this.id = id;
        }

    }

}
