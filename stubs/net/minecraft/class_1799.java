// Stand-in for Minecraft's ItemStack (not shipped with the mod).
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final class_1792 item;
    private final int damage;

    public class_1799(class_1792 item, int damage) {
        this.item = item;
        this.damage = damage;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public int method_7936() {
        return method_7960() ? 0 : item.maxDamage();
    }

    public int method_7919() {
        return damage;
    }

    /**
     * Only a null item is empty here; the game also checks air and count.
     */
    public boolean method_7960() {
        return item == null;
    }
}
