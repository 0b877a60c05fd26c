// Stand-in for Minecraft's SoundEvent (not shipped with the mod).
package net.minecraft;

public record class_3414(class_2960 id) {
}
