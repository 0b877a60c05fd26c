/*
 * Client entry point: loads Config into the static field that the renderer and config screens
 * read, and registers a key binding defaulting to GLFW_KEY_Y. A single ElytraHudRenderer instance
 * is shared by HUD rendering and an end-of-tick handler that opens the config screen and forwards
 * left-button presses.
 */
package com.quarozo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class QuaroZoClient implements ClientModInitializer {
    public static Config config;
    private static class_304 openConfigKey;


    public static String getConfigKeyName() {
        if (openConfigKey == null) {
            // Used before onInitializeClient has registered the binding.
            return "Y"; // Default fallback
        }
        return openConfigKey.method_16007().getString().toUpperCase();
    }


    @Override
    public void onInitializeClient() {
        config = Config.load();
        
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.quarozo.openconfig",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_Y,
            "category.quarozo"
        ));

        
        // Create HUD renderer instance
        var hudRenderer = new ElytraHudRenderer();
        
        net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.register(hudRenderer);
        
        
        // Track mouse button state
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop drains every queued press, and the current field_1755 is passed in as
            // ConfigScreen's first argument.
            while (openConfigKey.method_1436()) {
                client.method_1507(new ConfigScreen(client.field_1755, config));
            }
            
            // Check for mouse click on HUD
            if (GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS) {
                hudRenderer.handleClick(client);
            }
        });
    }
}
