package com.quarozo;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_332.Drawn;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod as the stand-in game does, with the config folder in a temporary folder. */
abstract class GameTest {
    @TempDir
    Path configDir;
    Main game;
    class_310 client;
    Config config;

    @BeforeEach
    void start() throws Exception {
        System.setProperty("fabric.configDir", configDir.toString());
        game = Main.start();
        client = game.client;
        config = QuaroZoClient.config;
    }

    /** Each line as typed into the game; the frame drawn after the last. */
    class_332 run(String... lines) {
        class_332 frame = null;
        for (String line : lines) {
            frame = game.run(line);
        }
        return frame;
    }

    static Drawn text(class_332 frame, String text) {
        return frame.drawn.stream().filter(drawn -> text.equals(drawn.content())).findFirst().orElse(null);
    }

    /** The cursor to the middle of a drawn text, then the left button down. */
    class_332 pressOn(class_332 frame, String label) {
        Drawn drawn = text(frame, label);
        assertNotNull(drawn, label);
        return run("mouse " + (drawn.x1() + drawn.x2()) / 2 + " " + (drawn.y1() + drawn.y2()) / 2, "press");
    }

    class_332 click(class_332 frame, String label) {
        pressOn(frame, label);
        return run("release");
    }

    List<String> chat() {
        return client.field_1724.chat.stream().map(line -> line.getString()).toList();
    }
}
