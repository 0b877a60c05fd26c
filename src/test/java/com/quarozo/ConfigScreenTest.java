package com.quarozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class ConfigScreenTest extends GameTest {
    /**
     * The screen's translucent dark backdrop, drawn first while nothing is held.
     */
    private static final int BACKGROUND = 0xC0101010;

    /**
     * Matches the English text only, so it works only while the locale is English.
     */
    private static boolean hasWarning(class_332 frame) {
        return frame.drawn.stream().anyMatch(drawn -> String.valueOf(drawn.content()).startsWith("Auto-remove needs"));
    }

    @Test
    void theYKeyOpensTheSettingsOverTheOpenScreen() {
        class_437 pause = new class_437(class_2561.method_43470("Pause")) {
        };
        client.method_1507(pause);
        // press() only counts the key; the tick lets the mod consume it and open the settings, and
        // Escape then returns to the screen that was open before.
        KeyBindingHelper.BINDINGS.get(0).press();
        run("tick");
        assertInstanceOf(ConfigScreen.class, client.field_1755);
        run("key ESCAPE");
        assertSame(pause, client.field_1755);
    }

    @Test
    void togglesFlipAndSlidersFollowTheCursor() {
        // A click on a slider takes the value under the cursor, not one step on from the old
        // value: Scale goes from 1.00 to 1.25.
        class_332 frame = click(run("key Y"), "Sounds: On");
        assertFalse(config.soundsEnabled);
        frame = click(frame, "Scale: 1.00");
        assertEquals(1.25f, config.scale);
        frame = click(frame, "Offset Y: 2%");
        assertNotNull(text(frame, "Offset Y: 49%"));
        frame = run("mouse 200 100", "scroll -8");
        frame = click(frame, "Bar height: 2.0");
        assertEquals(2.75f, config.barHeight);
        assertFalse(hasWarning(frame));
        // The auto-remove toggle reads just Off here; turning it on brings up the warning.
        frame = click(frame, "Off");
        assertTrue(config.autoRemove);
        assertTrue(hasWarning(frame));
        click(frame, "Threshold: 5%");
        assertEquals(50f, config.autoRemoveThreshold);
    }

    @Test
    void theWheelAndTheScrollbarMoveTheRowsWithinTheirBounds() {
        class_332 top = run("key Y", "mouse 200 100");
        // Scrolling up at the top changes nothing drawn, and scrolling past the bottom is clamped
        // the same way.
        assertEquals(top.drawn, run("scroll 1").drawn);
        assertEquals(104, text(run("scroll -1"), "Notifications").y1());
        // At x 20 the cursor is off the scrolling area, so the wheel is ignored and the row stays
        // at 104.
        assertEquals(104, text(run("mouse 20 100", "scroll -1"), "Notifications").y1());
        class_332 bottom = run("mouse 200 100", "scroll -100");
        assertEquals(bottom.drawn, run("scroll -1").drawn);
        run("scroll 100", "mouse 338 50", "press", "mouse 338 70", "release");
        assertEquals(80, text(run("tick"), "Notifications").y1());
        run("mouse 213 30", "press", "release");
        assertEquals(1f, config.scale);
    }

    @Test
    void theLanguageButtonCyclesAndRelabelsEveryWidget() {
        class_332 frame = run("key Y");
        List<String> order = List.of("EN", "RU", "UK", "JA", "EN");
        List<String> sounds = List.of("Sounds: On", "Звуки: Вкл", "Звуки: Увімк", "サウンド: オン", "Sounds: On");
        for (int i = 1; i < order.size(); i++) {
            frame = click(frame, order.get(i - 1));
            assertNotNull(text(frame, order.get(i)));
            assertNotNull(text(frame, sounds.get(i)));
            assertTrue(frame.drawn.stream().noneMatch(drawn -> String.valueOf(drawn.content()).contains("quarozo.")));
        }
        assertEquals("en_us", config.locale);
    }

    @Test
    void withNoLanguageSetTheGamesIsTakenOrElseEnglish() {
        assertNotNull(text(run("lang ru_ru", "key Y"), "Готово"));
        run("key ESCAPE");
        // Clearing locale again makes the second open depend on the game's language alone; de_de
        // is unsupported, so English is used.
        config.locale = null;
        assertNotNull(text(run("lang de_de", "key Y"), "Done"));
    }

    @Test
    void doneAndEscapeSaveAndANewStartLoadsThem() throws Exception {
        // start() reloads from the same folder, so Done and Escape must both have saved; a
        // malformed file then gives the defaults back.
        click(click(run("key Y"), "Sounds: On"), "Done");
        assertNull(client.field_1755);
        start();
        assertFalse(config.soundsEnabled);
        click(run("key Y"), "Warnings: On");
        run("key ESCAPE");
        start();
        assertFalse(config.showWarnings);
        Files.writeString(configDir.resolve("quarozo.json"), "{ not json");
        start();
        assertTrue(config.soundsEnabled);
    }

    @Test
    void holdingAPositionSliderDimsTheScreen() {
        class_332 frame = run("key Y");
        for (String label : List.of("Scale: 1.00", "Offset X: 2%")) {
            class_332 held = pressOn(frame, label);
            // While a position slider is held, everything is drawn at alpha 0.1 and the backdrop
            // is left out.
            assertTrue(held.drawn.stream().allMatch(drawn -> drawn.alpha() == 0.1f));
            assertNull(held.drawn.stream().filter(drawn -> drawn.color() == BACKGROUND).findAny().orElse(null));
            frame = run("release");
            assertTrue(frame.drawn.stream().allMatch(drawn -> drawn.alpha() == 1f));
            assertEquals(BACKGROUND, frame.drawn.get(0).color());
        }
    }
}
