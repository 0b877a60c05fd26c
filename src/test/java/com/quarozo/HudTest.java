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

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_332.Drawn;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class HudTest extends GameTest {
    private static final int GREEN = 0xFF00FF00;
    private static final int YELLOW = 0xFFFFFF00;
    private static final int RED = 0xFFFF0000;

    private static List<Drawn> textures(class_332 frame) {
        return frame.drawn.stream().filter(drawn -> drawn.kind().equals("texture")).toList();
    }

    /** How wide the bar is filled in the given colour. */
    private static int filled(class_332 frame, int color) {
        // Width from the leftmost to the rightmost fill of that colour, so a bar drawn in pieces
        // counts whole; 0 when there is none.
        List<Drawn> fills = frame.drawn.stream().filter(drawn -> drawn.color() == color).toList();
        return fills.isEmpty() ? 0 : fills.stream().mapToInt(Drawn::x2).max().getAsInt()
                - fills.stream().mapToInt(Drawn::x1).min().getAsInt();
    }

    private class_1799 chest() {
        return client.field_1724.method_6118(class_1304.field_6174);
    }

    @Test
    void startLoadsTheConfigRegistersYAndHooksHudAndTick() throws Exception {
        Files.writeString(configDir.resolve("quarozo.json"), "{\"scale\": 1.5}");
        start();
        assertEquals(1.5f, config.scale);
        assertTrue(config.showIcon);
        assertEquals("Y", QuaroZoClient.getConfigKeyName());
        assertEquals(1, textures(run("wear 0")).size());
        run("key Y");
        assertInstanceOf(ConfigScreen.class, client.field_1755);
    }

    @Test
    void theHudDrawsIconBarAndPercentageByDurability() {
        // 302 damage leaves 130 of 432, 30.1%: yellow, 7 wide, shown as 30%. 130 damage leaves
        // 69.9%, green and 16 wide; 400 leaves 7.4%, red and 1 wide, with the broken icon.
        class_332 frame = run("wear 302");
        assertEquals("quarozo:elytra.png", textures(frame).get(0).content());
        assertEquals(7, filled(frame, YELLOW));
        assertNotNull(text(frame, "30%"));
        assertEquals(16, filled(run("wear 130"), GREEN));
        frame = run("wear 400");
        assertEquals("quarozo:broken_elytra.png", textures(frame).get(0).content());
        assertEquals(1, filled(frame, RED));
        // The hud command toggles the HUD: the first hides it, the second shows it again.
        assertTrue(run("hud").drawn.isEmpty());
        assertFalse(run("hud").drawn.isEmpty());
        assertTrue(run("wear none").drawn.isEmpty());
    }

    @Test
    void colourBoundsAreExclusiveAndThePercentageRounds() {
        // 216 damage leaves exactly 50%, still yellow; 324 leaves exactly 25%, already red; 2
        // damage leaves 99.5%, which rounds up to 100%.
        assertEquals(12, filled(run("wear 216"), YELLOW));
        assertEquals(6, filled(run("wear 324"), RED));
        assertNotNull(text(run("wear 2"), "100%"));
    }

    @Test
    void eachPartSwitchesOffAndOffsetAndScaleMoveTheBlock() {
        config.showIcon = false;
        class_332 frame = run("wear 302");
        assertTrue(textures(frame).isEmpty());
        assertNotNull(text(frame, "30%"));
        config.showIcon = true;
        config.showProgressBar = false;
        assertEquals(0, filled(run("tick"), YELLOW));
        config.showProgressBar = true;
        config.showPercentage = false;
        assertNull(text(run("tick"), "30%"));
        config.scale = 2f;
        config.offsetX = 100f;
        config.offsetY = 100f;
        Drawn icon = textures(run("tick")).get(0);
        // At scale 2 with both offsets at 100 the icon is 48 wide at (378, 156), in a 427 × 240
        // GUI.
        assertEquals(List.of(378, 156, 48), List.of(icon.x1(), icon.y1(), icon.x2() - icon.x1()));
    }

    @Test
    void eachThresholdSoundsOnceWhenCrossed() {
        // 0 to 220 damage takes durability from 100% to 49.1%, past 50%, and one bell is played.
        run("wear 0", "wear 220");
        assertEquals("[minecraft:block.bell.use pitch 1.0 volume 1.2]", client.method_1483().played.toString());
        // Repeating 220 plays nothing; the drops to 25% and 9.7% add only one more sound between
        // them, and only the fall below 10% posts a chat line.
        run("wear 220", "wear 324", "wear 390");
        assertEquals(2, client.method_1483().played.size());
        assertEquals(List.of("[EHH] Elytra durability is down to 10%!"), chat());
        // Reaching 432 plays the break sound and posts the broken message once; the repeat adds
        // neither.
        run("wear 432", "wear 432");
        assertEquals("minecraft:entity.item.break pitch 1.2 volume 1.0", client.method_1483().played.get(2).toString());
        assertEquals("[EHH] Your elytra is broken!", chat().get(1));
        assertEquals(3, client.method_1483().played.size());
        assertEquals(2, chat().size());
    }

    @Test
    void aJumpSoundsOnlyTheLowestAndAutoRemoveWarnsTenPointsEarly() {
        // One jump from 0 to 432 plays a single sound but still posts two chat lines.
        run("wear 0", "wear 432");
        assertEquals(1, client.method_1483().played.size());
        assertEquals(2, chat().size());
        config.autoRemove = true;
        config.autoRemoveThreshold = 20f;
        // With the threshold at 20 the early warning comes below 30%: 300 damage leaves 30.6%, no
        // message; 303 leaves 29.9%, warning.
        run("wear 0", "wear 300");
        assertEquals(2, chat().size());
        run("wear 303");
        assertEquals("[EHH] Elytra durability is close to the auto-remove threshold.", chat().get(2));
    }

    @Test
    void autoRemoveMovesTheElytraToTheFirstEmptyHotbarSlot() {
        config.autoRemove = true;
        config.autoRemoveThreshold = 50f;
        // Warnings off leaves only the hotbar message in chat; 230 damage leaves 46.8%, under the
        // threshold of 50.
        config.showWarnings = false;
        run("hotbar full", "wear 0", "wear 230");
        assertTrue(chest().method_31574(class_1802.field_8833));
        assertEquals(List.of("[EHH] Could not take the elytra off: the hotbar is full."), chat());
        List<class_1799> main = client.field_1724.method_31548().field_7547;
        // With slots 4 and 6 free, the elytra must go to the lower index, 4.
        main.set(4, class_1799.EMPTY);
        main.set(6, class_1799.EMPTY);
        run("wear 0", "wear 230");
        assertTrue(main.get(4).method_31574(class_1802.field_8833));
        assertTrue(chest().method_7960());
        assertTrue(run("tick").drawn.isEmpty());
        config.autoRemove = false;
        run("wear 0", "wear 230");
        assertTrue(chest().method_31574(class_1802.field_8833));
    }

    @Test
    void theHudButtonOpensTheSettingsOnlyUnderTheCursor() {
        // The first HUD listener is the mod's renderer; handleClick opens the settings only when
        // the cursor is over the HUD button.
        ElytraHudRenderer renderer = (ElytraHudRenderer) HudRenderCallback.EVENT.listeners().get(0);
        run("wear 0", "mouse 100 100");
        renderer.handleClick(client);
        HudClickHandler.checkButtonClick(8, 3, 24, 1f);
        assertNull(client.field_1755);
        run("mouse 28 7");
        renderer.handleClick(client);
        class_437 open = client.field_1755;
        assertInstanceOf(ConfigScreen.class, open);
        // A click while the settings are open keeps the same screen instead of opening another.
        renderer.handleClick(client);
        assertSame(open, client.field_1755);
        run("key ESCAPE");
        HudClickHandler.checkButtonClick(8, 3, 24, 1f);
        assertInstanceOf(ConfigScreen.class, client.field_1755);
        run("key ESCAPE");
        config.showIcon = false;
        run("tick");
        renderer.handleClick(client);
        assertNull(client.field_1755);
    }
}
