// Stand-in for the game's start with Fabric Loader's part (not shipped with the mod): it makes the client,
// starts every client entrypoint, then turns command lines from standard input into input, ticks and frames,
// and prints what each frame drew and what was said and played.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final class_1792 STONE = new class_1792("minecraft:stone", 0);
    private static final class_9779 TICK_COUNTER = new class_9779() {
    };
    public final class_310 client;
    private boolean buttonHeld;
    private int chatShown;
    private int soundsShown;

    private Main() {
        // Emptying these lets each new game register its callbacks afresh; Fabric's events and
        // key-binding registry offer no such reset.
        HudRenderCallback.EVENT.listeners().clear();
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        KeyBindingHelper.BINDINGS.clear();
        client = new class_310();
    }

    /** A new game in this JVM, with every client mod on the classpath started. */
    public static Main start() throws Exception {
        Main game = new Main();
        FabricLoader.getInstance().startClientMods();
        return game;
    }

    public static void main(String[] args) throws Exception {
        Main game = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                System.out.print(game.report(game.run(line)));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("not understood, skipped: " + e.getMessage());
            }
        }
    }

    /** Carries out one command line, then polls GLFW, runs one tick and draws one frame, which it returns. */
    public class_332 run(String line) {
        String[] words = line.trim().split("\\s+");
        String arg = words.length > 1 ? words[1] : "";
        class_437 screen = client.field_1755;
        double[] cursor = cursor();
        switch (words[0]) {
            case "wear" -> client.field_1724.equip(class_1304.field_6174, arg.equals("none") ? class_1799.EMPTY : elytra(arg));
            case "hotbar" -> {
                class_1799 stack = switch (arg) {
                    case "full" -> new class_1799(STONE, 0);
                    case "empty" -> class_1799.EMPTY;
                    default -> throw new IllegalArgumentException("hotbar takes full or empty");
                };
                Collections.fill(client.field_1724.method_31548().field_7547.subList(0, 9), stack);
            }
            case "key" -> key(arg);
            case "mouse" -> {
                double x = Double.parseDouble(words[1]);
                double y = Double.parseDouble(words[2]);
                class_1041 window = client.method_22683();
                GLFW.glfwSetCursorPos(window.method_4490(), x * window.method_4480() / window.method_4486(),
                        y * window.method_4507() / window.method_4502());
                if (buttonHeld && screen != null) {
                    screen.method_25403(x, y, 0, x - cursor[0], y - cursor[1]);
                }
            }
            case "press" -> {
                buttonHeld = true;
                if (screen != null) {
                    screen.method_25402(cursor[0], cursor[1], 0);
                }
            }
            case "release" -> {
                buttonHeld = false;
                if (screen != null) {
                    screen.method_25406(cursor[0], cursor[1], 0);
                }
            }
            case "scroll" -> {
                if (screen != null) {
                    screen.method_25401(cursor[0], cursor[1], 0, Double.parseDouble(arg));
                }
            }
            case "lang" -> client.method_1526().code = arg;
            case "hud" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
            case "tick" -> {
            }
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
        GLFW.glfwPollEvents();
        // Exactly one end-of-tick event fires per command line, whereas the game ticks twenty
        // times a second whatever the input.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        return frame();
    }

    private static class_1799 elytra(String damage) {
        int value = Integer.parseInt(damage);
        if (value < 0 || value > class_1802.field_8833.maxDamage()) {
            throw new IllegalArgumentException("damage runs from 0 to " + class_1802.field_8833.maxDamage());
        }
        return new class_1799(class_1802.field_8833, value);
    }

    /** ESCAPE closes the open screen; any other key goes to the bindings while no screen is open. */
    private void key(String name) {
        if (name.equals("ESCAPE")) {
            if (client.field_1755 != null) {
                client.field_1755.method_25419();
            }
            return;
        }
        if (name.length() != 1) {
            throw new IllegalArgumentException("key takes one letter or digit, or ESCAPE");
        }
        int code = Character.toUpperCase(name.charAt(0));
        if (client.field_1755 == null) {
            KeyBindingHelper.BINDINGS.stream().filter(binding -> binding.code == code).forEach(binding -> binding.press());
        }
    }

    /** Every HUD callback, then the open screen with the cursor. */
    public class_332 frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, TICK_COUNTER);
        if (client.field_1755 != null) {
            double[] cursor = cursor();
            // The frame delta is always 0 here, while the game passes the partial tick.
            client.field_1755.method_25394(context, (int) cursor[0], (int) cursor[1], 0f);
        }
        return context;
    }

    /** The cursor in scaled screen units. */
    private double[] cursor() {
        class_1041 window = client.method_22683();
        return new double[] {client.field_1729.method_1603() * window.method_4486() / window.method_4480(),
                client.field_1729.method_1604() * window.method_4502() / window.method_4507()};
    }

    private String report(class_332 frame) {
        StringBuilder out = new StringBuilder();
        frame.drawn.forEach(drawn -> out.append("  ").append(drawn).append('\n'));
        List<class_2561> chat = client.field_1724.chat;
        chat.subList(chatShown, chat.size()).forEach(line -> out.append("chat: ").append(line.getString()).append('\n'));
        chatShown = chat.size();
        List<?> sounds = client.method_1483().played;
        sounds.subList(soundsShown, sounds.size()).forEach(sound -> out.append("sound: ").append(sound).append('\n'));
        soundsShown = sounds.size();
        class_437 screen = client.field_1755;
        return out.append("screen: ").append(screen == null ? "none" : screen.getClass().getSimpleName()).append('\n').toString();
    }
}
