// Stand-in for Minecraft's DrawContext (not shipped with the mod): it keeps a list of what it drew.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_332 {
    /** One thing drawn, in screen units after the matrix scale, with the blend alpha where it isn't 1. */
    public record Drawn(String kind, String content, int x1, int y1, int x2, int y2, int color, float alpha) {
        @Override
        public String toString() {
            return kind + (content == null ? "" : " \"" + content + "\"") + " " + x1 + "," + y1 + " " + x2 + "," + y2
                    + String.format(" #%08x", color) + (alpha == 1f ? "" : " alpha " + alpha);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private int[] scissor;

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        add("fill", null, x1, y1, x2, y2, color);
    }

    /**
     * Only the texture's identifier and the target rectangle are recorded; u, v and the texture
     * size are ignored, whereas Minecraft draws that region of the texture.
     */
    public void method_25290(Function<class_2960, class_1921> layer, class_2960 texture, int x, int y, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        add("texture", layer.apply(texture).texture().toString(), x, y, x + width, y + height, 0xFFFFFFFF);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        int end = x + textRenderer.method_1727(text);
        add("text", text, x, y, end, y + textRenderer.field_2000, color);
        return end;
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51433(textRenderer, text.getString(), x, y, color, true);
    }

    public int method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        return method_51433(textRenderer, text.text(), x, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        method_51433(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y, color, true);
    }

    /**
     * Only one box is held: each call replaces it and the next disable drops it whole, unlike
     * Minecraft, which keeps a stack of boxes and intersects them.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    /** What falls wholly outside the scissor box is not drawn. */
    private void add(String kind, String content, int x1, int y1, int x2, int y2, int color) {
        float[] scale = matrices.scale();
        int left = (int) (x1 * scale[0]), top = (int) (y1 * scale[1]);
        int right = (int) (x2 * scale[0]), bottom = (int) (y2 * scale[1]);
        if (scissor != null && (right <= scissor[0] || left >= scissor[2] || bottom <= scissor[1] || top >= scissor[3])) {
            return;
        }
        float alpha = RenderSystem.blend ? RenderSystem.shaderColor[3] : 1f;
        drawn.add(new Drawn(kind, content, left, top, right, bottom, color, alpha));
    }
}
