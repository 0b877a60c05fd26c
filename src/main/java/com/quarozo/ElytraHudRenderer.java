/*
 * Draws a HUD widget for the chest-slot item when it matches class_1802.field_8833: an icon with a
 * small settings button, a durability bar and a percentage label. The widget is placed by
 * percentage offsets and sized by the config scale. Each onHudRender call compares the current
 * durability fraction with the one kept from the previous call, so sounds, messages and the
 * auto-remove swap fire once per downward crossing of a threshold rather than every frame.
 * Rendering also stores the button's screen rectangle, and handleClick, driven from the tick
 * handler, hit-tests the mouse against that last drawn rectangle.
 */
package com.quarozo;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_5250;
import net.minecraft.class_9779;

public class ElytraHudRenderer implements HudRenderCallback {
    private static final class_2960 ELYTRA_TEXTURE = class_2960.method_60655("quarozo", "elytra.png");
    private static final class_2960 BROKEN_ELYTRA_TEXTURE = class_2960.method_60655("quarozo", "broken_elytra.png");
    /**
     * Size in the scaled drawing space; on screen the icon covers BASE_ICON_SIZE * scale units,
     * e.g. 36 at scale 1.5.
     */
    private static final int BASE_ICON_SIZE = 24;
    /**
     * Only feeds the layout height estimate through Math.max(2, ...); the bar actually drawn uses
     * config.barHeight.
     */
    private static final float BAR_HEIGHT = 0.5f;
    private static final int SPACING = 5; 
    /**
     * Number of single-pixel edge columns drawRoundedBar adds on each side.
     */
    private static final int CORNER_RADIUS = 1; 
    /**
     * Applied to the percentage label after the config scale has been popped, so the label size
     * does not follow config.scale.
     */
    private static final float TEXT_SCALE = 0.7f; 

    /**
     * -1 marks "no previous frame"; the first real frame copies the current value in, so nothing
     * fires on the first frame.
     */
    private float lastDurabilityPercent = -1;
    
    // Button position for click detection
    private int buttonX = 0;
    /**
     * Screen-space rectangle rewritten on every frame that draws the icon; handleClick reads it
     * between frames.
     */
    private int buttonY = 0;
    private int buttonSize = 0;
    private boolean buttonVisible = false;
    
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Returning here also skips the update of lastDurabilityPercent, so a drop that happens
        // while hidden (say 60% to 40%) is still detected as a crossing once drawing resumes.
        if (client.field_1724 == null || client.field_1690.field_1842) return;

        // Only the first call that finds a client loads anything; later calls return at once.
        Localization.ensureLoaded();

        class_1799 chestItem = client.field_1724.method_6118(class_1304.field_6174);
        // Like the check above, this early return leaves lastDurabilityPercent untouched.
        if (!chestItem.method_31574(class_1802.field_8833)) return;

        int maxDurability = chestItem.method_7936();
        int currentDamage = chestItem.method_7919();
        int currentDurability = maxDurability - currentDamage;
        // Example: maxDurability 432 and damage 389 give 43/432 ≈ 0.0995. That shows as 10% but
        // already picks the broken texture, since 0.0995 <= 0.1.
        float durabilityPercent = (float) currentDurability / maxDurability;
        int percentDisplay = Math.round(durabilityPercent * 100f);
        
        class_2960 texture = durabilityPercent <= 0.1f ? BROKEN_ELYTRA_TEXTURE : ELYTRA_TEXTURE;
        
        Config config = QuaroZoClient.config;
        String locale = config.locale;
        float scale = config.scale;
        
        // Calculate dimensions with scale
        int iconSize = (int)(BASE_ICON_SIZE * scale);
        
        // Calculate screen position with percentage offsets
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        
        // Total height of icon, bar and percentage text with their spacing
        int barWidth = iconSize;
        // At scale 1 this is 24 + 5 + max(2, 0) + 5 + 7 = 43; it keeps the whole stack on screen
        // at offsetY 100.
        int totalHeight = iconSize + (int)(SPACING * scale) + Math.max(2, (int)(BAR_HEIGHT * scale))
                + (int)(SPACING * scale) + (int)(7 * scale);
        
        // offsetX 0 -> x=0 (left), 100 -> x=max (right)
        // offsetY 0 -> y=0 (top), 100 -> y=max (bottom)
        float percentX = config.offsetX / 100f;
        float percentY = config.offsetY / 100f;
        int x = (int)((screenWidth - barWidth) * percentX);
        // Example: a 480x270 screen at scale 1 with offsetX 100 and offsetY 50 gives x = 456 and y
        // = (int)(227 * 0.5) = 113.
        int y = (int)((screenHeight - totalHeight) * percentY);
        
