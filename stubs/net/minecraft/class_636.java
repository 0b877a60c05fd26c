// Stand-in for Minecraft's ClientPlayerInteractionManager (not shipped with the mod).
package net.minecraft;

import java.util.List;

public class class_636 {
    private static final int CHEST_SLOT = 6;

    /** SWAP exchanges the player screen handler's chest slot with hotbar slot button; it is the only click modelled. */
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        if (syncId != player.field_7498.field_7763 || action != class_1713.field_7791 || slotId != CHEST_SLOT) {
            return;
        }
        List<class_1799> main = player.method_31548().field_7547;
        class_1799 chest = player.method_6118(class_1304.field_6174);
        player.equip(class_1304.field_6174, main.get(button));
        main.set(button, chest);
    }
}
