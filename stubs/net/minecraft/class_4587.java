// Stand-in for Minecraft's MatrixStack (not shipped with the mod): a stack of scales.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> scales = new ArrayDeque<>();

    public class_4587() {
        scales.push(new float[] {1f, 1f});
    }

    public void method_22903() {
        scales.push(scales.peek().clone());
    }

    public void method_22905(float x, float y, float z) {
        scales.peek()[0] *= x;
        scales.peek()[1] *= y;
    }

    public void method_22909() {
        scales.pop();
    }

    float[] scale() {
        return scales.peek();
    }
}
