/*
 * Loads JSON string tables for four locales from the mod's resources and resolves translation keys
 * with fallbacks. ensureLoaded fills TRANSLATIONS once. Every public lookup goes through
 * normalize, which lowercases a code and accepts it only if it is listed in SUPPORTED_LOCALES.
 * translate falls back from the requested table to en_us and then to the raw key, and formats
 * arguments only when some are given.
 */
package com.quarozo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;

public final class Localization {
	private static final List<String> SUPPORTED_LOCALES = List.of("en_us", "ru_ru", "uk_ua", "ja_jp");
	private static final Map<String, String> LOCALE_DISPLAY_CODES = Map.of(
		"en_us", "EN",
		"ru_ru", "RU",
		"uk_ua", "UK",
		"ja_jp", "JA"
	);
	/**
	 * Maps a locale to its key-to-text table; a locale whose file is absent or fails to read has
	 * no entry.
	 */
	private static final Map<String, Map<String, String>> TRANSLATIONS = new HashMap<>();
	private static boolean initialized = false;

	private Localization() {
	}

	public static void ensureLoaded() {
		if (initialized) {
			return;
		}
		class_310 client = class_310.method_1551();
		// Returning before initialized is set lets a later call retry once a client exists.
		if (client == null) {
			return;
		}
		class_3300 manager = client.method_1478();
		for (String locale : SUPPORTED_LOCALES) {
			class_2960 id = class_2960.method_60655("quarozo", "lang/" + locale + ".json");
			manager.method_14486(id).ifPresent(resource -> {
				try (InputStreamReader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
					// IOException just leaves the locale out, but malformed JSON or a non-object
					// root throws an unchecked Gson or IllegalStateException that propagates and
					// leaves initialized false.
					JsonObject object = JsonParser.parseReader(reader).getAsJsonObject();
					Map<String, String> entries = new HashMap<>();
					for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
						JsonElement value = entry.getValue();
						// Numbers and booleans are stored as their strings, while nested objects
						// and arrays are dropped.
						if (value.isJsonPrimitive()) {
							entries.put(entry.getKey(), value.getAsString());
						}
					}
					TRANSLATIONS.put(locale, entries);
				} catch (IOException ignored) {
				}
			});
		}
		initialized = true;
	}

	/**
	 * Order: the requested code, then the game's language code, then en_us. For example "RU_RU"
	 * returns "ru_ru", while "de_de" falls through to the next step.
	 */
	public static String resolveInitialLocale(String requested, class_310 client) {
		String normalized = normalize(requested);
		if (normalized != null) {
			return normalized;
		}
		if (client != null) {
			String minecraftLang = client.method_1526().method_4669();
			normalized = normalize(minecraftLang);
			if (normalized != null) {
				return normalized;
			}
		}
		return "en_us";
	}

	public static String cycleLocale(String current) {
		String normalized = normalize(current);
		// Wraps around: "ja_jp" at index 3 gives (3 + 1) % 4 = 0, which is "en_us". Null or
		// unsupported input also returns "en_us".
		int index = normalized != null ? SUPPORTED_LOCALES.indexOf(normalized) : -1;
		if (index == -1) {
			return SUPPORTED_LOCALES.get(0);
		}
		return SUPPORTED_LOCALES.get((index + 1) % SUPPORTED_LOCALES.size());
	}

	public static String getDisplayCode(String code) {
		String normalized = normalize(code);
		if (normalized == null) {
			normalized = "en_us";
		}
		// For example "uk_ua" gives "UK", and null or an unsupported code gives "EN".
		return LOCALE_DISPLAY_CODES.getOrDefault(normalized, normalized.toUpperCase(Locale.ROOT));
	}

	public static class_2561 text(String locale, String key, Object... args) {
		return class_2561.method_43470(translate(locale, key, args));
	}

	public static class_2561 toggleText(String locale, String key, boolean enabled) {
		return text(locale, key, stateString(locale, enabled));
	}

	public static class_2561 stateText(String locale, boolean enabled) {
		return text(locale, stateKey(enabled));
	}

	public static String stateString(String locale, boolean enabled) {
		return translate(locale, stateKey(enabled));
	}

	public static String translate(String locale, String key, Object... args) {
		ensureLoaded();
		String normalized = normalize(locale);
		if (normalized == null) {
			normalized = "en_us";
		}
		Map<String, String> entries = TRANSLATIONS.get(normalized);
		// An empty table is treated like a missing one, so lookups fall back to en_us.
		if (entries == null || entries.isEmpty()) {
			entries = TRANSLATIONS.get("en_us");
		}
		String template = entries != null ? entries.get(key) : null;
		if (template == null) {
			Map<String, String> fallback = TRANSLATIONS.get("en_us");
			// As a last resort the key itself is returned, so an untranslated key appears as its
			// raw string.
			template = fallback != null ? fallback.getOrDefault(key, key) : key;
		}
		if (args.length > 0) {
			Object[] formattedArgs = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				formattedArgs[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
			}
			// Runs only when args are present, so a template containing a literal % with no args
			// is returned as is. A specifier without a matching argument makes String.format
			// throw.
			template = String.format(Locale.ROOT, template, formattedArgs);
		}
		return template;
	}

	public static boolean isSupported(String locale) {
		return normalize(locale) != null;
	}

	private static String stateKey(boolean enabled) {
		return enabled ? "screen.quarozo.state.on" : "screen.quarozo.state.off";
	}

	private static String normalize(String code) {
		if (code == null) {
			return null;
		}
		String normalized = code.toLowerCase(Locale.ROOT);
		return SUPPORTED_LOCALES.contains(normalized) ? normalized : null;
	}
}
