/*
 * Builds one ModPiece from a chosen mod and a weight, and passes it to the consumer given in the
 * constructor. The mod list is filled once with the ModMenu.MODS entries for which
 * ModMenu.getConfigScreen returns non-null. Picking an entry sets modId, and typing in the weight
 * field sets weight. Both paths call update(), which rebuilds piece only when both values are
 * present. Each render turns the weight field and the done button on or off from that state, and
 * done hands piece to the consumer before going back to parent.
 */
package io.github.aldavel.modconfigswheel.screen;

import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.util.mod.Mod;

import io.github.aldavel.modconfigswheel.ModConfigsWheel;
import io.github.aldavel.modconfigswheel.config.ModPiece;

import java.util.function.Consumer;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7842;

import org.jetbrains.annotations.Nullable;

public class EditPieceScreen extends class_437 {

    private final class_437 parent;
    /**
     * Called only from done() and only with a non-null piece, so cancelling or closing otherwise
     * never calls it.
     */
    private final Consumer<ModPiece> consumer;
    /**
     * Created only when null, so its entries and selection survive method_25426 running again;
     * only its size and position are reset on each run.
     */
    private ModsList modsList;
    private class_4185 doneButton;
    private class_342 weightField;
    /**
     * Stays null until modId and weight both hold valid values; when editing, it starts as the
     * piece passed in, so done works at once.
     */
    @Nullable
    private ModPiece piece;
    @Nullable
    private String modId;
    /**
     * Defaults to 1 for a new piece; null means the current text is not a whole number from 1 to
     * 999.
     */
    @Nullable
    private Integer weight = 1;


    public EditPieceScreen(class_437 parent, @Nullable ModPiece piece, Consumer<ModPiece> consumer) {
        // A null piece means a new piece is being added, which picks the title key.
        super(class_2561.method_43471(piece == null ? "modconfigswheel.add_piece" : "modconfigswheel.edit_piece"));
        this.parent = parent;
        this.consumer = consumer;
        if (piece != null) {
            this.piece = piece;
            this.modId = piece.modId;
            this.weight = piece.weight;
        }
    }

    @Override
    protected void method_25426() {
        // Centres a 250-px column; for example, width 854 gives left (854 - 250) >> 1 = 302.
        int left = (field_22789 - 250) >> 1;
        if (modsList == null) {
            modsList = new ModsList(field_22787, 0, 0, 0, 32);
            modsList.init();
        }
        // Leaves 30 px above the list for the title and 55 px below for the weight row and
        // buttons; for example, height 480 gives a 395-px list at y 30.
        modsList.method_57714(250, field_22790 - 30 - 55, 30);
        modsList.method_46421(left);
        method_37063(modsList);
        // Done and cancel are each 120 px wide with a 10-px gap, together filling the 250-px
        // column.
        this.doneButton = class_4185.method_46430(class_5244.field_24334, button -> done()).method_46434(left, field_22790 - 25, 120, 20).method_46431();
        this.method_37063(doneButton);
        this.method_37063(class_4185.method_46430(class_5244.field_24335, button -> method_25419()).method_46434(left + 130, field_22790 - 25, 120, 20).method_46431());
        class_2561 weightText = class_2561.method_43471("modconfigswheel.weight");
        int weightTextWidth = this.field_22793.method_27525(weightText);
        this.method_37063(new class_7842(left, field_22790 - 50 + 6, weightTextWidth, 10, weightText, this.field_22793));
        // The field starts 4 px after the label and takes the rest of the 250 px less 1; for
        // example, a 40-px label gives a 205-px field.
        this.weightField = new class_342(this.field_22793, left + weightTextWidth + 4, field_22790 - 50, 250 - weightTextWidth - 4 - 1, 20, class_5244.field_39003);
        // After invalid input weight is null, so a rebuilt field starts empty rather than showing
        // a stale number.
        if (weight != null) {
            this.weightField.method_1852("" + this.weight);
        }
        // Runs on each text change. "5" sets weight 5, while "0", "1000" or "abc" set it to null
        // and colour the text red. update() then recomputes piece, so done turns off at once for a
        // bad weight.
        this.weightField.method_1863(input -> {
            boolean errored = false;
            try {
                int weight = Integer.parseInt(input);
                if (weight <= 0 || weight >= 1000) {
                    this.weight = null;
                    errored = true;
                } else {
                    this.weight = weight;
                }
            } catch (NumberFormatException e) {
                this.weight = null;
                errored = true;
            }
            this.update();
            weightField.method_1868(errored ? 0xFFFF5555 : 0xFFFFFFFF);
        });
        this.method_37063(weightField);
    }

