// Stand-in for Minecraft's SoundEvents (not shipped with the mod): the two sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_15075 = new class_3414(class_2960.method_60655("minecraft", "entity.item.break"));
    public static final class_3414 field_17265 = new class_3414(class_2960.method_60655("minecraft", "block.bell.use"));

    private class_3417() {
    }
}
