// Stand-in for Minecraft's Item (not shipped with the mod).
package net.minecraft;

public record class_1792(String id, int maxDamage) {
}
