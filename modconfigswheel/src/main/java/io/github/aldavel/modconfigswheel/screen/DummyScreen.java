/*
 * A screen that closes itself as soon as it is initialised; the wheel passes it as the parent of
 * each config screen it opens.
 */
package io.github.aldavel.modconfigswheel.screen;

import net.minecraft.class_437;
import net.minecraft.class_5244;

public class DummyScreen extends class_437 {

    public DummyScreen() {
        super(class_5244.field_39003);
    }

    @Override
    protected void method_25426() {
        method_25419();
    }

}
