// Stand-in for Minecraft's OrderedText, one wrapped line (not shipped with the mod).
package net.minecraft;

public record class_5481(String text) {
}