        // Apply scale to element positions
        drawContext.method_51448().method_22903();
        // The icon and button are drawn in unscaled units under this matrix; everything from the
        // progress bar on uses screen units after the pop below.
        drawContext.method_51448().method_22905(scale, scale, 1.0f);

        // Calculate scaled coordinates for drawing
        int scaledX = (int) (x / scale);
        // Dividing by scale undoes the matrix, e.g. x 456 at scale 1.5 becomes 304, drawn at 456.
        // Truncation can shift the result by less than one scaled unit.
        int scaledY = (int) (y / scale);
        // Stays 24 because the matrix already applies the scale.
        int scaledIconSize = BASE_ICON_SIZE;
        
        // Draw icon if enabled
        if (config.showIcon) {
            // The UV origin is 0,0 and all four size arguments are scaledIconSize, so the whole
            // 24x24 texture maps onto the icon.
            drawContext.method_25290(class_1921::method_62277, texture,
                scaledX, scaledY, 0.0f, 0.0f,
                scaledIconSize, scaledIconSize, scaledIconSize, scaledIconSize);
            
            // Draw settings button at top-right corner
            int btnSize = 8;
            // The 8-unit button sits flush with the icon's top-right corner in scaled units.
            int btnX = scaledX + scaledIconSize - btnSize;
            int btnY = scaledY;
            
            // Save position for click detection (in screen coordinates)
            buttonX = x + iconSize - (int)(btnSize * scale);
            buttonY = y;
            // This must match the scaled drawing above. At scale 1.5 with x 456, iconSize 36 and
            // buttonSize 12, buttonX is 480.
            buttonSize = (int)(btnSize * scale);
            buttonVisible = true;
            
            // Check if mouse is hovering over button
            double mouseX = client.field_1729.method_1603() * client.method_22683().method_4486() / client.method_22683().method_4480();
            // Rescales the raw cursor coordinate by the ratio of the two window sizes so it is in
            // the same units as buttonX; handleClick repeats this exact formula.
            double mouseY = client.field_1729.method_1604() * client.method_22683().method_4502() / client.method_22683().method_4507();
            // Bounds are inclusive on both ends, so the hit area is buttonSize + 1 units wide.
            boolean hovered = mouseX >= buttonX && mouseX <= buttonX + buttonSize && 
                             mouseY >= buttonY && mouseY <= buttonY + buttonSize;
            
            // Button background
            int buttonColor = hovered ? 0xFFD0D0D0 : 0xFFEEEEEE;
            // Draw rounded rectangle background using fill operations
            drawRoundedButton(drawContext, btnX, btnY, btnSize, btnSize, buttonColor);
            
            // Button shortcut text (smaller 0.5x scale)
            String keyName = QuaroZoClient.getConfigKeyName();
            drawContext.method_51448().method_22903();
            float btnTextScale = 0.5f;
            // This nested push stacks with the outer one, so the key label is drawn at 0.5 * scale
            // overall.
            drawContext.method_51448().method_22905(btnTextScale, btnTextScale, 1.0f);
            int charWidth = client.field_1772.method_1727(keyName);
            int charHeight = client.field_1772.field_2000;
            // Centers the label in the button, then divides by 0.5 to undo the inner matrix; 0.3
            // and 1.0 are small nudges. With btnX 280, btnSize 8 and charWidth 6: (280 + 4 - 1.5 +
            // 0.3) / 0.5 = 565.
            int textX = (int) ((btnX + btnSize / 2.0f - (charWidth * btnTextScale) / 2.0f + 0.3f) / btnTextScale);
            int textY = (int) ((btnY + btnSize / 2.0f - (charHeight * btnTextScale) / 2.0f + 1.0f) / btnTextScale);
            drawContext.method_51433(client.field_1772, keyName, textX, textY, 0x333333, false);
            // The pops must mirror the pushes: this one ends the 0.5 label scale, and the one
            // below ends the config scale.
            drawContext.method_51448().method_22909();
        } else {
            // Clearing the flag makes handleClick ignore a rectangle left from a frame when the
            // icon was shown.
            buttonVisible = false;
        }
        
        // Restore scale
        drawContext.method_51448().method_22909();
        
        // Draw progress bar if enabled
        if (config.showProgressBar) {
            int barY = y + iconSize + (int)(SPACING * scale);
            // Clamped to at least one pixel, e.g. barHeight 1 at scale 0.5 truncates to 0 and
            // becomes 1.
            int barHeightScaled = (int)(config.barHeight * scale);
            if (barHeightScaled < 1) barHeightScaled = 1;
            
            drawRoundedBar(drawContext, x, barY, barWidth, barHeightScaled, 0xFF555555);
            
            // The fill is drawn over the grey background, e.g. 24 * 0.4 = 9.6 gives 9; at zero
            // width no fill is drawn.
            int filledWidth = (int)(barWidth * durabilityPercent);
            if (filledWidth > 0) {
                int barColor = getColorForDurability(durabilityPercent);
                drawRoundedBar(drawContext, x, barY, filledWidth, barHeightScaled, barColor);
            }
        }
        
