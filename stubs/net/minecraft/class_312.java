// Stand-in for Minecraft's Mouse (not shipped with the mod): the cursor as GLFW has it, in window pixels.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {
    private final class_1041 window;

    class_312(class_1041 window) {
        this.window = window;
    }

    public double method_1603() {
        double[] x = new double[1];
        GLFW.glfwGetCursorPos(window.method_4490(), x, null);
        return x[0];
    }

    public double method_1604() {
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(window.method_4490(), null, y);
        return y[0];
    }
}
