/*
 * Builds a scrollable settings screen that edits a shared Config object in place and saves it when
 * the screen closes. Widgets are created at y = 0 in method_25426 and labelled through the
 * Localization helpers for the current locale code. updateWidgetPositions then places them,
 * subtracting scrollOffset from every row except the done and language buttons. Wheel scrolling
 * and scrollbar dragging clamp scrollOffset and rerun that placement. method_25394 draws the
 * section headers at offsets that must follow the same row arithmetic, and every size derives from
 * field_22789 and field_22790 through the getFrame helpers.
 */
package com.quarozo;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * Holds no copy of the settings: each widget writes straight into config, so changes sit in that
 * shared object until config.save runs in saveAndClose.
 */
public class ConfigScreen extends class_437 {
    /**
     * Screen passed to field_22787.method_1507 by saveAndClose, unchanged.
     */
    private final class_437 parent;
    private final Config config;
    private class_357 scaleSlider, offsetXSlider, offsetYSlider, barHeightSlider, autoRemoveThresholdSlider;
    private class_4185 soundToggle, warningsToggle, iconToggle, progressBarToggle, percentageToggle, autoRemoveToggle;
    private class_4185 doneButton, languageButton;
    /**
     * Only ever assigned TITLE_TEXT, here, in method_25426 and in updateAllTexts, so the drawn
     * title is the same in every locale.
     */
    private class_2561 localizedTitle = TITLE_TEXT;

    /**
     * Set while the scale or either offset slider is pressed or dragged, and cleared on release;
     * the bar height and threshold sliders leave it alone. While it is set, method_25394 draws at
     * 10% alpha and method_25420 skips the superclass background.
     */
    private boolean previewDimmed = false;

    /**
     * Pixels the content is shifted up. Wheel and drag updates clamp it to 0..maxScroll, where
     * maxScroll is derived from CONTENT_HEIGHT.
     */
    private double scrollOffset = 0;
    /**
     * Fixed scroll extent that does not grow with the auto-remove warning text; maxScroll =
     * CONTENT_HEIGHT - frame height + 20.
     */
    private static final int CONTENT_HEIGHT = 440;
    /**
     * The frame is 240 wide and centred; for example, field_22789 427 puts its left edge at 213 -
     * 120 = 93.
     */
    private static final int FRAME_HALF_WIDTH = 120;
    private static final int FRAME_TOP = 35;
    /**
     * Frame height is field_22790 - 75 - 24; with field_22790 240 that is 141, and the button row
     * sits at 35 + 141 + 24 = 200.
     */
    private static final int FRAME_BOTTOM_MARGIN = 75;
    private static final int DONE_BUTTON_GAP = 24;
    /**
     * The language button takes the left 30 pixels of the button row, and the done button starts 4
     * pixels after it and fills the rest: 240 - 30 - 4 = 206.
     */
    private static final int LANGUAGE_BUTTON_WIDTH = 30;
    private static final int LANGUAGE_BUTTON_GAP = 4;

    private static final class_2561 TITLE_TEXT = class_2561.method_43470("Elytra HUD Health");
    /**
     * Passed to every localized call; set in method_25426 from config.locale and changed
     * afterwards only by cycleLocale.
     */
    private String currentLocaleCode;

    /**
     * Drag state: the mouse y and scrollOffset captured at the scrollbar press, so each drag event
     * recomputes the offset from that start instead of adding deltas.
     */
    private boolean isDraggingScrollbar = false;
    private int scrollbarDragStart = 0;
    private double scrollOffsetDragStart = 0;

