// Stand-in for Minecraft's Window (not shipped with the mod): a real GLFW window with no client API,
// on GLFW's null platform when there is no display.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private static final int GUI_SCALE = 2;
    private final long handle;

    public class_1041() {
        if (System.getenv("DISPLAY") == null) {
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        }
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(854, 480, "Stand-in game", 0, 0);
    }

    public int method_4486() {
        return (method_4480() + GUI_SCALE - 1) / GUI_SCALE;
    }

    public int method_4502() {
        return (method_4507() + GUI_SCALE - 1) / GUI_SCALE;
    }

    public int method_4480() {
        int[] width = new int[1];
        GLFW.glfwGetWindowSize(handle, width, null);
        return width[0];
    }

    public int method_4507() {
        int[] height = new int[1];
        GLFW.glfwGetWindowSize(handle, null, height);
        return height[0];
    }

    public long method_4490() {
        return handle;
    }
}
