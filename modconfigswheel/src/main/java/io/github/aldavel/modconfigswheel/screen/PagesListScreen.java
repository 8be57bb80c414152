/*
 * Lists the pages of the shared config, each a List<ModPiece>, and lets the user add, delete,
 * reorder or open one. Every change goes to config.pages and to the widget entries at the same
 * index, and marks the config dirty. Editing opens PageEditScreen with saveConfig false on the
 * same page list, so its changes land in config.pages and are written only when this screen closes
 * with saveConfig true. Each entry shows its page number, a square grid of mod icons and a
 * comma-separated list of mod names that slides back and forth when too wide.
 */
package io.github.aldavel.modconfigswheel.screen;

import io.github.aldavel.modconfigswheel.ModConfigsWheel;
import io.github.aldavel.modconfigswheel.config.ModConfig;
import io.github.aldavel.modconfigswheel.config.ModPiece;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

import org.jetbrains.annotations.Nullable;

public class PagesListScreen extends class_437 {

    /**
     * The same object PageEditScreen edits, so changes made there show here when this screen is
     * built again.
     */
    private final ModConfig config = ModConfigsWheel.CONFIG.getData();
    private final class_437 parent;
    private final boolean saveConfig;
    private ListWidget list;
    private class_4185 editButton;
    private class_4185 removeButton;

    public PagesListScreen(class_437 parent, boolean saveConfig) {
        super(class_2561.method_43471("modconfigswheel.pages"));
        this.parent = parent;
        this.saveConfig = saveConfig;
    }

