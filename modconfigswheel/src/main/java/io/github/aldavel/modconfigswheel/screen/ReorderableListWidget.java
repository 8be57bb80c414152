/*
 * A scrolling list whose entries can be reordered by clicking arrow icons drawn in a square at
 * each entry's left edge. Each render call records the entry's position, index and height, and a
 * later click uses those recorded values to pick a direction and ask the owning list to swap
 * neighbouring entries. Moving up is expressed as swapping the previous entry with this one, so
 * one swap method serves both directions.
 */
package io.github.aldavel.modconfigswheel.screen;

import java.util.Collections;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4280;

import org.jetbrains.annotations.Nullable;

public class ReorderableListWidget<E extends ReorderableListWidget.Entry<E>> extends class_4280<E> {
    public ReorderableListWidget(class_310 minecraftClient, int width, int height, int y, int itemHeight) {
        super(minecraftClient, width, height, y, itemHeight);
    }

    /**
     * Swaps positions index and index+1 in the list returned by method_25396; an index of -1 or
     * the last index fails the guard and nothing changes.
     */
    protected void swapEntryWithNext(int index) {
        if (index >= 0 && (index + 1) < method_25340()) {
            Collections.swap(method_25396(), index, index + 1);
        }
    }

    /**
     * Matches by identity rather than equals, and returns -1 when the entry is absent.
     */
    protected int getEntryIndex(E entry) {
        int cnt = method_25340();
        for (int i = 0; i < cnt; i++) {
            if (method_25326(i) == entry) return i;
        }
        return -1;
    }

    @Nullable
    public class_364 method_25399() {
        return super.method_25336();
    }

    public static abstract class Entry<E extends Entry<E>> extends class_4280.class_4281<E> {
        static final class_2960 MOVE_UP_HIGHLIGHTED_TEXTURE = class_2960.method_60656("server_list/move_up_highlighted");
        static final class_2960 MOVE_UP_TEXTURE = class_2960.method_60656("server_list/move_up");
        static final class_2960 MOVE_DOWN_HIGHLIGHTED_TEXTURE = class_2960.method_60656("server_list/move_down_highlighted");
        static final class_2960 MOVE_DOWN_TEXTURE = class_2960.method_60656("server_list/move_down");
        private final ReorderableListWidget<E> listWidget;

        /**
         * Set by the render method; until the entry is first rendered they stay 0, so a click
         * before then is tested against that position.
         */
        private int entryX, entryY, entryIndex, entryHeight;

        protected Entry(ReorderableListWidget<E> listWidget) {
            this.listWidget = listWidget;
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            entryX = x;
            entryY = y;
            entryIndex = index;
            this.entryHeight = entryHeight;
            // The arrow area is a square whose side equals the entry height, and both arrows are
            // drawn into the same square.
            int side = entryHeight;
            int dir = getMoveDirection(mouseX, mouseY);
            if (index > 0) {
                context.method_52706(class_1921::method_62277, dir == -1 ? MOVE_UP_HIGHLIGHTED_TEXTURE : MOVE_UP_TEXTURE, x, y, side, side);
            }
            if ((index + 1) < listWidget.method_25340()) {
                context.method_52706(class_1921::method_62277, dir == 1 ? MOVE_DOWN_HIGHLIGHTED_TEXTURE : MOVE_DOWN_TEXTURE, x, y, side, side);
            }
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            int dir = getMoveDirection((int) mouseX, (int) mouseY);
            if (dir == -1) {
                // Moving up swaps the previous slot with this one: at index 3 this swaps entries 2
                // and 3.
                listWidget.swapEntryWithNext(entryIndex - 1);
            } else if (dir == 1) {
                listWidget.swapEntryWithNext(entryIndex);
            }
            // The click is reported as handled even when it misses the arrows.
            return true;
        }

        // -1 when the pointer is over the upper half of the arrow square, 1 over the lower half, otherwise 0
        private int getMoveDirection(int mouseX, int mouseY) {
            boolean prevAvailable = entryIndex > 0;
            boolean nextAvailable = (entryIndex + 1) < listWidget.method_25340();
            if (!prevAvailable && !nextAvailable) return 0;
            int x = mouseX - entryX;
            int y = mouseY - entryY;
            if (x >= 0 && x <= entryHeight && y >= 0 && y <= entryHeight) {
                int half = entryHeight >> 1;
                // With height 32, half is 16; a pointer 20 pixels down gives 1 if a next entry
                // exists, else 0. The first entry never yields -1, so its upper half gives 0.
                return (prevAvailable && y < half) ? -1 : (nextAvailable && y >= half) ? 1 : 0;
            }
            return 0;
        }
    }
}
