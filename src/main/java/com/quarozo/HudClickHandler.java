/*
 * Hit-tests the mouse against an 8 * scale square at the top-right corner of a HUD icon and opens
 * ConfigScreen when the cursor is inside. The caller passes the icon's screen position and size,
 * and the square matches the one ElytraHudRenderer computes.
 */
package com.quarozo;

import net.minecraft.class_310;

public class HudClickHandler {
    private static int lastClickX = -1;
    private static int lastClickY = -1;
    
    public static void checkButtonClick(int x, int y, int iconSize, float scale) {
        class_310 client = class_310.method_1551();
        if (client.field_1755 != null) return;
        
        // Mouse position in scaled screen coordinates
        double mouseX = client.field_1729.method_1603() * client.method_22683().method_4486() / client.method_22683().method_4480();
        double mouseY = client.field_1729.method_1604() * client.method_22683().method_4502() / client.method_22683().method_4507();
        
        // Bounds below are inclusive; nothing happens while client.field_1755 is non-null.
        int buttonSize = (int)(8 * scale);
        int buttonX = x + iconSize - buttonSize;
        int buttonY = y;
        
        if (mouseX >= buttonX && mouseX <= buttonX + buttonSize && 
            mouseY >= buttonY && mouseY <= buttonY + buttonSize) {
            client.method_1507(new ConfigScreen(null, QuaroZoClient.config));
        }
    }
}
