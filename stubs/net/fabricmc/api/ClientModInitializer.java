// Stand-in for Fabric Loader's ClientModInitializer (net.fabricmc.api.ClientModInitializer).
package net.fabricmc.api;

/** A mod's client entrypoint, called once when the client starts. */
public interface ClientModInitializer {
    void onInitializeClient();
}
