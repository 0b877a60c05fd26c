// Stand-in for Minecraft's Formatting (not shipped with the mod).
package net.minecraft;

/** RED, YELLOW, LIGHT_PURPLE and RESET. */
public enum class_124 {
    field_1061, field_1054, field_1076, field_1070
}