    @Override
    protected void method_25426() {
        // config.refresh() runs before the list copies config.pages, so the entries are built from
        // the refreshed pages.
        this.config.refresh();
        // Rebuilt on every init, including on return from PageEditScreen, so the selection starts
        // empty and edit and delete start off.
        this.list = new ListWidget(field_22787, field_22789, field_22790 - 32 - 60, 32, 36);
        this.list.refresh();
        this.method_37063(list);
        // ((width - 5) >> 1) - 120 and (width + 5) >> 1 place two 120-px buttons either side of
        // the centre with a 5-px gap; for example, width 854 gives 304 and 429.
        this.method_37063(
                class_4185.method_46430(class_2561.method_43471("modconfigswheel.add_page"), button -> list.addPage())
                        .method_46434(((field_22789 - 5) >> 1) - 120, field_22790 - 25, 120, 20).method_46431()
        );
        this.method_37063(
                class_4185.method_46430(class_5244.field_24339, button -> method_25419())
                        .method_46434((field_22789 + 5) >> 1, field_22790 - 25, 120, 20).method_46431()
        );
        this.editButton = class_4185.method_46430(class_2561.method_43471("modconfigswheel.edit_page"), button -> {
            ListWidget.Entry entry = list.method_25334();
            if (entry == null) return;
            // Passes the page list itself, so edits apply in place, with false so that saving
            // waits for this screen to close.
            field_22787.method_1507(new PageEditScreen(this, false, entry.page, list.getEntryIndex(entry)));
        }).method_46434(((field_22789 - 5) >> 1) - 120, field_22790 - 50, 120, 20).method_46431();
        editButton.field_22763 = list.method_25334() != null;
        this.method_37063(editButton);
        this.removeButton = class_4185.method_46430(class_2561.method_43471("modconfigswheel.delete_page"), button -> {
            ListWidget.Entry entry = list.method_25334();
            if (entry != null) {
                list.deletePage(list.getEntryIndex(entry));
            }
        }).method_46434((field_22789 + 5) >> 1, field_22790 - 50, 120, 20).method_46431();
        removeButton.field_22763 = list.method_25334() != null;
        this.method_37063(removeButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 >>> 1, 10, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        // The icon cache is cleared on every close, whether or not anything is saved.
        ModConfigsWheel.clearIconsCache();
        if (saveConfig) {
            // Same order as in PageEditScreen: refresh, save, then mark clean, and only when
            // dirty.
            if (config.isDirty()) {
                config.refresh();
                ModConfigsWheel.CONFIG.save();
                config.setDirty(false);
            }
        }
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private class ListWidget extends ReorderableListWidget<ListWidget.Entry> {

        public ListWidget(class_310 client, int width, int height, int y, int itemHeight) {
            super(client, width, height, y, itemHeight);
        }

        private void refresh() {
            method_25339();
            for (List<ModPiece> page : config.pages) {
                method_25321(new Entry(page));
            }
        }

        private void addPage() {
            // A new empty page is appended to config.pages and to the widget, so both share the
            // last index.
            List<ModPiece> page = new ArrayList<>();
            config.pages.add(page);
            config.setDirty(true);
            method_25321(new Entry(page));
        }

        private void deletePage(int index) {
            // The same index is removed from config.pages and from the widget entries, keeping the
            // two aligned.
            config.pages.remove(index);
            config.setDirty(true);
            method_25338(index);
        }

        @Override
        protected void swapEntryWithNext(int index) {
            // super swaps the widget entries, and Collections.swap repeats it on config.pages; for
            // example, index 0 exchanges pages 0 and 1 in both.
            super.swapEntryWithNext(index);
            Collections.swap(config.pages, index, index + 1);
            config.setDirty(true);
        }

        @Override
        public void method_25313(@Nullable PagesListScreen.ListWidget.Entry entry) {
            super.method_25313(entry);
            editButton.field_22763 = entry != null;
            removeButton.field_22763 = entry != null;
        }

        private class Entry extends ReorderableListWidget.Entry<Entry> {

            private final List<ModPiece> page;

            private Entry(List<ModPiece> page) {
                super(ListWidget.this);
                this.page = page;
            }

            @Override
            public class_2561 method_37006() {
                return class_2561.method_43473();
            }

            @Override
            public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
                context.method_25294(x, y, x + entryWidth - 4, y + entryHeight, hovered ? 0x33FFFFFF : 0x77000000);
                // The number comes from the render index plus 1, so it follows the entry's current
                // position after any reorder.
                context.method_27535(PagesListScreen.this.field_22793, class_2561.method_43469("modconfigswheel.page", index + 1), x + entryHeight + 4, y + 4, 0xFFFFFFFF);
                drawIconsGrid(context, x, y, entryHeight);
                drawScrollableText(context, PagesListScreen.this.field_22793, class_2561.method_43470(getContainingModsString()),
                        x + entryHeight + 4, y + 18, y + 18 + 10,
                        x + entryWidth - 6, 0xFFDDDDDD);
                super.method_25343(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, tickDelta);
            }

            private void drawIconsGrid(class_332 context, int x, int y, int sideSize) {
                // The grid is gridSize rows by gridSize cells, filled left to right and then down,
                // and it stops as soon as the page has no more pieces.
                int gridSize = class_3532.method_15386(class_3532.method_15355(page.size()));
                // A result of zero or less draws nothing, which also avoids dividing by zero
                // below.
                if (gridSize <= 0) {
                    return;
                }
                // For example, gridSize 3 in a 36-px entry gives 12-px icons at offsets 0, 12 and
                // 24.
                int iconSide = sideSize / gridSize;
                Iterator<ModPiece> iterator = page.iterator();
                for (int gY = 0; gY < gridSize; gY++) {
                    for (int gX = 0; gX < gridSize; gX++) {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        context.method_25290(class_1921::method_62277,
                                ModConfigsWheel.getIconsCache().getModIcon(ListWidget.this.field_22740, iterator.next().getMod()),
                                x + iconSide * gX, y + iconSide * gY,
                                0.0F, 0.0F, iconSide, iconSide, iconSide, iconSide);
                    }
                }
            }

            private String getContainingModsString() {
                if (page.isEmpty()) {
                    // An empty page shows this fixed English text instead of names.
                    return "Empty page";
                }
                StringBuilder builder = new StringBuilder();
                int size = page.size();
                for (int i = 0; i < size; i++) {
                    builder.append(page.get(i).getMod().getTranslatedName());
                    // Separators go only between names, so three pieces give "A, B, C" with no
                    // trailing comma.
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.toString();
            }

            private static void drawScrollableText(class_332 context, class_327 textRenderer, class_2561 text, int left, int top, int bottom, int right, int color) {
                int textWidth = textRenderer.method_27525(text);
                // Centres a 9-px line between top and bottom, then drops it 1 px. For example, top
                // 18 and bottom 28 give textTop 18 and textY 19.
                int textTop = (top + bottom - 9) >> 1;
                int textY = 1 + textTop;
                int availableWidth = right - left;
                // For example, text 140 px wide in a 100-px box overflows by 40 and scrolls, while
                // text 100 px wide or less is drawn once at left.
                if (textWidth > availableWidth) {
                    int overflow = textWidth - availableWidth;
                    double seconds = (double) class_156.method_658() / 1000;
                    // The cycle length grows with the overflow but is never below 3. For example,
                    // 40 px of overflow gives period = 20, and 4 px gives 3.
                    double period = Math.max(overflow * 0.5, 3.0);
                    // progress stays within 0 to 1 and changes slowest near its ends.
                    double progress = Math.sin(1.5707963267948966 * Math.cos(6.283185307179586 * seconds / period)) / 2.0 + 0.5;
                    // offset is taken from progress between 0 and overflow and subtracted from
                    // left, so the text moves left by up to overflow pixels.
                    double offset = class_3532.method_16436(progress, 0.0, overflow);
                    // The scrolling draw is wrapped between method_44379 with the box bounds and
                    // method_44380; the two calls go in pairs.
                    context.method_44379(left, top, right, bottom);
                    context.method_27535(textRenderer, text, left - (int) offset, textY, color);
                    context.method_44380();
                } else {
                    context.method_27535(textRenderer, text, left, textY, color);
                }
            }

        }

    }

}
