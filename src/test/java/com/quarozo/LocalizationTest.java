/*
 * Tests the translation table directly: unsupported codes fall back to English, unknown keys come
 * back unchanged, codes match in any case, the language button's order wraps, and each bundled
 * language file has the same keys as English.
 */
package com.quarozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.jupiter.api.Test;

class LocalizationTest extends GameTest {
    private static Set<String> keys(String locale) {
        // A language file missing from the classpath gives a null stream, and the test fails with
        // an exception.
        var in = LocalizationTest.class.getResourceAsStream("/assets/quarozo/lang/" + locale + ".json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().keySet();
    }

    @Test
    void unknownCodesAndKeysFallBackAndOnlyArgumentsFormat() {
        assertEquals("Done", Localization.translate("de_de", "screen.quarozo.done"));
        assertEquals("Готово", Localization.translate("RU_ru", "screen.quarozo.done"));
        assertEquals("no.such.key", Localization.translate("ja_jp", "no.such.key"));
        // No arguments means no formatting, so the % in this text stays as it is.
        assertEquals("Elytra durability is down to 10%!", Localization.translate("en_us", "message.quarozo.durability_10"));
        // A float argument of 42 shows as 42, not 42.0.
        assertEquals("Offset X: 42%", Localization.translate("en_us", "screen.quarozo.offset_x", 42f));
        assertEquals("Icon: Off", Localization.toggleText("en_us", "screen.quarozo.toggle.icon", false).getString());
    }

    @Test
    void codesCycleDisplayAndAreSupportedWhateverTheirCase() {
        assertEquals("ru_ru", Localization.cycleLocale("EN_US"));
        assertEquals("en_us", Localization.cycleLocale("ja_jp"));
        // An unknown code cycles to en_us, as the last language does.
        assertEquals("en_us", Localization.cycleLocale("xx_yy"));
        assertEquals("UK", Localization.getDisplayCode("uk_UA"));
        assertEquals("EN", Localization.getDisplayCode("xx_yy"));
        assertTrue(Localization.isSupported("JA_JP"));
        assertFalse(Localization.isSupported("de_de"));
        assertFalse(Localization.isSupported(null));
    }

    @Test
    void everyLanguageFileHoldsEveryKey() {
        // English has 26 keys, and each other language must have exactly the same set.
        assertEquals(26, keys("en_us").size());
        for (String locale : new String[] {"ru_ru", "uk_ua", "ja_jp"}) {
            assertEquals(keys("en_us"), keys(locale), locale);
        }
    }
}