    public ConfigScreen(class_437 parent, Config config) {
        // The superclass gets an empty literal; the visible title comes from localizedTitle.
        super(class_2561.method_43470(""));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void method_25426() {
        // The locale must be resolved before any widget is built, because every label goes through
        // localized with currentLocaleCode; writing it back to config.locale lets config.save
        // store it.
        Localization.ensureLoaded();
        this.currentLocaleCode = Localization.resolveInitialLocale(config.locale, field_22787);
        config.locale = currentLocaleCode;
        this.localizedTitle = TITLE_TEXT;
        int centerX = this.field_22789 / 2;

        // Scale (slider 0.5 - 2.0)
        scaleSlider = new class_357(centerX - 100, 0, 200, 20,
                localized("screen.quarozo.scale", config.scale),
                (config.scale - 0.5) / 1.5) {
            // The initial value (config.scale - 0.5) / 1.5 and this inverse map 0.5..2.0 onto 0..1
            // and back. For example, scale 1.25 gives 0.5, and 0.5 + 0.5 * 1.5 = 1.25. This
            // override also relabels the slider, while the one below only stores the value.
            @Override protected void method_25346() {
                config.scale = (float)(0.5 + this.field_22753 * 1.5);
                method_25355(localized("screen.quarozo.scale", config.scale));
            }
            @Override protected void method_25344() {
                config.scale = (float)(0.5 + this.field_22753 * 1.5);
            }
            // Press and drag set previewDimmed before delegating, and release clears it after
            // delegating, so the flag covers the whole gesture.
            @Override
            public void method_25348(double mouseX, double mouseY) {
                previewDimmed = true;
                super.method_25348(mouseX, mouseY);
            }
            @Override
            protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
                previewDimmed = true;
                super.method_25349(mouseX, mouseY, deltaX, deltaY);
            }
            @Override
            public void method_25357(double mouseX, double mouseY) {
                super.method_25357(mouseX, mouseY);
                previewDimmed = false;
            }
        };
        this.method_37063(scaleSlider);

        // Offsets (slider 0 - 100)
        offsetXSlider = new class_357(centerX - 100, 0, 95, 20,
                localized("screen.quarozo.offset_x", config.offsetX),
                config.offsetX / 100.0) {
            // The offset is stored as a 0..100 value taken from the 0..1 position; for example,
            // 0.25 becomes 25.0.
            @Override protected void method_25346() {
                config.offsetX = (float)(this.field_22753 * 100.0);
                method_25355(localized("screen.quarozo.offset_x", config.offsetX));
            }
            @Override protected void method_25344() {
                config.offsetX = (float)(this.field_22753 * 100.0);
            }
            @Override
            public void method_25348(double mouseX, double mouseY) {
                previewDimmed = true;
                super.method_25348(mouseX, mouseY);
            }
            @Override
            protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
                previewDimmed = true;
                super.method_25349(mouseX, mouseY, deltaX, deltaY);
            }
            @Override
            public void method_25357(double mouseX, double mouseY) {
                super.method_25357(mouseX, mouseY);
                previewDimmed = false;
            }
        };
        this.method_37063(offsetXSlider);

