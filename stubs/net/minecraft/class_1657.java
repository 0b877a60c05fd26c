// Stand-in for Minecraft's PlayerEntity (not shipped with the mod).
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1657 {
    public final class_1723 field_7498 = new class_1723();
    /** The chat lines sent to this player. */
    public final List<class_2561> chat = new ArrayList<>();
    private final class_1661 inventory = new class_1661();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    public void equip(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /**
     * Overlay messages are dropped here; the game shows them above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        if (!overlay) {
            chat.add(message);
        }
    }
}
