// Stand-in for Minecraft's InputUtil (not shipped with the mod).
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /** KEYSYM: the binding's code is a GLFW key. */
    public enum class_307 {
        field_1668
    }
}
