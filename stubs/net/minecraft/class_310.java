// Stand-in for Minecraft's MinecraftClient (not shipped with the mod).
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    private final class_1041 window = new class_1041();
    private final class_3300 resourceManager = new class_3300();
    private final class_1076 languageManager = new class_1076();
    private final class_1144 soundManager = new class_1144();
    public class_437 field_1755;
    public class_746 field_1724 = new class_746();
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312(window);
    public final class_327 field_1772 = new class_327();
    public class_636 field_1761 = new class_636();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Unlike the game, the old screen gets no removed() call and null never becomes another
     * screen.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1076 method_1526() {
        return languageManager;
    }

    public class_1144 method_1483() {
        return soundManager;
    }
}
