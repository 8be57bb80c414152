/*
 * Edits one page, the List<ModPiece> passed in, in place. Each add, remove, replace or swap is
 * applied at the same index to the widget's entries and to page, and marks the shared config
 * dirty. Add and edit open EditPieceScreen with a callback, addPiece or replaceEntry, that runs
 * only if that screen finishes with a piece. Edit and delete are active only while an entry is
 * selected. Closing saves only when saveConfig is true and something changed.
 */
package io.github.aldavel.modconfigswheel.screen;

import com.terraformersmc.modmenu.util.mod.Mod;

import io.github.aldavel.modconfigswheel.ModConfigsWheel;
import io.github.aldavel.modconfigswheel.config.ModConfig;
import io.github.aldavel.modconfigswheel.config.ModPiece;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

import org.jetbrains.annotations.Nullable;

public class PageEditScreen extends class_437 {

    /**
     * Taken from ModConfigsWheel.CONFIG when the screen is built; its dirty flag is shared with
     * any other screen using the same data.
     */
    private final ModConfig config = ModConfigsWheel.CONFIG.getData();
    private final class_437 parent;
    /**
     * False when opened from PagesListScreen, which leaves saving to that screen's close.
     */
    private final boolean saveConfig;
    /**
     * Widget index i must always match page index i, because delete and replace use one index for
     * both.
     */
    private final List<ModPiece> page;
    private ListWidget list;
    private class_4185 deleteButton;
    private class_4185 editButton;

    public PageEditScreen(class_437 parent, boolean saveConfig, List<ModPiece> page, int index) {
        // Pages are shown counting from 1, so index 0 is shown as page 1.
        super(class_2561.method_43469("modconfigswheel.edit_page_x", index + 1));
        this.parent = parent;
        this.saveConfig = saveConfig;
        this.page = page;
    }

    @Override
    protected void method_25426() {
        // Rebuilt from page on every init, so it always mirrors page, but any selection is lost;
        // this is why the buttons start from the current selection below.
        this.list = new ListWidget(field_22787, field_22789, field_22790 - 32 - 60, 32, 36);
        this.list.refresh();
        this.method_37063(list);
        // Centres two 120-px columns with a 5-px gap; for example, width 854 gives left 304, with
        // the second column at 429.
        int left = (field_22789 - 5 - 120 - 120) >> 1;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("modconfigswheel.add_piece"),
                button -> field_22787.method_1507(new EditPieceScreen(this, null, this.list::addPiece)))
                .method_46434(left, field_22790 - 25, 120, 20).method_46431());
        this.editButton = class_4185.method_46430(class_2561.method_43471("modconfigswheel.edit_piece"), button -> {
                    ListWidget.Entry entry = list.method_25334();
                    // The callback keeps the entry itself, and replaceEntry finds it again by
                    // position when it runs.
                    if (entry != null) field_22787.method_1507(new EditPieceScreen(this, entry.piece, piece -> list.replaceEntry(entry, piece)));
                }).method_46434(left, field_22790 - 50, 120, 20)
                .method_46431();
        // Sets the starting state; later changes come from the method_25313 override in
        // ListWidget.
        editButton.field_22763 = list.method_25334() != null;
        this.method_37063(editButton);
        this.deleteButton = class_4185.method_46430(class_2561.method_43471("modconfigswheel.delete_piece"), button -> {
            ListWidget.Entry entry = list.method_25334();
            if (entry == null) {
                return;
            }
            // The widget index doubles as the page index because both lists are kept in the same
            // order.
            list.removePiece(list.getEntryIndex(entry));
        }).method_46434(left + 120 + 5, field_22790 - 50, 120, 20).method_46431();
        this.deleteButton.field_22763 = list.method_25334() != null;
        this.method_37063(deleteButton);
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(left + 120 + 5, field_22790 - 25, 120, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 >>> 1, 10, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        if (saveConfig) {
            // The config is refreshed, saved, then marked clean, and only if something changed, so
            // closing an unchanged page writes nothing.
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

        private ListWidget(class_310 client, int width, int height, int y, int itemHeight) {
            super(client, width, height, y, itemHeight);
        }

        @Override
        public void method_25313(@Nullable PageEditScreen.ListWidget.Entry entry) {
            super.method_25313(entry);
            // Keeps edit and delete in step with the selection, including when it is cleared.
            deleteButton.field_22763 = list.method_25334() != null;
            editButton.field_22763 = list.method_25334() != null;
        }

        @Override
        protected void swapEntryWithNext(int index) {
            // super swaps the widget entries, and Collections.swap repeats it on page; for
            // example, index 1 exchanges items 1 and 2 in both.
            super.swapEntryWithNext(index);
            Collections.swap(page, index, index + 1);
            config.setDirty(true);
        }

        private void refresh() {
            // Clears the entries and adds one per piece in page order, which sets up the matching
            // indexes.
            this.method_25339();
            for (ModPiece piece : page) {
                this.method_25321(new Entry(piece));
            }
        }

        private void addPiece(ModPiece piece) {
            // Appends to both lists, so the new entry and the new piece share the last index.
            method_25321(new Entry(piece));
            page.add(piece);
            config.setDirty(true);
        }

        private void removePiece(int index) {
            // Removes the same index from the widget and from page.
            method_25338(index);
            page.remove(index);
            config.setDirty(true);
        }

        private void replaceEntry(Entry entry, ModPiece newPiece) {
            int i = getEntryIndex(entry);
            // -1 means the entry is no longer in the list, and then nothing changes and the config
            // stays clean.
            if (i == -1) return;
            // A fresh Entry is built because piece and mod are final in Entry.
            this.method_25396().set(i, new Entry(newPiece));
            page.set(i, newPiece);
            config.setDirty(true);
        }

        private class Entry extends ReorderableListWidget.Entry<Entry> {

            private final ModPiece piece;
            private final Mod mod;
            private class_2960 icon;

            private Entry(ModPiece piece) {
                super(ListWidget.this);
                this.piece = piece;
                // The mod is looked up once here, not on every frame.
                this.mod = piece.getMod();
            }

            @Override
            public class_2561 method_37006() {
                return class_2561.method_43470(mod.getTranslatedName());
            }

            @Override
            public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
                context.method_25294(x, y, x + entryWidth - 4, y + entryHeight, hovered ? 0x33FFFFFF : 0x77000000);
                context.method_25303(PageEditScreen.this.field_22793, mod.getTranslatedName(), x + entryHeight + 4, y + 4, 0xFFFFFFFF);
                int iconSide = entryHeight;
                context.method_27535(PageEditScreen.this.field_22793, class_2561.method_43469("modconfigswheel.weight_x", piece.weight), x + entryHeight + 4, y + 16, 0xFFCCCCCC);
                context.method_25290(class_1921::method_62277, ModConfigsWheel.getIconsCache().getModIcon(ListWidget.this.field_22740, mod), x, y, 0.0F, 0.0F, iconSide, iconSide, iconSide, iconSide);
                super.method_25343(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, tickDelta);
            }

        }

    }

}
