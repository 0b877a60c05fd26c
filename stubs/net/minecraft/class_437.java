// Stand-in for Minecraft's Screen (not shipped with the mod).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 dragged;

    protected class_437(class_2561 title) {
    }

    /** What the client's setScreen does: the screen gets the client and the scaled size, then builds itself. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(child -> child.method_25394(context, mouseX, mouseY, delta));
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** The first child under the point takes the click; for the left button it is then dragged. */
    public boolean method_25402(double x, double y, int button) {
        for (class_339 child : children) {
            if (child.method_25402(x, y, button)) {
                dragged = button == 0 ? child : null;
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(double x, double y, int button, double dx, double dy) {
        if (dragged == null || button != 0) {
            return false;
        }
        dragged.method_25349(x, y, dx, dy);
        return true;
    }

    public boolean method_25406(double x, double y, int button) {
        if (dragged == null || button != 0) {
            return false;
        }
        dragged.method_25357(x, y);
        dragged = null;
        return true;
    }

    /** No child here takes the wheel. */
    public boolean method_25401(double x, double y, double horizontal, double vertical) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