        // Draw percentage text if enabled
        if (config.showPercentage) {
            int barY = y + iconSize + (int)(SPACING * scale);
            // Repeats the bar's height rule so the label lines up under a visible bar; with the
            // bar hidden the label moves up to just below the icon spacing.
            int barHeightScaled = config.showProgressBar ? (int)(config.barHeight * scale) : 0;
            if (barHeightScaled < 1 && config.showProgressBar) barHeightScaled = 1;
            
            int percentTextY = barY + barHeightScaled + (int)(SPACING * scale);
            String percentText = percentDisplay + "%";
            
            // Draw percentage with scale
            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_22905(TEXT_SCALE, TEXT_SCALE, 1.0f);
            int scaledTextWidth = (int)(client.field_1772.method_1727(percentText) * TEXT_SCALE);
            // Centers in screen units, then divides by TEXT_SCALE. Example: x 456, barWidth 24,
            // raw width 18 (12 after scaling): (456 + 12 - 6) / 0.7 = 660.
            int percentTextX = (int)((x + barWidth/2 - scaledTextWidth/2) / TEXT_SCALE);
            int scaledPercentTextY = (int)(percentTextY / TEXT_SCALE);
            drawContext.method_51433(client.field_1772, percentText, percentTextX, scaledPercentTextY, 0xFFFFFF, true);
            drawContext.method_51448().method_22909();
        }
        
        // Initialize last durability on first run
        if (lastDurabilityPercent < 0) lastDurabilityPercent = durabilityPercent;
        
