// Stand-in for Minecraft's Items (not shipped with the mod).
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8833 = new class_1792("minecraft:elytra", 432);

    private class_1802() {
    }
}
