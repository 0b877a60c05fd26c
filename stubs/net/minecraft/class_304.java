// Stand-in for Minecraft's KeyBinding (not shipped with the mod): it counts the presses not yet consumed.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_304 {
    public final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public void press() {
        presses++;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    public class_2561 method_16007() {
        return class_2561.method_43470(GLFW.glfwGetKeyName(code, 0));
    }
}
