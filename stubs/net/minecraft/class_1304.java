// Stand-in for Minecraft's EquipmentSlot (not shipped with the mod).
package net.minecraft;

/** CHEST. */
public enum class_1304 {
    field_6174
}
