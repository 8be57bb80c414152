/*
 * Shows the current config page as a pie wheel of mod slices; the outer fifths of the screen turn
 * pages and the middle three fifths hold the wheel. Render records the cursor, and each tick
 * updates button hover and the wheel's targeted slice from that position. The wheel layout is
 * built during render whenever the page list object changes. Clicking the targeted slice, or
 * releasing a held hotkey, opens that mod's Mod Menu config screen. The pages are the config
 * data's own list, shared rather than copied.
 */
package io.github.aldavel.modconfigswheel.screen;

import com.terraformersmc.modmenu.ModMenu;

import io.github.aldavel.modconfigswheel.ModConfigsWheel;
import io.github.aldavel.modconfigswheel.ModRenderLayers;
import io.github.aldavel.modconfigswheel.config.ModPiece;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4588;
import net.minecraft.class_5244;
import net.minecraft.class_6382;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class ConfigsWheelScreen extends class_437 {

    private final List<List<ModPiece>> pages;
    private final boolean isOpenedByHotkey;

    private TurnPageButton prevPageButton, nextPageButton;
    private WheelWidget wheelWidget;

    /**
     * mouseX and mouseY are copied in render because tick receives no cursor. age counts ticks
     * since opening and bounds the 10-tick tap window.
     */
    private int page = 0, mouseX, mouseY, age;
    /**
     * Set when the hotkey is released within the first 10 ticks; the wheel then stays open until a
     * second press or a click.
     */
    private boolean isStick;

    public ConfigsWheelScreen(boolean isOpenedByHotkey) {
        super(class_2561.method_43471("modconfigswheel.mod_configs"));
        this.pages = ModConfigsWheel.CONFIG.getData().pages;
        this.isOpenedByHotkey = isOpenedByHotkey;
    }

    @Override
    protected void method_25426() {
        if (field_22787.field_1687 == null) {
            method_25419();
        }
        class_2561 pagesButtonText = class_2561.method_43471("modconfigswheel.pages");
        // Label width plus 8 pixels of padding; the button sits 10 pixels from the right edge and
        // 30 from the bottom. For example, a 40-pixel label on a 400-wide screen gives width 48 at
        // x 342.
        int pagesButtonTextWidth = field_22793.method_27525(pagesButtonText) + 8;
        class_4185 pagesButton = class_4185.method_46430(class_2561.method_43471("modconfigswheel.pages"), button -> field_22787.method_1507(
                new PagesListScreen(null, true))
        )
                .method_46434(field_22789 - pagesButtonTextWidth - 10, field_22790 - 30, pagesButtonTextWidth, 20)
                .method_46431();
        // Registered as a child ahead of the turn-page buttons; the right-hand one spans the full
        // height and overlaps this corner.
        method_25429(pagesButton);
        // Each turn button is a fifth of the width and the wheel fills the rest; at width 400 that
        // gives 80, 80 and 240, with the wheel starting at x 80.
        int pageButtonWidth = field_22789 / 5;
        prevPageButton = new TurnPageButton(0, 0, pageButtonWidth, field_22790, false);
        method_37063(prevPageButton);
        nextPageButton = new TurnPageButton(field_22789 - pageButtonWidth, 0, pageButtonWidth, field_22790, true);
        method_37063(nextPageButton);
        wheelWidget = new WheelWidget(pageButtonWidth, 0, field_22789 - 2 * pageButtonWidth, field_22790);
        method_37063(wheelWidget);
        // Drawn last so the button stays on top of the wheel
        method_37060(pagesButton);
    }

    @Override
    public void method_25393() {
        // The widgets tick first, from the cursor of the last render, so targetedPiece is up to
        // date before the release check below.
        prevPageButton.tick();
        nextPageButton.tick();
        wheelWidget.tick();
        if (isOpenedByHotkey) {
            // Reads whether the key currently bound to the open-wheel binding is down, using the
            // window handle from method_22683.
            boolean pressed = class_3675.method_15987(field_22787.method_22683().method_4490(),
                    KeyBindingHelper.getBoundKeyOf(ModConfigsWheel.OPEN_WHEEL_BIND).method_1444()
            );
            // A quick tap keeps the wheel open; holding the key and releasing it picks the targeted mod
            if (age < 10) {
                if (!isStick && !pressed) {
                    isStick = true;
                }
            } else if (!isStick && !pressed) {
                // After the window, a release in hold mode opens the slice under the cursor, or
                // just closes the screen when none is targeted.
                if (wheelWidget.targetedPiece != null) {
                    wheelWidget.openTargetedScreen();
                } else {
                    method_25419();
                }
            }
        }
        age++;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only in sticky mode does a second press of the hotkey close the wheel; in hold mode the
        // key event falls through to the default handling.
        if (isOpenedByHotkey && ModConfigsWheel.OPEN_WHEEL_BIND.method_1417(keyCode, scanCode) && isStick) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Every close path in this screen goes through here, including release with no target, a
        // second press and a null field_1687 in init, so the binding is reset with
        // method_23481(false) each time.
        ModConfigsWheel.OPEN_WHEEL_BIND.method_23481(false);
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * A full-height edge zone that turns the page; it draws nothing and turns nothing when there
     * is no page in its direction.
     */
    private class TurnPageButton extends class_339 {

        private int hoveredTicks;
        private boolean isNextButton;

        private TurnPageButton(int x, int y, int width, int height, boolean isNextButton) {
            super(x, y, width, height, class_2561.method_43471(isNextButton ? "modconfigswheel.next_page" : "modconfigswheel.prev_page"));
            this.isNextButton = isNextButton;
        }

        private void tick() {
            field_22763 = shouldBeActive();
            // Counts consecutive ticks in which the active button is under the recorded cursor;
            // any tick where it is inactive or unhovered resets the count to 0.
            hoveredTicks = field_22763 && method_25405(ConfigsWheelScreen.this.mouseX, ConfigsWheelScreen.this.mouseY) ? hoveredTicks + 1 : 0;
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float tickDelta) {
            if (!shouldBeActive()) {
                return;
            }
            // Eases in over about two ticks. hoveredTicks 2 with tickDelta 0.5 gives clamp(1.5, 0,
            // 2) * 0.5 = 0.75, so the gradient alpha is 0.3 + 0.75 * 0.3 = 0.525. When unhovered
            // it stays at 0.3.
            float hoveredDelta = class_3532.method_15363(hoveredTicks - 1 + tickDelta, 0, 2) * 0.5f;
            Matrix4f matrix4f = context.method_51448().method_23760().method_23761();
            float x1 = method_46426();
            float y1 = method_46427();
            float x2 = method_46426() + method_25368();
            float y2 = method_46427() + method_25364();
            float alpha = class_3532.method_16439(hoveredDelta, 0.3f, 0.6f);
            // Gradient that fades out towards the center of the screen
            context.method_64039(consumers -> {
                class_4588 vertexConsumer = consumers.getBuffer(class_1921.method_51784());
                colorAttr(vertexConsumer.method_22918(matrix4f, x1, y1, 0), alpha, false);
                colorAttr(vertexConsumer.method_22918(matrix4f, x1, y2, 0), alpha, false);
                colorAttr(vertexConsumer.method_22918(matrix4f, x2, y2, 0), alpha, true);
                colorAttr(vertexConsumer.method_22918(matrix4f, x2, y1, 0), alpha, true);
            });
            // The label is centred in the button; its alpha byte rises from 170 to 255 with hover
            // and is OR'd onto white.
            context.method_27534(field_22793, method_25369(),
                    method_46426() + (method_25368() >> 1), method_46427() + (method_25364() >> 1),
                    (class_3532.method_48781(hoveredDelta, 170, 255) << 24) | 0xFFFFFF
            );
        }

        private class_4588 colorAttr(class_4588 vertexConsumer, float alpha, boolean isRight) {
            // Vertices on the outer screen edge (left for previous, right for next) get white at
            // the hover alpha, and the inner ones are fully transparent.
            return isRight == isNextButton ? vertexConsumer.method_22915(1f, 1f, 1f, alpha) :
                    vertexConsumer.method_22915(0f, 0f, 0f, 0f);
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            // The same guard keeps page between 0 and pages.size() - 1 while turning.
            if (shouldBeActive()) {
                if (isNextButton) {
                    page++;
                } else {
                    page--;
                }
            }
        }

        @Override
        protected void method_47399(class_6382 builder) {
            method_37021(builder);
        }

        private boolean shouldBeActive() {
            // Next needs a later page and previous needs an earlier one; with zero or one page,
            // both stay inactive.
            return (isNextButton && page < pages.size() - 1) || (!isNextButton && page > 0);
        }
    }

    private class WheelWidget extends class_339 {

        /**
         * The page list object the layout was built for, compared by identity; a different list
         * object triggers a rebuild.
         */
        private List<ModPiece> lastPage;
        private List<BuiltPiece> builtPieces;
        private BuiltPiece targetedPiece;
        /**
         * Render delta accumulated while the same slice stays targeted, capped at 2 where it is
         * used; it drives the slice's grow-out.
         */
        private float targetingTime;

        public WheelWidget(int x, int y, int width, int height) {
            super(x, y, width, height, class_5244.field_39003);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // Clicks reach the default handling only while a slice is targeted, so a click never
            // calls openTargetedScreen with no target.
            return targetedPiece != null && super.method_25402(mouseX, mouseY, button);
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            openTargetedScreen();
        }

        private void openTargetedScreen() {
            // The parent is a DummyScreen, which closes itself on init, rather than this wheel.
            field_22787.method_1507(ModMenu.getConfigScreen(targetedPiece.piece().modId, new DummyScreen()));
        }

        // Picks the piece under the cursor by comparing angles around the wheel center
        private void tick() {
            if (builtPieces != null) {
                // Cursor offset from the widget centre in pixels, with y growing downward; only
                // the angle matters and the distance is never checked.
                int mX = (ConfigsWheelScreen.this.mouseX - (method_46426() + (method_25368() >> 1)));
                int mY = (ConfigsWheelScreen.this.mouseY - (method_46427() + (method_25364() >> 1)));
                // method_15349 gets the same (x, y) argument order as the Math.atan2(x, y) used
                // for each slice below, so both angles are compared on one scale.
                double atan = class_3532.method_15349(mX, mY);
                // Slice start angles rise from just above -π toward π around the wheel. Scanning
                // from the last slice and taking the first whose start lies below the cursor angle
                // therefore gives the slice holding the cursor. For example, with starts near -π,
                // -π/2 and 0, a cursor angle of -1 picks the middle slice.
                ListIterator<BuiltPiece> iterator = builtPieces.listIterator(builtPieces.size());
                while (iterator.hasPrevious()) {
                    BuiltPiece piece = iterator.previous();
                    Vector4f vec = piece.xyuvList().get(0);
                    double vecAtan = Math.atan2(vec.x, vec.y);
                    if (vecAtan < atan) {
                        // targetingTime restarts only when the target changes, so the grow-out
                        // plays once for each newly targeted slice.
                        if (targetedPiece != piece) {
                            targetedPiece = piece;
                            targetingTime = 0;
                        }
                        return;
                    }
                }
            }
            // Reached when there is no layout or the cursor angle lies below the first slice's
            // start.
            targetedPiece = null;
            targetingTime = 0f;
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            List<ModPiece> pieces;
            // With no pages, or an empty current page, only the message is drawn and the last
            // page's layout is dropped, so tick targets nothing.
            if (pages.isEmpty() || (pieces = pages.get(page)).isEmpty()) {
                builtPieces = null;
                context.method_27534(field_22793,
                        class_2561.method_43471("modconfigswheel.no_mods_added"),
                        method_46426() + (method_25368() >>> 1), method_46427() + (method_25364() >>> 1), 0xFFDDDDDD
                );
                return;
            }
            // Built once per page list object and reused on later frames until the page changes.
            if (builtPieces == null || lastPage != pieces) {
                lastPage = pieces;
                builtPieces = new ArrayList<>();
                int weightSum = 0;
                for (ModPiece modPiece : pieces) {
                    weightSum += modPiece.weight;
                }
                int size = pieces.size();
                int degreesCount = 0;
                // Slices reach a quarter of the widget height out from the centre.
                float radius = method_25364() * 0.25f;
                // The start direction points straight up on screen, since y grows downward.
                Vector4f rotVector = new Vector4f(0f, -1f, 0f, 0f);
                for (int i = 0; i < size; i++) {
                    ModPiece piece = pieces.get(i);
                    // A share of 361 degrees, truncated: weights 1, 1 and 2 give 90.25, 90.25 and
                    // 180.5, which become 90, 90 and 180 for a total of 360.
                    int degrees = (int) ((float) (361 * piece.weight) / weightSum);
                    List<Vector4f> vecs = new ArrayList<>();
                    // Bounds start at 0 so the wheel centre always lies inside the box; that lets
                    // the centre vertex get its own texture coordinate below.
                    float minX = 0f;
                    float maxX = 0f;
                    float minY = 0f;
                    float maxY = 0f;
                    // One outline vertex per degree; the last one is a copy so the next piece starts from the same edge
                    for (int j = 0; j < degrees + 1; j++) {
                        // For j below degrees, rotVector itself is turned one degree and a copy is
                        // kept, which advances the shared direction.
                        Vector4f vec = j != degrees ? new Vector4f(rotateVector(rotVector, 0.017453292f)) :
                                rotateVector(new Vector4f(rotVector), 0.017453292f);
                        if (vec.x < minX) {
                            minX = vec.x;
                        }
                        if (vec.x > maxX) {
                            maxX = vec.x;
                        }
                        if (vec.y < minY) {
                            minY = vec.y;
                        }
                        if (vec.y > maxY) {
                            maxY = vec.y;
                        }
                        vecs.add(vec);
                    }
                    // Make the bounds square so the icon is not stretched
                    float dX = maxX - minX;
                    float dY = maxY - minY;
                    if (dX > dY) {
                        // Pads the shorter side equally at both ends; dX 1.0 and dY 0.5 give d
                        // 0.25, which widens y by 0.25 each way.
                        float d = (dX - dY) * 0.5f;
                        minY -= d;
                        maxY += d;
                    } else {
                        float d = (dY - dX) * 0.5f;
                        minX -= d;
                        maxX += d;
                    }
                    for (Vector4f vec : vecs) {
                        // The arguments are evaluated before set runs, so z and w come from the
                        // unscaled x and y as positions inside the squared box. These are used as
                        // icon texture coordinates, while x and y become pixel offsets.
                        vec.set(
                                vec.x * radius, vec.y * radius,
                                vec.z = class_3532.method_37960(vec.x, minX, maxX),
                                vec.w = class_3532.method_37960(vec.y, minY, maxY)
                        );
                    }
                    class_2960 icon = ModConfigsWheel.getIconsCache().getModIcon(field_22787, piece.getMod());
                    class_2561 text = class_2561.method_43470(piece.getMod().getTranslatedName());
                    // The label anchor sits 10 pixels past the rim at the slice's middle angle and
                    // is then moved up 5 pixels; a 90-degree slice starting at 90 degrees is
                    // labelled at 135.
                    Vector4f textPos = rotateVector(new Vector4f(0f, -radius - 10f, 0f, 0f),
                            0.017453292f * (degreesCount + (degrees >>> 1))
                    ).add(0f, -5f, 0f, 0f);
                    builtPieces.add(new BuiltPiece(
                            piece,
                            vecs,
                            class_3532.method_37960(0f, minX, maxX),
                            class_3532.method_37960(0f, minY, maxY),
                            icon,
                            text,
                            textPos
                    ));
                    degreesCount += degrees;
                }
            }
            renderWheel(context, delta);
        }

        private void renderWheel(class_332 context, float delta) {
            float centerX = method_46426() + (method_25368() >> 1);
            float centerY = method_46427() + (method_25364() >> 1);
            for (BuiltPiece piece : builtPieces) {
                // The targeted slice scales from 1 to 1.08 as targetingTime reaches 2.
                // targetingTime is advanced here, once per render, while tick only resets it.
                float multiplier = piece == targetedPiece ?
                        class_3532.method_16439(Math.min(targetingTime += delta, 2) * 0.5f, 1f, 1.08f) : 1f;
                context.method_64039(consumers -> {
                    class_4588 consumer = consumers.getBuffer(ModRenderLayers.getWheel(piece.icon()));
                    // The centre vertex comes first with colour (0, 0, 0, 1), then the outline
                    // vertices in order with (1, 1, 1, 1), forming one fan per slice.
                    consumer.method_22912(centerX, centerY, 0f)
                            .method_22913(piece.zeroU(), piece.zeroV())
                            .method_22915(0f, 0f, 0f, 1f);
                    for (Vector4f vec : piece.xyuvList()) {
                        consumer.method_22912(centerX + vec.x * multiplier, centerY + vec.y * multiplier, 0f)
                                .method_22913(vec.z, vec.w)
                                .method_22915(1f, 1f, 1f, 1f);
                    }
                });
                // Labels whose anchor x is not positive are moved left by their own width so they
                // end at the anchor; the others start there.
                context.method_27535(field_22793, piece.text(),
                        (int) (centerX + piece.textVec().x * multiplier) -
                                (piece.textVec().x > 0 ? 0 : field_22793.method_27525(piece.text())),
                        (int) (centerY + piece.textVec().y * multiplier),
                        0xFFFFFFFF
                );
            }
        }

        /**
         * Rotates in place and returns the same object, leaving z and w unchanged; turning (0, -1)
         * by 90 degrees gives (-1, 0), which is up to left on screen.
         */
        private static Vector4f rotateVector(Vector4f vec, float radians) {
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            return vec.set(vec.x * cos + vec.y * sin, vec.y * cos - vec.x * sin, vec.z, vec.w);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            method_37021(builder);
        }

        /**
         * xyuvList holds pixel offsets from the centre in x and y, and texture coordinates in z
         * and w; zeroU and zeroV are the centre's texture coordinates, and textVec is the label
         * anchor.
         */
        private record BuiltPiece(ModPiece piece, List<Vector4f> xyuvList, float zeroU, float zeroV,
                                  class_2960 icon, class_2561 text, Vector4f textVec) {
        }
    }

}
