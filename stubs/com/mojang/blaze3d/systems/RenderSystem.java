// Stand-in for Blaze3D's RenderSystem, the game's renderer (not shipped with the mod).
package com.mojang.blaze3d.systems;

/** Keeps the blend switch and the shader colour; the stand-in DrawContext reads both. */
public final class RenderSystem {
    public static final float[] shaderColor = {1f, 1f, 1f, 1f};
    public static boolean blend;

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    /** Alpha blending is the only blend function the stand-in knows. */
    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }
}