        // Play sounds based on durability thresholds (only ONE sound at a time)
        if (config.soundsEnabled) {
            // The else-if chain plays at most one sound per frame, the most severe newly crossed
            // one. A single-frame drop from 60% to 20% plays only the 25% sound, and the broken
            // message is sent only while sounds are enabled.
            if (durabilityPercent <= 0.0f && lastDurabilityPercent > 0.0f) {
                // Elytra broken - play only broken sound
                client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_15075, 1.2f, 1.0f));
                sendMessage(client, Localization.text(locale, "message.quarozo.elytra_broken").method_27661()
                    .method_27692(class_124.field_1061), 2);
            } else if (durabilityPercent <= 0.25f && lastDurabilityPercent > 0.25f) {
                // Critical durability - warning sound
                client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_17265, 1.0f, 0.8f));
            } else if (durabilityPercent <= 0.5f && lastDurabilityPercent > 0.5f) {
                // Medium durability - caution sound
                client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_17265, 1.0f, 1.2f));
            }
        }
        
        // Show warning when durability drops to 10%
        if (config.showWarnings && durabilityPercent <= 0.10f && lastDurabilityPercent > 0.10f) {
            // Independent of soundsEnabled, and fires only on the frame that crosses 10%.
            sendMessage(client, Localization.text(locale, "message.quarozo.durability_10").method_27661()
                .method_27692(class_124.field_1054), 2);
        }

        // Show imminent auto-remove warning
        if (config.showWarnings && config.autoRemove) {
            // Warns ten percentage points early, e.g. autoRemoveThreshold 5 gives 0.15.
            float warningThreshold = config.autoRemoveThreshold / 100.0f + 0.1f;
            if (durabilityPercent <= warningThreshold && lastDurabilityPercent > warningThreshold) {
                sendMessage(client, Localization.text(locale, "message.quarozo.auto_remove_warning").method_27661()
                    .method_27692(class_124.field_1061), config.messagePosition);
            }
        }
        
        // Auto-remove elytra if enabled
        if (config.autoRemove && durabilityPercent <= (config.autoRemoveThreshold / 100.0f) && lastDurabilityPercent > (config.autoRemoveThreshold / 100.0f)) {
            tryRemoveElytra(client, locale);
        }
        
        // Must run after every threshold test so each test compares against the previous frame.
        lastDurabilityPercent = durabilityPercent;
    }
    
    private void drawRoundedBar(class_332 drawContext, int x, int y, int width, int height, int color) {
        // With CORNER_RADIUS 1, the middle fill plus one column on each side covers the full
        // width; widths under 2 get a single plain fill.
        if (width <= 0 || height <= 0) return;
        if (width < 2) {
            drawContext.method_25294(x, y, x + width, y + height, color);
            return;
        }
        
        // Main rectangle
        drawContext.method_25294(x + 1, y, x + width - 1, y + height, color);
        
        // Left edge columns
        for (int i = 0; i < CORNER_RADIUS; i++) {
            drawContext.method_25294(x + i, y, x + i + 1, y + height, color);
        }
        
        // Right edge columns
        for (int i = 0; i < CORNER_RADIUS; i++) {
            drawContext.method_25294(x + width - 1 + i, y, x + width - 1 + i + 1, y + height, color);
        }
    }
    
    // Helper method to draw rounded corners for button background
    private void drawRoundedButton(class_332 drawContext, int x, int y, int width, int height, int color) {
        // For the 8x8 button: the center column spans x+2..x+6 at full height, the middle rows
        // span y+1..y+7 at full width, and the loop adds the top and bottom rows inset by 1, so
        // only the four corner pixels stay empty.
        int radius = 2;
        
        // Center column, full height
        drawContext.method_25294(x + radius, y, x + width - radius, y + height, color);
        
        // Middle rows, from the first row with no inset to the last
        drawContext.method_25294(x, y + radius - 1, x + width, y + height - radius + 1, color);
        
        // Corners
        for (int i = 0; i < radius; i++) {
            // Top corners
            int offset = radius - i - 1;
            // Rows with offset 0 are skipped by the loop, as the middle rows fill them. With radius
            // 2, only the top and bottom rows get an inset of 1.
            if (offset > 0) {
                drawContext.method_25294(x + offset, y + i, x + width - offset, y + i + 1, color);
            }
            // Bottom corners
            if (offset > 0) {
                drawContext.method_25294(x + offset, y + height - i - 1, x + width - offset, y + height - i, color);
            }
        }
    }
    
    private int getColorForDurability(float percent) {
        // The strict > comparisons make exactly 0.5 yellow and exactly 0.25 red, consistent with
        // the <= tests that trigger sounds.
        if (percent > 0.5f) return 0xFF00FF00; // Green
        if (percent > 0.25f) return 0xFFFFFF00; // Yellow
        return 0xFFFF0000; // Red
    }
    
    private void tryRemoveElytra(class_310 client, String locale) {
        if (client.field_1724 == null || client.field_1761 == null) return;
        
        class_1799 elytraStack = client.field_1724.method_6118(class_1304.field_6174);
        // Re-checks the item so nothing is clicked if the chest slot changed since the render
        // checks.
        if (!elytraStack.method_31574(class_1802.field_8833)) return;
        
        // Find first empty slot in hotbar (slots 0-8)
        int emptyHotbarSlot = -1;
        // Takes the lowest-index empty entry among indices 0 to 8 of field_7547.
        for (int i = 0; i < 9; i++) {
            if (client.field_1724.method_31548().field_7547.get(i).method_7960()) {
                emptyHotbarSlot = i;
                break;
            }
        }
        
        // Two numbering schemes meet here: 6 is a slot index in field_7498's slot list, while
        // emptyHotbarSlot (0 to 8) goes in as the button value alongside class_1713.field_7791.
        if (emptyHotbarSlot != -1) {
            // Swap elytra from chest slot (6) to hotbar slot
            client.field_1761.method_2906(
                client.field_1724.field_7498.field_7763, 
                6, // Chest slot
                emptyHotbarSlot, // Hotbar slot
                class_1713.field_7791, 
                client.field_1724
            );
        } else {
            // Show warning if no empty hotbar slot
            sendMessage(client, Localization.text(locale, "message.quarozo.hotbar_full").method_27661()
                .method_27692(class_124.field_1061), QuaroZoClient.config.messagePosition);
        }
    }
    
    // Handle click on HUD button - called from mouse input
    public void handleClick(class_310 client) {
        // It is called on every tick the left button is held, and returns early whenever
        // client.field_1755 is non-null. The rectangle it tests is the one stored by the most
        // recent frame.
        if (!buttonVisible || client.field_1755 != null) return;
        
        // Calculate mouse position in screen coordinates
        double mouseX = client.field_1729.method_1603() * client.method_22683().method_4486() / client.method_22683().method_4480();
        // Must stay identical to the conversion in onHudRender, or the hover highlight and the
        // click area diverge.
        double mouseY = client.field_1729.method_1604() * client.method_22683().method_4502() / client.method_22683().method_4507();
        
        // Check if click is on the button
        if (mouseX >= buttonX && mouseX <= buttonX + buttonSize && 
            mouseY >= buttonY && mouseY <= buttonY + buttonSize) {
            // Open config screen
            client.method_1507(new ConfigScreen(null, QuaroZoClient.config));
        }
    }
    
    private void sendMessage(class_310 client, class_2561 message, int position) {
        if (client.field_1724 == null) return;
        
        // Builds the "[EHH] " prefix, with its own formatting on the trailing space, and appends
        // the message after it.
        class_5250 prefix = class_2561.method_43470("[EHH]").method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470(" ").method_27692(class_124.field_1070));
        class_5250 fullMessage = prefix.method_10852(message.method_27661());

        // Does nothing while client.field_1724 is null; the position argument does not affect this
        // call.
        client.field_1724.method_7353(fullMessage, false);
    }
}
