// Stand-in for Minecraft's RenderTickCounter (not shipped with the mod).
package net.minecraft;

public interface class_9779 {
}
