// Stand-in for Minecraft's AlwaysSelectedEntryListWidget (intermediary class_4280, with the members of its parent
// EntryListWidget): rows 220 wide, centred, one every itemHeight from the top below the header, without scrolling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_339 {

    private static final int ROW_WIDTH = 220;

    protected final class_310 field_22740;
    private final int itemHeight;
    private final int headerHeight;
    private final List<E> children = new ArrayList<>();
    private E selected;

    public class_4280(class_310 client, int width, int height, int y, int itemHeight) {
        this(client, width, height, y, itemHeight, 0);
    }

    public class_4280(class_310 client, int width, int height, int y, int itemHeight, int headerHeight) {
        super(0, y, width, height, class_5244.field_39003);
        this.field_22740 = client;
        this.itemHeight = itemHeight;
        this.headerHeight = headerHeight;
    }

    public int method_25321(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public void method_25339() {
        children.clear();
        selected = null;
    }

    public E method_25338(int index) {
        E entry = children.remove(index);
        if (entry == selected) {
            method_25313(null);
        }
        return entry;
    }

    public void method_25313(E entry) {
        selected = entry;
    }

    public E method_25334() {
        return selected;
    }

    public List<E> method_25396() {
        return children;
    }

    public int method_25340() {
        return children.size();
    }

    public E method_25326(int index) {
        return children.get(index);
    }

    public E method_25336() {
        return selected;
    }

    public class_364 method_25399() {
        return method_25336();
    }

    public void method_57714(int width, int height, int y) {
        setBounds(width, height, y);
    }

    protected int method_65507() {
        return method_46426() + method_25368() - 6;
    }

    protected void method_25312(class_332 context, int x, int y) {
    }

    private int rowLeft() {
        return method_46426() + (method_25368() - ROW_WIDTH) / 2;
    }

    private int rowTop(int index) {
        return method_46427() + 4 + headerHeight + index * itemHeight;
    }

    /**
     * No scissor, selection outline, background or scrollbar is drawn here, all of which Minecraft
     * draws; rows that fall outside the widget are skipped.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (headerHeight > 0) {
            method_25312(context, rowLeft(), method_46427() + 4);
        }
        int entryHeight = itemHeight - 4;
        for (int i = 0; i < children.size(); i++) {
            int top = rowTop(i);
            if (top + entryHeight > method_46427() && top < method_46427() + method_25364()) {
                boolean hovered = mouseX >= rowLeft() && mouseX < rowLeft() + ROW_WIDTH && mouseY >= top && mouseY < top + entryHeight;
                children.get(i).method_25343(context, i, top, rowLeft(), ROW_WIDTH, entryHeight, mouseX, mouseY, hovered, delta);
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!method_25405(mouseX, mouseY) || mouseX < rowLeft() || mouseX >= rowLeft() + ROW_WIDTH || mouseY < rowTop(0)) {
            return false;
        }
        // With no scroll offset the row is the distance below the first row divided by itemHeight,
        // so itemHeight 36 and a click 80 below rowTop(0) gives row 2; Minecraft also adds the
        // scroll amount first.
        int index = (int) (mouseY - rowTop(0)) / itemHeight;
        if (index >= children.size()) {
            return false;
        }
        E entry = children.get(index);
        if (entry.method_25402(mouseX, mouseY, button)) {
            method_25313(entry);
            return true;
        }
        return false;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {

        public abstract class_2561 method_37006();

        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);

    }

}
