// Stand-in for Minecraft's MutableText (not shipped with the mod).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Its own text, then its siblings' text; the formatting applies to the whole. */
public class class_5250 implements class_2561 {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    public class_124 formatting;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(text);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(text);
        copy.formatting = formatting;
        copy.siblings.addAll(siblings);
        return copy;
    }
}
