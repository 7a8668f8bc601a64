// Stand-in for the host (Fabric Loader).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