        // Right half of the offsets row: x = centerX + 5 and width 95 leave a 10-pixel gap after
        // offsetXSlider, which ends at centerX - 5.
        offsetYSlider = new class_357(centerX + 5, 0, 95, 20,
                localized("screen.quarozo.offset_y", config.offsetY),
                config.offsetY / 100.0) {
            @Override protected void method_25346() {
                config.offsetY = (float)(this.field_22753 * 100.0);
                method_25355(localized("screen.quarozo.offset_y", config.offsetY));
            }
            @Override protected void method_25344() {
                config.offsetY = (float)(this.field_22753 * 100.0);
            }
            @Override
            public void method_25348(double mouseX, double mouseY) {
                previewDimmed = true;
                super.method_25348(mouseX, mouseY);
            }
            @Override
            protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
                previewDimmed = true;
                super.method_25349(mouseX, mouseY, deltaX, deltaY);
            }
            @Override
            public void method_25357(double mouseX, double mouseY) {
                super.method_25357(mouseX, mouseY);
                previewDimmed = false;
            }
        };
        this.method_37063(offsetYSlider);

        // Toggles
        soundToggle = class_4185.method_46430(
                localizedToggle("screen.quarozo.toggle.sounds", config.soundsEnabled),
                b -> {
                    // Each toggle flips its config field first and then relabels from the new
                    // value, so the text shows the stored state.
                    config.soundsEnabled = !config.soundsEnabled;
                    b.method_25355(localizedToggle("screen.quarozo.toggle.sounds", config.soundsEnabled));
                }).method_46434(centerX - 100, 0, 95, 20).method_46431();
        this.method_37063(soundToggle);

        warningsToggle = class_4185.method_46430(
                localizedToggle("screen.quarozo.toggle.warnings", config.showWarnings),
                b -> {
                    config.showWarnings = !config.showWarnings;
                    b.method_25355(localizedToggle("screen.quarozo.toggle.warnings", config.showWarnings));
                }).method_46434(centerX + 5, 0, 95, 20).method_46431();
        this.method_37063(warningsToggle);

        iconToggle = class_4185.method_46430(
                localizedToggle("screen.quarozo.toggle.icon", config.showIcon),
                b -> {
                    config.showIcon = !config.showIcon;
                    b.method_25355(localizedToggle("screen.quarozo.toggle.icon", config.showIcon));
                }).method_46434(centerX - 100, 0, 95, 20).method_46431();
        this.method_37063(iconToggle);

        progressBarToggle = class_4185.method_46430(
                localizedToggle("screen.quarozo.toggle.bar", config.showProgressBar),
                b -> {
                    config.showProgressBar = !config.showProgressBar;
                    b.method_25355(localizedToggle("screen.quarozo.toggle.bar", config.showProgressBar));
                }).method_46434(centerX + 5, 0, 95, 20).method_46431();
        this.method_37063(progressBarToggle);

        // Percentage Toggle - Full width
        percentageToggle = class_4185.method_46430(
                localizedToggle("screen.quarozo.toggle.percentage", config.showPercentage),
                b -> {
                    config.showPercentage = !config.showPercentage;
                    b.method_25355(localizedToggle("screen.quarozo.toggle.percentage", config.showPercentage));
                }).method_46434(centerX - 100, 0, 200, 20).method_46431();
        this.method_37063(percentageToggle);

        // Bar height (slider 0.5 - 5.0)
        barHeightSlider = this.method_37063(new class_357(centerX - 100, 0, 200, 20,
                localized("screen.quarozo.bar_height", config.barHeight),
                (config.barHeight - 0.5F) / 4.5F) {
            // Bar height spans 0.5..5.0. For example, 2.75 starts at (2.75 - 0.5) / 4.5 = 0.5 and
            // maps back to 0.5 + 2.25 = 2.75. This slider does not touch previewDimmed.
            @Override protected void method_25346() {
                config.barHeight = 0.5F + (float)(this.field_22753 * 4.5);
                method_25355(localized("screen.quarozo.bar_height", config.barHeight));
            }
            @Override protected void method_25344() {
                config.barHeight = 0.5F + (float)(this.field_22753 * 4.5); // Scale: 0.5 to 5.0
            }
        });

        // The label is only the on/off state text from localizedStateText, 50 wide at centerX -
        // 100; the section header drawn in method_25394 names the setting.
        autoRemoveToggle = this.method_37063(class_4185.method_46430(localizedStateText(config.autoRemove), button -> {
            config.autoRemove = !config.autoRemove;
            button.method_25355(localizedStateText(config.autoRemove));
        }).method_46434(centerX - 100, 0, 50, 20).method_46431());

        // At centerX - 40 and 140 wide, its right edge meets centerX + 100 like the full-width
        // rows, 10 pixels after the auto-remove button.
        autoRemoveThresholdSlider = this.method_37063(new class_357(
                centerX - 40, 0, 140, 20,
                localized("screen.quarozo.auto_remove_threshold", config.autoRemoveThreshold),
                (config.autoRemoveThreshold - 1.0F) / 98.0F
        ) {
            @Override
            protected void method_25346() {
                // Threshold spans 1..99. For example, 50 starts at (50 - 1) / 98 = 0.5 and maps
                // back to 1 + 0.5 * 98 = 50.
                config.autoRemoveThreshold = 1.0F + (float)(this.field_22753 * 98.0);
                method_25355(localized("screen.quarozo.auto_remove_threshold", config.autoRemoveThreshold));
            }
            @Override
            protected void method_25344() {
                config.autoRemoveThreshold = 1.0F + (float)(this.field_22753 * 98.0);
            }
        });

        int frameLeft = getFrameLeft();
        int frameWidth = getFrameWidth();
        int buttonY = getDoneButtonY();

        // With the fixed 240 frame width this is 206; Math.max only matters if the width constants
        // shrink.
        int doneWidth = Math.max(60, frameWidth - LANGUAGE_BUTTON_WIDTH - LANGUAGE_BUTTON_GAP);
        int doneX = frameLeft + LANGUAGE_BUTTON_WIDTH + LANGUAGE_BUTTON_GAP;
        int languageX = frameLeft;

        doneButton = class_4185.method_46430(localized("screen.quarozo.done"), b -> saveAndClose())
                .method_46434(doneX, buttonY, doneWidth, 20)
                .method_46431();
        this.method_37063(doneButton);

        // Shows Localization.getDisplayCode of the current code instead of a localized key.
        languageButton = class_4185.method_46430(class_2561.method_43470(Localization.getDisplayCode(currentLocaleCode)), b -> {
            // cycleLocale already writes config.locale. updateAllTexts then relabels every widget
            // in the new locale, including the done and language buttons.
            cycleLocale();
            config.locale = currentLocaleCode;
            updateAllTexts();
        }).method_46434(languageX, buttonY, LANGUAGE_BUTTON_WIDTH, 20).method_46431();
        this.method_37063(languageButton);

        // Widgets were built at y = 0, and the placement pass gives them their real rows for the
        // current scrollOffset.
        updateAllTexts();
        updateWidgetPositions();
    }

    /**
     * method_25394's header offsets must mirror this row layout. Each section adds headerSpacing
     * before its first row, rows step by 25 and sections are separated by groupGap. At
     * scrollOffset 0 the rows land at y 62, 87, 136, 185, 210, 235 and 284, each 12 below its
     * header.
     */
    private void updateWidgetPositions() {
        int centerX = this.field_22789 / 2;
        // The cast truncates fractional offsets, which scrollbar drags produce.
        int startY = 50 - (int) scrollOffset;
        int rowHeight = 25;
        int groupGap = 12;
        int headerSpacing = 12;

        int currentY = startY;

        // Scale Section
        currentY += headerSpacing;
        scaleSlider.method_48229(centerX - 100, currentY);
        currentY += rowHeight;
        offsetXSlider.method_48229(centerX - 100, currentY);
        offsetYSlider.method_48229(centerX + 5, currentY);
        currentY += rowHeight;

        // Notifications Section
        currentY += groupGap;
        currentY += headerSpacing;
        soundToggle.method_48229(centerX - 100, currentY);
        warningsToggle.method_48229(centerX + 5, currentY);
        currentY += rowHeight;

        // Visualization Section
        currentY += groupGap;
        currentY += headerSpacing;
        iconToggle.method_48229(centerX - 100, currentY);
        progressBarToggle.method_48229(centerX + 5, currentY);
        currentY += rowHeight;

        percentageToggle.method_48229(centerX - 100, currentY);
        currentY += rowHeight;

        barHeightSlider.method_48229(centerX - 100, currentY);
        currentY += rowHeight;

        // Auto Remove Section
        currentY += groupGap;
        currentY += headerSpacing;
        autoRemoveToggle.method_48229(centerX - 100, currentY);
        autoRemoveThresholdSlider.method_48229(centerX - 40, currentY);

        // Done and language buttons stay fixed below the frame, unaffected by scrolling
        int buttonY = getDoneButtonY();
        int frameLeft = getFrameLeft();
        int frameWidth = getFrameWidth();
        int doneWidth = Math.max(60, frameWidth - LANGUAGE_BUTTON_WIDTH - LANGUAGE_BUTTON_GAP);
        int doneX = frameLeft + LANGUAGE_BUTTON_WIDTH + LANGUAGE_BUTTON_GAP;

        // Position and width are set again on every pass, and scrollOffset plays no part in them.
        doneButton.method_48229(doneX, buttonY);
        doneButton.method_25358(doneWidth);
        // Null-guarded because languageButton is assigned after doneButton in method_25426.
        if (languageButton != null) {
            languageButton.method_48229(frameLeft, buttonY);
            languageButton.method_25358(LANGUAGE_BUTTON_WIDTH);
        }
    }

    /**
     * Scrolls only while the pointer is over the frame. Each unit of verticalAmount moves 20
     * pixels, and positive values move toward the top. For example, a frame height of 141 gives
     * maxScroll 440 - 141 + 20 = 319, and the offset is clamped to 0..319.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int boxX = getFrameLeft();
        int boxY = getFrameTop();
        int boxWidth = getFrameWidth();
        int boxHeight = getFrameHeight();

        if (mouseX >= boxX && mouseX <= boxX + boxWidth && mouseY >= boxY && mouseY <= boxY + boxHeight) {
            double maxScroll = Math.max(0, CONTENT_HEIGHT - boxHeight + 20);
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - verticalAmount * 20));
            updateWidgetPositions();
            return true;
        }
        // Outside the frame the event goes to the superclass unchanged.
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int boxX = getFrameLeft();
        int boxY = getFrameTop();
        int boxWidth = getFrameWidth();
        int boxHeight = getFrameHeight();
        
        // Check scrollbar click
        int scrollbarX = boxX + boxWidth + 2;
        int scrollbarY = boxY - 2;
        int scrollbarHeight = boxHeight + 4;

        // The hit box matches the track drawn by drawScrollbar: 6 wide, 2 pixels right of the
        // frame, and 2 pixels beyond it at top and bottom. A press anywhere on the track starts a
        // drag without jumping; the offset changes only as the mouse moves.
        if (mouseX >= scrollbarX && mouseX <= scrollbarX + 6 && mouseY >= scrollbarY && mouseY <= scrollbarY + scrollbarHeight) {
            isDraggingScrollbar = true;
            scrollbarDragStart = (int) mouseY;
            scrollOffsetDragStart = scrollOffset;
            return true;
        }

        // The done and language buttons sit below the frame, so they are tried before the bounds
        // test that would reject their clicks.
        if (doneButton != null && doneButton.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        if (languageButton != null && languageButton.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        // The other widgets are clipped to the frame, so a click outside it reaches none of them.
        if (mouseX < boxX || mouseX > boxX + boxWidth || mouseY < boxY || mouseY > boxY + boxHeight) {
            return false;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Every button release ends a scrollbar drag, whether or not one was active.
        isDraggingScrollbar = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Mouse travel maps linearly onto the scroll range, with the full track height equal to
     * maxScroll. For example, with a frame height of 141 (track 145, maxScroll 319), dragging 29
     * pixels down from offset 0 gives 29 * 319 / 145 = 63.8, then clamps.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDraggingScrollbar) {
            int boxHeight = getFrameHeight();
            int scrollbarHeight = boxHeight + 4;
            double maxScroll = Math.max(0, CONTENT_HEIGHT - boxHeight + 20);
            
            int dragDistance = (int) mouseY - scrollbarDragStart;
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffsetDragStart + (dragDistance * maxScroll / scrollbarHeight)));
            updateWidgetPositions();
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Captured once, so the opacity restore at the end pairs with the setup here even if
        // previewDimmed changes during the frame.
        boolean dim = previewDimmed;
        if (dim) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            // RenderSystem.setShaderColor multiplies later drawing, so with blending enabled this
            // frame draws at a tenth of its alpha until the reset at the end.
            RenderSystem.setShaderColor(1f, 1f, 1f, 0.1f);
        }

        // Calls the override below, which draws the frame and skips the superclass background
        // while dimmed.
        method_25420(context, mouseX, mouseY, delta);

        // Title
        context.method_27534(this.field_22793, localizedTitle, this.field_22789 / 2, 15, 0xFFFFFF);
        
        // These spacing values duplicate updateWidgetPositions, so each header lands 12 pixels
        // above its section's first widget row.
        int centerX = this.field_22789 / 2;
        int startY = 50 - (int) scrollOffset;
        int rowHeight = 25;
        int groupGap = 12;
        int headerSpacing = 12;

        int boxX = getFrameLeft();
        int boxY = getFrameTop();
        int boxWidth = getFrameWidth();
        int boxHeight = getFrameHeight();

        // Enable scissor to clip rendering inside the frame
        context.method_44379(boxX, boxY, boxX + boxWidth, boxY + boxHeight);
        
        // Section Headers
        int currentY = startY;
        // At scrollOffset 0 the headers fall at y 50, 124, 173 and 272. Each step is
        // headerSpacing, plus the section's row count times 25, plus groupGap; for example, 12 + 2
        // * 25 + 12 = 74 from scale to notifications.
        context.method_27535(this.field_22793, localized("screen.quarozo.section.scale"), centerX - 100, currentY, 0xFFFFFF);
        currentY += headerSpacing + rowHeight * 2 + groupGap;
        
        context.method_27535(this.field_22793, localized("screen.quarozo.section.notifications"), centerX - 100, currentY, 0xFFFFFF);
        currentY += headerSpacing + rowHeight + groupGap;

        context.method_27535(this.field_22793, localized("screen.quarozo.section.visualization"), centerX - 100, currentY, 0xFFFFFF);
        currentY += headerSpacing + rowHeight * 3 + groupGap;

        context.method_27535(this.field_22793, localized("screen.quarozo.section.auto_remove"), centerX - 100, currentY, 0xFFFFFF);
        currentY += headerSpacing + rowHeight;

        // With auto-remove on, the warning wraps to the frame width minus 40 and pushes the
        // credits down by its height beyond one line. For example, three lines with a field_2000
        // of 9 measure 31, so the footer moves down 2 + 22 pixels.
        if (config.autoRemove) {
            currentY += 2;
            int warningWidth = boxWidth - 40;
            int warningHeight = drawWrappedText(context, localized("screen.quarozo.warning.empty_slot"), centerX - 100, currentY + 5, warningWidth, 0xFF5555);
            currentY += Math.max(0, warningHeight - this.field_22793.field_2000);
        }

        // Credits Section at the end
        currentY += groupGap * 2 + 20;
        // Without the warning the credit line lands at 309 + 44 = 353 and the link at 365, before
        // scrolling.
        context.method_27534(this.field_22793, localized("screen.quarozo.footer.credit"), centerX, currentY, 0xFFFFFF);
        currentY += 12;
        context.method_27534(this.field_22793, localized("screen.quarozo.footer.link"), centerX, currentY, 0x7FC8FF);
        
        // Render components (buttons/sliders) inside scissor
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Ends the clip region opened before the headers, so anything drawn after this point shows
        // outside the frame.
        context.method_44380();

        // Fixed elements drawn outside the scissor (always visible)
        doneButton.method_25394(context, mouseX, mouseY, delta);
        // These buttons lie below the frame, so any drawing of them inside the clip is cut off;
        // drawing them here makes them visible.
        if (languageButton != null) {
            languageButton.method_25394(context, mouseX, mouseY, delta);
        }
        
        // Scrollbar
        drawScrollbar(context);

        // Restores full shader alpha and disables blending only on frames that enabled them.
        if (dim) {
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            RenderSystem.disableBlend();
        }
    }

    /**
     * The thumb is sized by the visible fraction. With a frame height of 141 the ratio is 141 /
     * 440 ≈ 0.32, so the thumb is (int)(145 * 0.32) = 46 tall (at least 20) and travels 145 - 46 =
     * 99 pixels as scrollOffset goes from 0 to maxScroll.
     */
    private void drawScrollbar(class_332 context) {
        int boxX = getFrameLeft();
        int boxY = getFrameTop();
        int boxWidth = getFrameWidth();
        int boxHeight = getFrameHeight();
        int scrollbarWidth = 6;
        int scrollbarX = boxX + boxWidth + 2;
        int scrollbarY = boxY - 2;
        int scrollbarHeight = boxHeight + 4;

        // Background (Dark)
        context.method_25294(scrollbarX, scrollbarY, scrollbarX + scrollbarWidth, scrollbarY + scrollbarHeight, 0xFF000000);

        double maxScroll = Math.max(0, CONTENT_HEIGHT - boxHeight + 20);
        // When there is nothing to scroll, only the dark track is drawn.
        if (maxScroll > 0) {
            double visibleRatio = (double) boxHeight / CONTENT_HEIGHT;
            int thumbHeight = Math.max(20, (int)(scrollbarHeight * visibleRatio));
            int thumbY = scrollbarY + (int)((scrollbarHeight - thumbHeight) * (scrollOffset / maxScroll));

            // 3D Button style thumb
            context.method_25294(scrollbarX, thumbY, scrollbarX + scrollbarWidth, thumbY + thumbHeight, 0xFF8B8B8B); // Main face
            context.method_25294(scrollbarX, thumbY, scrollbarX + scrollbarWidth - 1, thumbY + 1, 0xFFFFFFFF);   // Highlight Top
            context.method_25294(scrollbarX, thumbY, scrollbarX + 1, thumbY + thumbHeight - 1, 0xFFFFFFFF);       // Highlight Left
            context.method_25294(scrollbarX + scrollbarWidth - 1, thumbY, scrollbarX + scrollbarWidth, thumbY + thumbHeight, 0xFF373737); // Shadow Right
            context.method_25294(scrollbarX, thumbY + thumbHeight - 1, scrollbarX + scrollbarWidth, thumbY + thumbHeight, 0xFF373737);     // Shadow Bottom
        }
    }

    /**
     * Each helper passes currentLocaleCode, so text follows the locale picked with the language
     * button.
     */
    private class_2561 localized(String key, Object... args) {
        return Localization.text(currentLocaleCode, key, args);
    }

    private class_2561 localizedToggle(String key, boolean enabled) {
        return Localization.toggleText(currentLocaleCode, key, enabled);
    }

    private class_2561 localizedStateText(boolean enabled) {
        return Localization.stateText(currentLocaleCode, enabled);
    }

    private String localizedStateString(boolean enabled) {
        return Localization.stateString(currentLocaleCode, enabled);
    }

    /**
     * Also writes config.locale, so the choice is stored by config.save.
     */
    private void cycleLocale() {
        currentLocaleCode = Localization.cycleLocale(currentLocaleCode);
        config.locale = currentLocaleCode;
    }

    /**
     * Each widget is null-checked so the pass can run before all widgets exist. Labels are rebuilt
     * from the current config values, so slider and toggle text stays consistent after a locale
     * change.
     */
    private void updateAllTexts() {
        localizedTitle = TITLE_TEXT;
        if (scaleSlider != null) {
            scaleSlider.method_25355(localized("screen.quarozo.scale", config.scale));
        }
        if (offsetXSlider != null) {
            offsetXSlider.method_25355(localized("screen.quarozo.offset_x", config.offsetX));
        }
        if (offsetYSlider != null) {
            offsetYSlider.method_25355(localized("screen.quarozo.offset_y", config.offsetY));
        }
        if (soundToggle != null) {
            soundToggle.method_25355(localizedToggle("screen.quarozo.toggle.sounds", config.soundsEnabled));
        }
        if (warningsToggle != null) {
            warningsToggle.method_25355(localizedToggle("screen.quarozo.toggle.warnings", config.showWarnings));
        }
        if (iconToggle != null) {
            iconToggle.method_25355(localizedToggle("screen.quarozo.toggle.icon", config.showIcon));
        }
        if (progressBarToggle != null) {
            progressBarToggle.method_25355(localizedToggle("screen.quarozo.toggle.bar", config.showProgressBar));
        }
        if (percentageToggle != null) {
            percentageToggle.method_25355(localizedToggle("screen.quarozo.toggle.percentage", config.showPercentage));
        }
        if (barHeightSlider != null) {
            barHeightSlider.method_25355(localized("screen.quarozo.bar_height", config.barHeight));
        }
        if (autoRemoveToggle != null) {
            autoRemoveToggle.method_25355(localizedStateText(config.autoRemove));
        }
        if (autoRemoveThresholdSlider != null) {
            autoRemoveThresholdSlider.method_25355(localized("screen.quarozo.auto_remove_threshold", config.autoRemoveThreshold));
        }
        if (doneButton != null) {
            doneButton.method_25355(localized("screen.quarozo.done"));
        }
        if (languageButton != null) {
            languageButton.method_25355(class_2561.method_43470(Localization.getDisplayCode(currentLocaleCode)));
        }
    }

    /**
     * Wraps text to maxWidth, draws it and returns the drawn height. Lines step by field_2000 plus
     * 2, with the last gap removed, so n lines give n * (field_2000 + 2) - 2; for example, 2 lines
     * with field_2000 9 give 20.
     */
    private int drawWrappedText(class_332 context, class_2561 text, int x, int y, int maxWidth, int color) {
        List<class_5481> lines = this.field_22793.method_1728(text, maxWidth);
        // If wrapping yields no lines, the text is drawn once unwrapped and one field_2000 height
        // is reported.
        if (lines.isEmpty()) {
            context.method_27535(this.field_22793, text, x, y, color);
            return this.field_22793.field_2000;
        }

        int height = 0;
        for (class_5481 line : lines) {
            context.method_35720(this.field_22793, line, x, y + height, color);
            height += this.field_22793.field_2000 + 2;
        }
        return height - 2; // Subtract last spacing
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // While dimmed, only the superclass background is skipped; the frame below is still drawn,
        // under the reduced shader alpha set in method_25394.
        if (!previewDimmed) {
            super.method_25420(context, mouseX, mouseY, delta);
        }
        
        int boxX = getFrameLeft();
        int boxY = getFrameTop();
        int boxWidth = getFrameWidth();
        int boxHeight = getFrameHeight();

        // Draw a pure black border frame
        int outerX1 = boxX - 3;
        int outerY1 = boxY - 3;
        int outerX2 = boxX + boxWidth + 3;
        int outerY2 = boxY + boxHeight + 3;
        // Fills are layered from the outside in: a black edge reaching 3 pixels out, a bevel over
        // it reaching 2 pixels out, then the inner fill. Each later fill overwrites part of the
        // earlier ones, so their order sets the look.
        context.method_25294(outerX1, outerY1, outerX2, outerY2, 0xFF000000);

        // Draw Minecraft-style 3D Beveled Border (Raised Heavy Bevel)
        int borderX1 = boxX - 2;
        int borderY1 = boxY - 2;
        int borderX2 = boxX + boxWidth + 2;
        int borderY2 = boxY + boxHeight + 2;
        
        // Base border color (Medium Gray)
        context.method_25294(borderX1, borderY1, borderX2, borderY2, 0xFF8B8B8B);
        
        // Top highlight (White)
        context.method_25294(borderX1, borderY1, borderX2, borderY1 + 2, 0xFFFFFFFF);
        // Left highlight (White)
        context.method_25294(borderX1, borderY1, borderX1 + 2, borderY2, 0xFFFFFFFF);
        
        // Bottom shadow (Dark Gray)
        context.method_25294(borderX1, borderY2 - 2, borderX2, borderY2, 0xFF373737);
        // Right shadow (Dark Gray)
        context.method_25294(borderX2 - 2, borderY1, borderX2, borderY2, 0xFF373737);

        // Inner background (solid)
        context.method_25294(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xFF4A4A4A);
    }

    /**
     * Closing through this override also saves, because it goes through saveAndClose.
     */
    @Override
    public void method_25419() {
        saveAndClose();
    }

    /**
     * Saves before switching screens; if field_22787 is null the config is still saved, but no
     * screen change happens.
     */
    private void saveAndClose() {
        config.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    private int getFrameLeft() {
        return this.field_22789 / 2 - FRAME_HALF_WIDTH;
    }

    private int getFrameTop() {
        return FRAME_TOP;
    }

    private int getFrameWidth() {
        return FRAME_HALF_WIDTH * 2;
    }

    /**
     * For example, field_22790 240 gives 240 - 75 - 24 = 141.
     */
    private int getFrameHeight() {
        return this.field_22790 - FRAME_BOTTOM_MARGIN - DONE_BUTTON_GAP;
    }

    /**
     * Equals 35 + (field_22790 - 99) + 24, that is field_22790 - 40, which puts the button row 24
     * pixels below the frame's bottom edge.
     */
    private int getDoneButtonY() {
        return getFrameTop() + getFrameHeight() + DONE_BUTTON_GAP;
    }
}
