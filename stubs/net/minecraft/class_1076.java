// Stand-in for Minecraft's LanguageManager (not shipped with the mod).
package net.minecraft;

public class class_1076 {
    /** The game's language, a setting. */
    public String code = "en_us";

    public String method_4669() {
        return code;
    }
}
