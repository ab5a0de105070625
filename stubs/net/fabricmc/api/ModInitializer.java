// Stand-in for Fabric Loader's ModInitializer (net.fabricmc.api.ModInitializer).
package net.fabricmc.api;

/** A mod's main entrypoint, called once when the game starts. */
public interface ModInitializer {
    void onInitialize();
}
