// Stand-in for Fabric Loader (served by no registry here): only what the mod and the stand-in host call.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
