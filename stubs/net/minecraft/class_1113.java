// Stand-in for Minecraft's SoundInstance (not shipped with the mod).
package net.minecraft;

public interface class_1113 {
}