    private void update() {
        // A piece exists only when both parts are valid; changing either part replaces piece with
        // a new object.
        this.piece = modId != null && weight != null ? new ModPiece(modId, weight) : null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Recomputed every frame from modId and piece, so no selection or typing callback has to
        // toggle the weight field or the done button itself.
        weightField.method_1888(modId != null);
        weightField.field_22763 = modId != null;
        doneButton.field_22763 = piece != null;
        super.method_25394(context, mouseX, mouseY, delta);
        // Drawn after super so the title sits on top, centred at half the width and 10 px down.
        context.method_27534(field_22793, field_22785, field_22789 >>> 1, 10, 0xFFFFFFFF);
    }

    private void done() {
        if (piece != null) {
            consumer.accept(piece);
        }
        // Both done and cancel end here, returning to parent through method_1507.
        method_25419();
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private class ModsList extends class_4280<ModsList.Entry> {

        private static final class_2561 HEADER_TEXT = class_2561.method_43471("modconfigswheel.mods_with_config_screen");

        private ModsList(class_310 client, int width, int height, int y, int itemHeight) {
            super(client, width, height, y, itemHeight, 15);
        }

        private void init() {
            // The DummyScreen is only a parent for probing whether a config screen can be built,
            // and the result is thrown away. A mod whose factory throws is logged and left out,
            // instead of aborting the whole list.
            DummyScreen dummyScreen = new DummyScreen();
            ModMenu.MODS.values().stream()
                    .filter(mod -> {
                        try {
                            return ModMenu.getConfigScreen(mod.getId(), dummyScreen) != null;
                        } catch (Exception e) {
                            ModConfigsWheel.LOGGER.error("Error getting config screen for mod {}", mod.getTranslatedName(), e);
                            return false;
                        }
                    })
                    .forEach(mod -> this.method_25321(new Entry(mod)));
        }

        @Override
        public void method_25313(@Nullable EditPieceScreen.ModsList.Entry entry) {
            super.method_25313(entry);
            modId = entry != null ? entry.mod.getId() : null;
            update();
        }

        @Override
        protected int method_65507() {
            return method_46426() + method_25368() - 6;
        }

        @Override
        protected void method_25312(class_332 context, int x, int y) {
            // Centred on the outer screen's width, not on the list's own width.
            context.method_27534(EditPieceScreen.this.field_22793, HEADER_TEXT, EditPieceScreen.this.field_22789 >>> 1, y + 1, 0xFFDDDDDD);
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }

        private class Entry extends class_4280.class_4281<Entry> {

            private final Mod mod;

            private Entry(Mod mod) {
                this.mod = mod;
            }

            @Override
            public class_2561 method_37006() {
                return class_2561.method_43470(mod.getTranslatedName());
            }

            @Override
            public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
                // The background stops 4 px short of the right edge and is lighter while hovered.
                context.method_25294(x, y, x + entryWidth - 4, y + entryHeight, hovered ? 0x33FFFFFF : 0x77000000);
                // The icon is a square as tall as the entry, and the name starts 4 px to its
                // right.
                int iconSize = entryHeight;
                context.method_25290(class_1921::method_62277, ModConfigsWheel.getIconsCache().getModIcon(ModsList.this.field_22740, mod), x, y, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
                context.method_25303(EditPieceScreen.this.field_22793, mod.getTranslatedName(), x + entryHeight + 4, y + 4, 0xFFFFFFFF);
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Claims every click on the entry
                return true;
            }
        }

    }

}
