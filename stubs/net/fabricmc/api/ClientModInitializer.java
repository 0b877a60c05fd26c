// Stand-in for Fabric Loader's ClientModInitializer (not shipped with the mod).
package net.fabricmc.api;

/** The loader calls it for each class named under entrypoints.client in a fabric.mod.json. */
public interface ClientModInitializer {
    void onInitializeClient();
}
