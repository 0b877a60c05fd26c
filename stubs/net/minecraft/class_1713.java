// Stand-in for Minecraft's SlotActionType (not shipped with the mod).
package net.minecraft;

/** SWAP. */
public enum class_1713 {
    field_7791
}
