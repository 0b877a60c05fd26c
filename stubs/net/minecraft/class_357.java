// Stand-in for Minecraft's SliderWidget (not shipped with the mod).
package net.minecraft;

public abstract class class_357 extends class_339 {
    /** From 0 at the left end to 1 at the right. */
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        setValueFromCursor(mouseX);
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        setValueFromCursor(mouseX);
    }

    private void setValueFromCursor(double mouseX) {
        field_22753 = Math.max(0, Math.min(1, (mouseX - x) / width));
        method_25344();
        method_25346();
    }
}
