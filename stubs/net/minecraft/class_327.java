// Stand-in for Minecraft's TextRenderer (not shipped with the mod): every glyph is 6 wide.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    private static final int GLYPH_WIDTH = 6;
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * GLYPH_WIDTH;
    }

    /** Breaks at spaces so that each line fits maxWidth; a single longer word keeps a line of its own. */
    public List<class_5481> method_1728(class_2561 text, int maxWidth) {
        List<class_5481> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && method_1727(line + " " + word) > maxWidth) {
                lines.add(new class_5481(line));
                line = "";
            }
            line = line.isEmpty() ? word : line + " " + word;
        }
        if (!line.isEmpty()) {
            lines.add(new class_5481(line));
        }
        return lines;
    }
}
