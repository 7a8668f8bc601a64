// Stand-in for the host (Minecraft): access to the registries of a level; the stand-in holds none.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
