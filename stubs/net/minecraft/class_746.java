// Stand-in for Minecraft's ClientPlayerEntity (not shipped with the mod).
package net.minecraft;

public class class_746 extends class_1657 {
}
