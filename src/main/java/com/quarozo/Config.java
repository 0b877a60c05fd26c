/*
 * Keeps the mod's settings as public fields that Gson maps to and from pretty-printed JSON: load()
 * reads the file into a new instance, falling back to the field initializers, and save() writes
 * the current values back to the same path.
 */
package com.quarozo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, kept as JSON in quarozo.json in Fabric's config folder.
 */
public class Config {
    /**
     * serializeNulls makes save() write an unset locale as "locale": null instead of leaving the
     * key out.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

    /** A code such as en_us; while unset, the game's language is used. */
    public String locale;
    public float scale = 1.0f;
    public float offsetX = 2.0f;
    public float offsetY = 2.0f;
    public boolean showIcon = true;
    public boolean showProgressBar = true;
    public boolean showPercentage = true;
    public float barHeight = 2.0f;
    public boolean soundsEnabled = true;
    public boolean showWarnings = true;
    public boolean autoRemove = false;
    public float autoRemoveThreshold = 5.0f;
    public int messagePosition = 0;

    /** A missing, unreadable or malformed file gives the defaults. */
    public static Config load() {
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                // Gson runs the no-argument constructor first, so keys missing from the file keep
                // their initial values: {"scale": 1.5} still gives showIcon true.
                Config config = GSON.fromJson(reader, Config.class);
                if (config != null) {
                    return config;
                }
            } catch (IOException | JsonParseException e) {
                // The bad file is left as it is until the next save() overwrites it.
                System.err.println("[quarozo] Could not read " + file + ", using the defaults: " + e.getMessage());
            }
        }
        return new Config();
    }

    public void save() {
        Path file = file();
        try {
            // newBufferedWriter does not create parent folders, so a first save into a fresh
            // config folder needs this.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            System.err.println("[quarozo] Could not save " + file + ": " + e.getMessage());
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("quarozo.json");
    }
}
