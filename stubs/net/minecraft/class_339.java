// Stand-in for Minecraft's ClickableWidget (not shipped with the mod).
package net.minecraft;

public abstract class class_339 {
    protected int x;
    protected int y;
    protected int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, isOver(mouseX, mouseY) ? 0xFFA0A0A0 : 0xFF6F6F6F);
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    /**
     * Unlike Minecraft's widget, this stub plays no click sound and makes no check that the widget
     * is active or visible.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !isOver(mouseX, mouseY)) {
            return false;
        }
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    public void method_25357(double mouseX, double mouseY) {
    }

    private boolean isOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
